/*
 * Reports the AdMob native ad's events: each callback writes to Logcat and sends a Firebase
 * Analytics event named by the given prefix plus a fixed suffix, ignoring any analytics exception.
 * A failed load also empties and hides the container.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdMobNativeListener extends AdListener {
    public final AdManager manager;
    public final String eventPrefix;
    public final FrameLayout container;

    public AdMobNativeListener(AdManager manager, String eventPrefix, FrameLayout container) {
        super();
        this.manager = manager; // the AdManager instance to access the necessary objects
        this.eventPrefix = eventPrefix; // a prefix for the analytics event names
        this.container = container; // the FrameLayout container that is hidden on failure
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("nativeAdsManagerTags", "onAdFailedToLoad: ");
        Activity activity = manager.activityRef.get();
        // With the prefix "HOME" this gives "HOME_ADMOB_NATIVE_FAILED"; the loaded and impression
        // events use the same pattern.
        String event = eventPrefix + "_ADMOB_NATIVE_FAILED";
        try {
            Bundle bundle = new Bundle();
            // The bundle holds the event name as both its key and its value.
            bundle.putString(event, event);
            // Any exception raised while getting the analytics instance or logging is caught, so
            // the container is still hidden below.
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
        // Removing the old children before GONE leaves no stale ad view behind, and GONE frees the
        // container's layout space.
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        Log.i("nativeAdsManagerTags", "onAdImpression: ");
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_ADMOB_NATIVE_IMPRESSION";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    @Override
    public void onAdLoaded() {
        Log.i("nativeAdsManagerTags", "onAdLoaded: ");
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_ADMOB_NATIVE_LOADED";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }
}
