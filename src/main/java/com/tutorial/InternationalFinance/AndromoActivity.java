/*
 * Base for the app's screens. Creation first lets the subclass set its layout, then makes the
 * toolbar the action bar with a back-navigation listener, and finishes the screen when the
 * subclass reports its feature disabled.
 */
package com.tutorial.InternationalFinance;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toolbar;

public abstract class AndromoActivity extends AppCompatActivity {
    static final class FeatureFlags {
        boolean resolved = false;
        boolean enabled = false;
    }

    static final class NavigationState {
        boolean backDisabled = false;
    }

    final NavigationState navigationState = new NavigationState();

    public abstract String[] getActivityClassNames();

    protected abstract boolean isFeatureEnabled();

    protected abstract void setContentLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before the toolbar lookup below, or findViewById returns
        // null and setNavigationOnClickListener throws.
        this.setContentLayout();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));

        // The check comes after setup, so a disabled screen still builds its views before finish
        // closes it.
        if (!this.isFeatureEnabled()) {
            finish();
        }
    }
}
