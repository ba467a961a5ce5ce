// Stand-in for the support library's DialogFragment, newer shrunk name m_2 (not served here): the c.m.a.c_2 dialog; k0 dismisses it.
package androidx.fragment.app;

import c.m.a.c_2;

public class m_2 extends c_2 {

    public void k0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (e0 != null) {
            e0.dismiss();
            e0 = null;
        }
    }
}
