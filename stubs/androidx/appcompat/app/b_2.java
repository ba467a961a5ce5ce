// Stand-in for the support library's AlertDialog / AlertDialog.Builder under their shrunk names b_2 / b_2.a_2 (not served here).
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends AlertDialog {

    public b_2(Context context) {
        super(context);
    }

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }
    }
}
