/*
 * Base for dashboard screens, where subclasses decide whether to hide the action bar and show a
 * banner. onCreate finds this screen's position in the class-name list, places the banner and
 * reports the creation to AdManager. The options menu adds a share action that is always visible.
 * A selected item goes to sharing, then to OptionsMenuHelper, then to the superclass.
 */
package com.tutorial.InternationalFinance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

@SuppressWarnings({"UnusedDeclaration"})
public abstract class DashboardActivity extends AndromoActivity {
    protected abstract boolean shouldShowAds();

    protected abstract boolean shouldHideActionBar();

    private ImageView headerImage;

    // Position of this class in getActivityClassNames(), or -1 when not yet resolved or not
    // listed.
    int activityIndex = -1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            // Resolved only when the action bar is shown. Entries are class names relative to the
            // package, so with package com.tutorial.InternationalFinance an entry Foo matches
            // com.tutorial.InternationalFinance.Foo, and no match leaves -1.
            if (activityIndex == -1) {
                String[] activities = this.getActivityClassNames();

                String expectedClassName = this.getClass().getName();
                String prefix = this.getPackageName() + ".";

                int index = -1;
                for (int idx = 0, activitiesCount = activities.length; idx < activitiesCount;
                     ++idx) {
                    String item = activities[idx];
                    if (expectedClassName.equals(prefix + item)) {
                        index = idx;
                        break;
                    }
                }
                activityIndex = index;
            }
        }

        if (this.shouldShowAds()) {
            // The banner is placed inside the layout's contentAdLayout container.
            AdManager.showBanner(this, ((LinearLayout) findViewById(R.id.contentAdLayout)));
        }

        // Reported whether or not a banner was shown.
        AdManager.onDashboardCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // The share item is added in code after inflation and is always shown in the action bar
        // with its text and icon.
        MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE,
                R.string.options_menu_share);

        if (item != null) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                    | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            item.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the header image's drawables and the reference to the view, so the destroyed
        // activity no longer holds them.
        if (headerImage != null) {
            headerImage.setImageDrawable(null);
            headerImage.setBackgroundDrawable(null);
            headerImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean return_value = false;

        // Share starts the intent built by ShareIntents. Other items try OptionsMenuHelper and
        // then the superclass, and the result stays false when none of them handles the item.
        switch (item.getItemId()) {
            case R.id.share:
                Intent shareIntent = ShareIntents.createShareIntent(this);
                startActivity(shareIntent);
                return_value = true;
                break;

            default:
                if (OptionsMenuHelper.onItemSelected(this, item)) {
                    return_value = true;
                    break;
                } else if (super.onOptionsItemSelected(item)) {
                    return_value = true;

                    break;
                }
        }

        return return_value;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
