/*
 * Exercises DashboardActivity's options menu and action bar. Test subclasses switch ads off, load
 * the web view layout and report the feature enabled, so onCreate does not finish them. One test
 * checks the share, refresh and Up items. The other checks that shouldHideActionBar decides
 * whether the bar shows.
 */
package com.tutorial.InternationalFinance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

// DashboardActivity through a minimal subclass: the app itself has none.
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    public static class Dashboard extends DashboardActivity {
        @Override
        protected boolean shouldShowAds() {
            return false;
        }

        @Override
        protected boolean shouldHideActionBar() {
            return false;
        }

        @Override
        public String[] getActivityClassNames() {
            return new String[0];
        }

        @Override
        protected boolean isFeatureEnabled() {
            // Returning true keeps AndromoActivity.onCreate from calling finish; the isFinishing
            // checks below depend on that.
            return true;
        }

        @Override
        protected void setContentLayout() {
            // This layout supplies the R.id.toolbar view that onCreate looks up and would
            // otherwise fail on.
            setContentView(R.layout.webview_main);
        }
    }

    /**
     * Differs only in asking for the action bar to be hidden.
     */
    public static class HiddenBarDashboard extends Dashboard {
        @Override
        protected boolean shouldHideActionBar() {
            return true;
        }
    }

    @Test
    public void menuSharesTheStoreLinkGoesUpAndLeavesOtherItems() {
        Dashboard activity = Robolectric.setupActivity(Dashboard.class);
        // Idling the main looper lets the options menu be built before findItem reads it.
        ShadowLooper.idleMainLooper();
        MenuItem share = shadowOf(activity).getOptionsMenu().findItem(R.id.share);

        // Share is handled and starts a plain-text ACTION_SEND whose text is the store link for
        // this package.
        assertTrue(activity.onOptionsItemSelected(share));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.tutorial.InternationalFinance",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // Refresh is not handled here, so it reports false and leaves the activity open.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.refresh)));
        assertFalse(activity.isFinishing());
        // Home goes back as the toolbar button does, which here finishes the activity.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void actionBarHidesWhenAsked() {
        assertTrue(Robolectric.setupActivity(Dashboard.class).getActionBar().isShowing());
        assertFalse(Robolectric.setupActivity(HiddenBarDashboard.class).getActionBar().isShowing());
    }
}
