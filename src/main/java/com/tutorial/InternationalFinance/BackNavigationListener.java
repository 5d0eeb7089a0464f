/*
 * Click handler for back navigation: it ignores clicks while back is disabled, lets
 * ActivityManifest handle the navigation first, and calls onBackPressed only when that returns
 * false.
 */
package com.tutorial.InternationalFinance;

import android.view.View;

final class BackNavigationListener implements View.OnClickListener {
    final AndromoActivity activity;

    BackNavigationListener(AndromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.navigationState.backDisabled) {
            if (!ActivityManifest.handleBackNavigation(this.activity)) {
                this.activity.onBackPressed();
            }
        }
    }
}
