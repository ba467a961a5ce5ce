package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the manager's current Facebook native ad in the container and logs load, error and
 * impression events named after eventPrefix. On error the container is emptied and hidden.
 */
public class FbNativeAdListener implements NativeAdListener {

    public final AdManager manager;
    public final String eventPrefix;
    public final FrameLayout container;

    public FbNativeAdListener(AdManager manager, String eventPrefix, FrameLayout container) {
        this.manager = manager; // the AdManager instance to access the necessary objects
        this.eventPrefix = eventPrefix; // a prefix for the analytics event names
        this.container = container; // the FrameLayout container to add the ad view
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.i("nativeAdsManagerTags", "onAdClicked: fb" );

    }

    // Override the onAdLoaded method of the NativeAdListener interface
    @SuppressLint("InflateParams")
    @Override
    public void onAdLoaded(Ad ad) {

        // Only the manager's current native ad is shown
        if (manager.facebookNativeAd == null || manager.facebookNativeAd != ad) {
            // A load for any ad other than the manager's current one is ignored, so an older
            // request cannot replace what is shown.
            return;
        }

        View adView;
        // The manager's flag picks one of two ad layouts
        if (manager.largeNativeAd) {
            // The manager's largeNativeAd flag alone decides which of the two layouts is inflated.
            adView = manager.layoutInflater.inflate(R.layout.fb_native_ad_large, null);
        } else {
            adView = manager.layoutInflater.inflate(R.layout.fb_native_ad_small, null);
        }

        Activity context = manager.activityRef.get();
        NativeAd nativeAd = manager.facebookNativeAd;
        // Views registered for an earlier display of this ad are released before new ones are
        // registered below.
        nativeAd.unregisterView();
        // Get the views from the inflated ad view
        NativeAdLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        LinearLayout aboveImageView = adView.findViewById(R.id.above_image);
        AdOptionsView adOptions = new AdOptionsView(context, nativeAd, adChoicesContainer);
        // Clearing first keeps exactly one options view at index 0.
        aboveImageView.removeAllViews();
        aboveImageView.addView(adOptions, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the values of the views with the ad data
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the body, icon and media are
        // not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view with its media view, icon view and clickable views
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Add the ad view to the container
        container.removeAllViews();
        // The container is cleared first so it holds only the newest ad view, and shown again
        // in case an earlier failure hid it.
        container.addView(adView);
        container.setVisibility(View.VISIBLE);

        Log.i("nativeAdsManagerTags", "onAdLoaded: fb" );
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_FB_NATIVE_LOADED";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            // Any exception while building or sending the event is caught and dropped.
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_FB_NATIVE_ERROR";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
        // Hiding comes after the analytics block and still runs, because that block catches its
        // own exceptions.
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.i("nativeAdsManagerTags", "onLoggingImpression: fb" );
        Activity activity = manager.activityRef.get();
        String event = eventPrefix + "_FB_NATIVE_IMPRESSION";
        try {
            Bundle bundle = new Bundle();
            bundle.putString(event, event);
            FirebaseAnalytics.getInstance(activity).logEvent(event, bundle);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.i("nativeAdsManagerTags", "onMediaDownloaded: fb" );

    }
}
