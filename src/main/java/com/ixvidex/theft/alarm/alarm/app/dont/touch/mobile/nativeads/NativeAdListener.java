package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.nativeads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.SplashActivity;

/**
 * Receives the native ad the older splash screen loads and shows it in the splash's template
 * view.
 */
public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public SplashActivity activity;

    public NativeAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.templateView.setNativeAd(nativeAd);
    }
}
