// Stand-in for the support library's DialogFragment under its shrunk name c.m.a.c_2 (not served here): shows a framework Dialog.
package c.m.a;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class c_2 {
    /** Whether back may cancel the dialog. */
    public boolean b0 = true;
    /** The dialog, once shown. */
    public Dialog e0;

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Subclasses build their dialog here; the default is an empty framework Dialog.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(activity);
    }

    public void a(j_2 manager, String tag) {
        activity = manager.activity;
        e0 = onCreateDialog(null);
        e0.setCancelable(b0);
        e0.show();
    }
}
