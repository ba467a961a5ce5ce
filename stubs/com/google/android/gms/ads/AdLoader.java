// Stand-in for Google Mobile Ads' native ad loader (ads not served here): a load hands a placeholder native ad to the listeners set on the builder's b.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.zzbld;

public class AdLoader {
    private final zzbld listeners;

    AdLoader(zzbld listeners) {
        this.listeners = listeners;
    }

    public void loadAd(AdRequest adRequest) {
        listeners.load();
    }

    public static class Builder {
        public final zzbld b;

        public Builder(Context context, String adUnitId) {
            b = new zzbld(adUnitId);
        }

        /** The placeholder native ad has no video, so the options change nothing. */
        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(b);
        }
    }
}
