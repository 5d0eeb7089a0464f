package com.tutorial.InternationalFinance;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

final class ActivityManifest {
    private ActivityManifest() {
    }

    // The activity's entry in the manifest, or null when it declares none.
    static ActivityInfo resolve(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // Goes up to the parent activity named in the manifest; false when there is none.
    static boolean handleBackNavigation(Activity activity) {
        ActivityInfo info = resolve(activity);
        if (info == null || info.parentActivityName == null) {
            return false;
        }

        Intent intent = new Intent();
        intent.setClassName(activity, info.parentActivityName);
        // CLEAR_TOP brings an existing parent instance forward and drops the activities above it,
        // instead of stacking a second parent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finished even when the parent was not in the task, so this screen never stays behind it.
        activity.finish();
        return true;
    }
}
