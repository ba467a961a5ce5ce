// Stand-in for Google Mobile Ads' ad request (ads not served here): carries nothing, only starts a placeholder load.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
