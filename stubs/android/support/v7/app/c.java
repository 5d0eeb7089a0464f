// Stand-in for the support library's AlertDialog (obfuscated names kept): its builder keeps
// the dialog's parts in field a and builds a framework AlertDialog from them.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c {
    public static class Params {
        public final Context a;
        public CharSequence message;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public DialogInterface.OnCancelListener p;

        Params(Context context) {
            this.a = context;
        }
    }

    public static class a {
        public final Params a;

        public a(Context context) {
            this.a = new Params(context);
        }

        public a b(CharSequence message) {
            this.a.message = message;
            return this;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(this.a.a)
                    .setMessage(this.a.message)
                    .setPositiveButton(this.a.i, this.a.j)
                    .setNegativeButton(this.a.k, this.a.l)
                    .setOnCancelListener(this.a.p)
                    .create();
        }
    }
}
