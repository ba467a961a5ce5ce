package app.alarm.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import ads.AdManager;

/**
 * Receives the Google native ad an AdManager asked for and shows it in the manager's container.
 * The manager keeps the ad so destroy can release it.
 */
public final class MultiCallback implements NativeAd.OnNativeAdLoadedListener {
    public final AdManager manager;
    public final FrameLayout container;

    public MultiCallback(AdManager manager, FrameLayout container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Only the newest ad is kept; an earlier one is released first.
        if (manager.googleNativeAd != null)
            manager.googleNativeAd.destroy();
        manager.googleNativeAd = nativeAd;
        NativeAdView adView = (NativeAdView) manager.layoutInflater.inflate(R.layout.admob_native_ad, container, false);
        AdManager.populateNativeAdView(nativeAd, adView, manager.noMediaView);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }
}
