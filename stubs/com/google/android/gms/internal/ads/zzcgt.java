// Stand-in for the Google Mobile Ads internal logger: e writes an error to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcgt {

    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
