// Stand-in for the Google Mobile Ads wrapper of a native ad loaded listener (ads not served here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class zzbza {
    final NativeAd.OnNativeAdLoadedListener listener;

    public zzbza(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
