/*
 * Drives the Html49727 web screen under Robolectric. It covers the start page and restored
 * history, links and downloads handed to other apps, the refresh item's progress view, back and Up
 * navigation, and geolocation prompts. Most tests start the activity from the package's launch
 * intent and reach the web view, its clients and its download listener through Robolectric
 * shadows. They call the client callbacks directly in place of a real page load.
 */
package com.tutorial.InternationalFinance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// The web screen, through the activity as the launcher starts it.
@RunWith(RobolectricTestRunner.class)
public class Html49727Test {
    /**
     * An ordinary https page, which the client is expected to load in its own web view rather than
     * hand off.
     */
    private static final String PAGE = "https://example.com/page.html";

    /**
     * Starting from the real launch intent gives the activity the same intent and extras path the
     * launcher would.
     */
    private static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tutorial.InternationalFinance");
    }

    private static Html49727 start() {
        return Robolectric.buildActivity(Html49727.class, launchIntent()).setup().get();
    }

    private static WebView webView(Html49727 activity) {
        return activity.findViewById(R.id.webView1);
    }

    @Test
    public void startLoadsTheNavigationPageAndRestoresSavedState() {
        Intent intent = launchIntent()
                .putExtra("com.tutorial.InternationalFinance.NAVIGATION_PAGE", "/x.html");
        Html49727 activity = Robolectric.buildActivity(Html49727.class, intent).setup().get();
        assertEquals("file:///android_asset/Html49727/x.html",
                shadowOf(webView(activity)).getLastLoadedUrl());

        // After a history entry is pushed, the saved bundle carries it, and an activity restored
        // from that bundle loads PAGE rather than the start page.
        shadowOf(webView(activity)).pushEntryToHistory(PAGE);
        Bundle state = new Bundle();
        activity.onSaveInstanceState(state);
        Html49727 restored = Robolectric.buildActivity(Html49727.class, launchIntent())
                .setup(state).get();
        assertEquals(PAGE, shadowOf(webView(restored)).getLastLoadedUrl());
    }

    @Test
    public void linksDialViewOpenAppLinksAndLoadInTheWebView() {
        Html49727 activity = start();
        WebView view = webView(activity);
        WebViewClient client = shadowOf(view).getWebViewClient();
        ShadowActivity shadow = shadowOf(activity);

        // A tel: link opens the dialer instead of loading; returning true tells the web view the
        // link was handled.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:5551234"));
        assertEquals(Intent.ACTION_DIAL, shadow.getNextStartedActivity().getAction());

        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:a@example.com"));
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:a@example.com", mail.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(view,
                "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
        Intent appLink = shadow.getNextStartedActivity();
        assertEquals("com.example.scanner", appLink.getPackage());
        assertEquals("zxing://scan/", appLink.getDataString());
        assertTrue(appLink.hasCategory(Intent.CATEGORY_BROWSABLE));

        // A link naming this app's own component arrives with that component cleared, so it cannot
        // open DashboardActivity directly.
        assertTrue(client.shouldOverrideUrlLoading(view, "intent:#Intent;component="
                + activity.getPackageName() + "/.DashboardActivity;end"));
        assertNull(shadow.getNextStartedActivity().getComponent());

        // An https page is loaded in the same web view and still reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(view, PAGE));
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        view.loadUrl("file:///android_asset/Html49727/index.html");
        assertTrue(client.shouldOverrideUrlLoading(view, "about:blank"));
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());

        // With checkActivities on, Robolectric throws when no activity matches a started intent.
        // Nothing handles tel: here, so the screen shows the dialer_not_available toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:5551234"));
        assertEquals(activity.getString(R.string.dialer_not_available),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsOpenAViewerOrFallBackToTheUrl() {
        Html49727 activity = start();
        WebView view = webView(activity);
        String file = "https://example.com/report.pdf";

        // The arguments are url, user agent, content disposition, mime type and length; the mime
        // type becomes the viewer intent's type.
        shadowOf(view).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(file, viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());

        // Nothing views PDFs, but a browser opens the url.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, https);
        shadowOf(view).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(file, opened.getDataString());
        assertNull(opened.getType());
    }

    @Test
    public void refreshReloadsAndShowsProgressWhileAPageLoads() {
        Html49727 activity = start();
        WebView view = webView(activity);
        ShadowLooper.idleMainLooper();
        // The item is looked up after the looper idles, so the options menu has been built.
        MenuItem refresh = shadowOf(activity).getOptionsMenu().findItem(R.id.refresh);

        WebViewClient client = shadowOf(view).getWebViewClient();
        // While a page loads, the refresh item shows a ProgressBar as its action view; when
        // loading finishes, the action view is cleared.
        client.onPageStarted(view, PAGE, null);
        assertTrue(refresh.getActionView() instanceof ProgressBar);
        client.onPageFinished(view, PAGE);
        assertNull(refresh.getActionView());

        // Selecting refresh is handled and reloads the web view exactly once, as counted by the
        // shadow.
        assertTrue(activity.onOptionsItemSelected(refresh));
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }

    /**
     * The first ImageButton child is taken as the toolbar's navigation button; a toolbar without
     * one fails the test.
     */
    private static void clickNavigation(Html49727 activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * Down and up are both sent, as a real key press would be, so handlers on either event see it.
     */
    private static void pressBack(Html49727 activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backGoesBackInHistoryThenThroughTheToolbar() {
        Html49727 activity = start();
        WebView view = webView(activity);
        shadowOf(view).pushEntryToHistory("file:///android_asset/Html49727/index.html");
        shadowOf(view).pushEntryToHistory(PAGE);
        // With backDisabled set, the toolbar click leaves the screen open. The first back press
        // goes back one page in the two-entry history, and the next one finishes the activity.
        activity.navigationState.backDisabled = true;
        clickNavigation(activity);
        pressBack(activity);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());

        // Resetting the finishing flag lets the next assertion see only the click's effect.
        shadowOf(activity).resetIsFinishing();
        // With back enabled and no parent in the manifest, the toolbar click finishes the screen.
        activity.navigationState.backDisabled = false;
        clickNavigation(activity);
        assertTrue(activity.isFinishing());

        // With a parent declared in the manifest, the button goes up to it.
        ActivityInfo info = ActivityManifest.resolve(activity);
        // The resolved manifest entry is edited and stored back, so the freshly started child sees
        // a declared parent.
        info.parentActivityName = "com.tutorial.InternationalFinance.Parent";
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        Html49727 child = start();
        clickNavigation(child);
        Intent up = shadowOf(child).getNextStartedActivity();
        assertEquals("com.tutorial.InternationalFinance.Parent", up.getComponent().getClassName());
        // Up carries FLAG_ACTIVITY_CLEAR_TOP, so a parent already on the stack is brought forward
        // with everything above it cleared.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(child.isFinishing());
    }

    @Test
    public void geolocationIsDeniedAndAStrayPermissionResultIsHarmless() {
        Html49727 activity = start();
        // A one-element array holds the callback's answer, since the lambda may only capture
        // effectively final locals; null would mean it was never called.
        final Boolean[] allowed = {null};
        shadowOf(webView(activity)).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "https://example.com", (origin, allow, retain) -> allowed[0] = allow);
        assertEquals(Boolean.FALSE, allowed[0]);

        // A granted location result with request code 1, arriving with no prompt open, must leave
        // the activity running.
        activity.onRequestPermissionsResult(1,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.isFinishing());
    }
}
