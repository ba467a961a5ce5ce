// Stand-in for the support library's DialogFragment (not served here): shows a framework Dialog.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment {
    /** Whether back may cancel the dialog. */
    private boolean cancelable = true;
    /** The dialog, once shown. */
    Dialog dialog;

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * Subclasses build their dialog here; the default is an empty framework Dialog.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(activity);
    }

    public void show(FragmentManager manager, String tag) {
        activity = manager.activity;
        dialog = onCreateDialog(null);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
