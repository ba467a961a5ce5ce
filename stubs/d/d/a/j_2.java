// Stand-in for Glide's request manager under its shrunk name d.d.a.j_2 (not served here).
package d.d.a;

import android.content.Context;

public class j_2 {
    public final b_2 b;
    public final Context c_4;

    public j_2(b_2 loader, Context context) {
        this.b = loader;
        this.c_4 = context;
    }
}
