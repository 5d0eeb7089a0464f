package com.tutorial.InternationalFinance;

import android.view.View;

final class AndromoActivityClosure2 implements View.OnClickListener {
    final AndromoActivity activity;

    AndromoActivityClosure2(AndromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.navigationState.backDisabled) {
            if (!PermissionChecker.handleBackNavigation(this.activity)) {
                this.activity.onBackPressed();
            }
        }
    }
}
