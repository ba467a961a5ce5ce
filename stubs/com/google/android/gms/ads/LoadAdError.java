// Stand-in for Google Mobile Ads' load error (ads not served here): b is the message.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final String b;

    public LoadAdError(String message) {
        b = message;
    }
}
