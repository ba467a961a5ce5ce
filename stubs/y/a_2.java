// Stand-in for the support library's ContextCompat under its shrunk name y.a_2 (not served here): checks a permission.
package y;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
