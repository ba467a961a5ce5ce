// Stand-in for Glide under newer shrunk names d.d.a.* (not served here): b(context) is the loader, a(context) its request manager.
package d.d.a;

import android.content.Context;

public class b_2 {
    public static b_2 b(Context context) {
        return new b_2();
    }

    public j_2 a(Context context) {
        return new j_2(this, context);
    }
}
