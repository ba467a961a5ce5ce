package ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * A listener for the AdMob banner ad.
 */
public class AdMobBannerListener extends AdListener {
    public final AdManager manager;
    public final LinearLayout container;
    public final String eventPrefix;

    /**
     * Constructs a new AdMobBannerListener with the given parameters.
     *
     * @param manager The AdManager instance that manages the ads.
     * @param container The LinearLayout container where the ad view is added.
     * @param eventPrefix The prefix for the analytics event names.
     */
    public AdMobBannerListener(AdManager manager, LinearLayout container, String eventPrefix) {
        super();
        this.manager = manager;
        this.container = container;
        this.eventPrefix = eventPrefix;
    }

    /**
     * Called when a click is recorded for an ad.
     */
    @Override
    public void onAdClicked() {
        // This Log statement logs a message to the Android Logcat with a specific tag and message.
        Log.i("bannerAdsManagerTags", "onAdClicked: banner");

    }

    /**
     * Called when the ad is closed.
     */
    @Override
    public void onAdClosed() {
        // This Log statement logs a message to the Android Logcat with a specific tag and message.
        Log.i("bannerAdsManagerTags", "onAdClosed: banner");

    }

    /**
     * Called when an ad request failed to load.
     *
     * @param loadAdError The error that occurred.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Code to be executed when an ad request fails to load.
        // This Log statement logs an error message to the Android Logcat with a specific tag and message.
        Log.e("bannerAdsManagerTags", "onAdFailedToLoad: banner");
        // The container is emptied and hidden before the analytics block. A failure there is
        // caught anyway, so it never leaves a failed banner visible.
        container.removeAllViews();
        container.setVisibility(View.GONE);
        // Log the event to the analytics service.
        Activity activity = manager.activityRef.get();
        // For a prefix of "HOME" the event is "HOME_ADMOB_BANNER_FAILED".
        String event = eventPrefix + "_ADMOB_BANNER_FAILED";
        try {
            Bundle bundle = new Bundle();
            // The event name is stored as both the bundle key and its value.
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * Called when an impression is recorded for an ad.
     */
    @Override
    public void onAdImpression() {
        // This Log statement logs a message to the Android Logcat with a specific tag and message.
        Log.i("bannerAdsManagerTags", "onAdImpression: banner");
        // Log the event to the analytics service.
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_ADMOB_BANNER_IMPRESSION";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }

    }

    /**
     * Called when an ad is loaded and ready to be displayed.
     */
    @Override
    public void onAdLoaded() {
        // This Log statement logs a message to the Android Logcat with a specific tag and message.
        Log.i("bannerAdsManagerTags", "onAdLoaded: ");
        // Put the Google banner view into the container
        container.removeAllViews();
        // Clearing first makes the banner the only child. It also detaches the banner if it is
        // already in this container, since addView throws for a view that still has a parent.
        // A container hidden by an earlier failure is shown again.
        container.addView(manager.googleBannerView);
        container.setVisibility(View.VISIBLE);
        // Log the event to the analytics service.
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_ADMOB_BANNER_LOADED";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }

    }

    /**
     * Called when the ad is opened.
     */
    @Override
    public void onAdOpened() {
        // This Log statement logs a message to the Android Logcat with a specific tag and message.
        Log.i("bannerAdsManagerTags", "onAdOpened: banner");

    }
}
