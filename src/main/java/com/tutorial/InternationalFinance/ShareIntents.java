/*
 * Builds and starts intents that share the app's store page, view a web address and follow intent:
 * links from pages. openAppLink catches parse and start failures and reports them as false.
 * openUrl lets ActivityNotFoundException reach its caller.
 */
package com.tutorial.InternationalFinance;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

final class ShareIntents {
    private ShareIntents() {
    }

    static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The shared text is the store page for this package, for example ending in
        // id=com.tutorial.InternationalFinance, as the dashboard test expects.
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return intent;
    }

    // Throws ActivityNotFoundException when nothing can view the url.
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    static boolean isAppLink(String url) {
        // The check is case-sensitive and anchored at the start, so "INTENT:" or a link that only
        // contains "intent:" does not count.
        return url.startsWith("intent:");
    }

    static boolean openAppLink(Activity activity, String url) {
        try {
            // A page's link may only reach browsable activities, never a named component.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
            return true;
        } catch (URISyntaxException | ActivityNotFoundException e) {
            return false;
        }
    }
}
