// Stand-in for Google Mobile Ads' native ad loader (ads not served here): a load hands a placeholder native ad to the listeners set on the builder.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Answers later on the main thread: an empty ad unit id fails the load; otherwise the native
     * ad listener gets a placeholder ad, then the ad listener hears loaded and impression.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
                    if (builder.adListener != null)
                        builder.adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                    return;
                }
                if (builder.nativeAdListener != null)
                    builder.nativeAdListener.onNativeAdLoaded(new NativeAd());
                if (builder.adListener != null) {
                    builder.adListener.onAdLoaded();
                    builder.adListener.onAdImpression();
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /** The placeholder native ad has no video, so the options change nothing. */
        public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
