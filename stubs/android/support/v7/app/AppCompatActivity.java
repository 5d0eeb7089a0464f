// Stand-in for the support library's AppCompatActivity (not served by the registries):
// a framework Activity whose support action bar wraps the framework one.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Builds a new wrapper per call, unlike AppCompat, which keeps one bar.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
