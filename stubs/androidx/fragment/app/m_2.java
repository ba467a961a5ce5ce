// Stand-in for the support library's DialogFragment, newer shrunk name m_2 (not served here): a DialogFragment; k0 dismisses it.
package androidx.fragment.app;

public class m_2 extends DialogFragment {

    public void k0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
