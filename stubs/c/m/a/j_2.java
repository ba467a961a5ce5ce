// Stand-in for the support library's FragmentManager under its shrunk name c.m.a.j_2 (not served here): the activity dialogs are shown on.
package c.m.a;

import android.app.Activity;

public class j_2 {
    public final Activity activity;

    public j_2(Activity activity) {
        this.activity = activity;
    }
}
