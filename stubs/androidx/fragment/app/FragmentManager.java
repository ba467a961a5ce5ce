// Stand-in for the support library's FragmentManager (not served here): the activity dialogs are shown on.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
