/*
 * Checks the manifest wiring a user meets on first launch. The launch intent comes from the
 * package manager, and its class is built through the full Robolectric lifecycle. The test then
 * reads the URL that the screen's web view last loaded. The expected activity, application class
 * and asset path must all match.
 */
package com.tutorial.InternationalFinance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as its launcher does: the manifest's MAIN/LAUNCHER activity, under its application.
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    @Test
    public void launcherOpensTheTutorialPage() throws Exception {
        // getLaunchIntentForPackage returns null when no launcher entry exists, which would fail
        // here with a NullPointerException rather than an assertion.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tutorial.InternationalFinance");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        WebView webView = activity.findViewById(R.id.webView1);
        String url = shadowOf(webView).getLastLoadedUrl();

        // These lines print what actually launched, so a failing assertion below can be read
        // against the real values.
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("loaded: " + url);

        assertEquals(Html49727.class, activity.getClass());
        assertEquals(AndromoApplication.class, activity.getApplication().getClass());
        assertEquals("file:///android_asset/Html49727/index.html", url);
    }
}
