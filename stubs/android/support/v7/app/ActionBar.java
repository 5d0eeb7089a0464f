// Stand-in for the support library's ActionBar (obfuscated names kept): wraps the framework action bar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    // Shows the Up arrow.
    public void a() {
        bar.setDisplayHomeAsUpEnabled(true);
    }

    // Shows or hides the bar.
    public void b(boolean show) {
        if (show) {
            bar.show();
        } else {
            bar.hide();
        }
    }

    // Shows the bar.
    public void c() {
        bar.show();
    }
}
