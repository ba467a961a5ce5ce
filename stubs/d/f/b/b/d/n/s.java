// Stand-in for the old Play services helper under its shrunk name: a checks a reference is not null, c and d log errors.
package d.f.b.b.d.n;

import android.util.Log;

public final class s {

    public static Object a(Object reference, Object errorMessage) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(errorMessage));
        return reference;
    }

    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
