package com.tutorial.InternationalFinance;

import android.view.MenuItem;

final class OptionsMenuHelper {
    private OptionsMenuHelper() {
    }

    // The Up item goes back as the toolbar's navigation button does.
    static boolean onItemSelected(AndromoActivity activity, MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }

        // The listener ignores its view, so null is fine; true is returned even when back is
        // disabled.
        new BackNavigationListener(activity).onClick(null);
        return true;
    }
}
