// Stand-in for the support library's AlertDialog (not served here): a framework AlertDialog; the Builder keeps the shrunk names callers use.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

/**
 * Builder: params `a` (view `m`, cancelable `i`), b(View) sets the view, a() creates the dialog as b_2.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final Params a;

        public Builder(Context context) {
            a = new Params(context);
        }

        public Builder b(View view) {
            a.m = view;
            return this;
        }

        public b_2 a() {
            b_2 dialog = new b_2(a.context);
            if (a.m != null) {
                dialog.setView(a.m);
            }
            dialog.setCancelable(a.i);
            if (a.i) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }
    }

    public static class Params {
        public final Context context;
        /** The dialog's content view. */
        public View m;
        /** Whether back (and an outside touch) may cancel the dialog. */
        public boolean i = true;

        public Params(Context context) {
            this.context = context;
        }
    }
}
