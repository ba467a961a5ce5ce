package ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * FbBannerListener is a class that implements the AdListener interface and listens for events
 * related to a Facebook banner. It puts the loaded banner into a container layout and logs
 * analytics events related to it.
 */
public class FbBannerListener implements AdListener {

    /**
     * Instance of the AdManager class, used to access the necessary objects
     */
    public final AdManager manager;
    /**
     * Container layout for the Facebook ad
     */
    public final LinearLayout container;
    /**
     * Prefix of the analytics event names
     */
    public final String eventPrefix;


    /**
     * Constructs a new FbBannerListener instance.
     *
     * @param manager the AdManager instance to access the necessary objects
     * @param container the container layout for the Facebook ad
     * @param eventPrefix a prefix for the analytics event names
     */
    public FbBannerListener(AdManager manager, LinearLayout container, String eventPrefix) {
        this.manager = manager;
        this.container = container;
        this.eventPrefix = eventPrefix;
    }


    /**
     * Called when an ad is clicked.
     *
     * @param ad the ad that was clicked
     */
    @Override
    public void onAdClicked(Ad ad) {
        Log.i("bannerAdsManagerTags", "onAdClicked: fb banner");
    }

    /**
     * Called when an ad is loaded and ready to be displayed.
     *
     * @param ad the ad that was loaded
     */
    @Override
    public void onAdLoaded(Ad ad) {
        Log.i("bannerAdsManagerTags", "onAdLoaded: fb banner ");
        // Put the Facebook banner view into the container
        container.removeAllViews();
        // The container is cleared first, so a repeated load leaves one banner. This also detaches
        // the banner if it is already a child here, since addView throws for a view that still has
        // a parent. A container hidden by onError is shown again.
        container.addView(manager.facebookBannerView);
        container.setVisibility(View.VISIBLE);
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_FB_BANNER_LOADED";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            // Any exception while building or sending the event is caught, after the banner has
            // already been placed.
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }


    /**
     * Called when an error occurs while loading or displaying an ad.
     *
     * @param ad the ad that caused the error
     * @param adError the error that occurred
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("bannerAdsManagerTags", "onError: fb banner");
        // Hide the container
        container.removeAllViews();
        // The container is emptied and hidden before the analytics block, so the hide does not
        // depend on the event being sent.
        container.setVisibility(View.GONE);
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_FB_BANNER_FAILED";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * Called when an impression is logged for an ad.
     *
     * @param ad the ad that was displayed
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        Log.i("bannerAdsManagerTags", "onLoggingImpression: fb banner");
        Activity activity = manager.activityRef.get();
        // For a prefix of "HOME" the event is "HOME_FB_BANNER_IMPRESSION".
        String event = eventPrefix + "_FB_BANNER_IMPRESSION";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }
}
