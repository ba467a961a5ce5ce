// Stand-in for the support library's ActivityCompat under its shrunk name x.b_2 (not served here): requests permissions.
package x;

import android.app.Activity;

public class b_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
