/*
 * Wraps AdMob and Facebook Audience Network banner, native and interstitial ads for one activity.
 * Slot-based entry points map the slot number to remote flags in AppConfig, then hand off to
 * InterstitialHelper, loadBannerAd or loadNativeAd. Each loader checks the premium state from
 * AdPolicy, the allowed flag, empty unit ids and the network, in that order, before creating any
 * SDK object. Created banners and native ads are kept in public fields and passed, with this
 * manager, to listener objects. The host activity forwards resume, pause and destroy so those
 * objects follow its lifecycle.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.lang.ref.WeakReference;
import java.util.Objects;

import prefs.AdPolicy;
import config.AppConfig;
import app.alarm.ui.MultiCallback;

public class AdManager {

    /**
     * Set only by loadBannerAd on its AdMob path; resume, pause and destroy act on it only when it
     * is non-null.
     */
    public com.google.android.gms.ads.AdView googleBannerView;
    public AdView facebookBannerView;
    /**
     * Not assigned in this class, so destroy only frees it when other code has stored an ad here.
     */
    public NativeAd googleNativeAd;
    public com.facebook.ads.NativeAd facebookNativeAd;
    /**
     * Hold the unit ids of the latest load call that got past the premium, allowed, empty-id and
     * network checks.
     */
    public String adUnitId, facebookBannerUnitId, nativeAdUnitId, facebookNativeUnitId;
    public boolean largeNativeAd = false, noMediaView = false;
    /**
     * Every method calls get() again, because the activity can be collected once nothing else
     * holds it.
     */
    public final WeakReference<Activity> activityRef;
    public final AdPolicy adPolicy;
    public final LayoutInflater layoutInflater;

    /**
     * Takes the inflater and AdPolicy from the activity once, so they keep working after the weak
     * reference clears.
     */
    public AdManager(Activity activity) {
        activityRef = new WeakReference<>(activity);
        layoutInflater = LayoutInflater.from(activity);
        adPolicy = AdPolicy.getInstance(activity);
    }

    /**
     * Older screens name their ad place by a slot number: 1 splash, 3 pocket alarm and 6 battery
     * notification use an interstitial, 7 pocket alarm and 8 settings a banner, 2 intruder image
     * and 9 change PIN a native ad. 0 when built without a slot.
     */
    public int slot;
    /**
     * Devices that are sent test ads. The ads here are placeholders, that is test ads only, so
     * this device is the one entry.
     */
    public String[] testDeviceIds;

    /**
     * The slot picks the remote flags used by slotEnabled and slotAdmob and the "SLOT_" tag passed
     * to every load.
     */
    public AdManager(Activity activity, int slot) {
        this(activity);
        this.slot = slot;
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so the array always holds one non-null entry.
        testDeviceIds = new String[]{deviceId == null ? "" : deviceId};
    }

    /**
     * The remote flag that turns the slot's ad on, and the one that picks AdMob (true) or
     * Facebook (false).
     */
    public boolean slotEnabled() {
        // Slots 7, 8, 0 and any other number fall to the banner flags; slot 4, for example,
        // returns bannerEnable.
        switch (slot) {
            case 1: return AppConfig.interSplashEnable;
            case 2: return AppConfig.nativeIntruderEnable;
            case 3: return AppConfig.interPickPocketEnable;
            case 6: return AppConfig.interBatteryEnable;
            case 9: return AppConfig.nativeSettingEnable;
            default: return AppConfig.bannerEnable;
        }
    }

    /**
     * Same case list as slotEnabled, so a slot's on flag and source flag always come from one ad
     * kind.
     */
    public boolean slotAdmob() {
        switch (slot) {
            case 1: return AppConfig.interSplashPriority;
            case 2: return AppConfig.nativeIntruderPriority;
            case 3: return AppConfig.interPickPocketPriority;
            case 6: return AppConfig.interBatteryPriority;
            case 9: return AppConfig.nativeSettingPriority;
            default: return AppConfig.bannerPriority;
        }
    }

    /** Preloads the slot's interstitial for a later showInterstitial. */
    public void load() {
        // Nothing is loaded once the activity has been collected.
        Activity activity = activityRef.get();
        if (activity != null)
            InterstitialHelper.INSTANCE.loadInterstitial(activity, slotEnabled(), slotAdmob(), false, "SLOT_" + slot);
    }

    /**
     * Alias of load() for callers that use this name.
     */
    public void loadAd() {
        load();
    }

    /**
     * Shows the slot's interstitial when one is ready, then starts next (when not null) and
     * finishes the screen when asked, without waiting for the ad, like the main screens do.
     */
    public void showInterstitial(Intent next, boolean finish) {
        // If the activity is gone, neither the ad nor next is started.
        Activity activity = activityRef.get();
        if (activity == null)
            return;
        // Only asks the helper to show an ad; the next screen starts right after in the same call,
        // whether or not an ad appears.
        InterstitialHelper.INSTANCE.showAndLoadInterstitial(activity, slotEnabled(), slotAdmob(), false, "SLOT_" + slot);
        if (next != null)
            activity.startActivity(next);
        if (finish)
            activity.finish();
    }

    /** As showInterstitial(next, finish), with flags added to next. */
    public void showInterstitial(int flags, Intent next, boolean finish) {
        // addFlags ORs the flags into those next already has, so existing flags stay set.
        if (next != null)
            next.addFlags(flags);
        showInterstitial(next, finish);
    }

    /**
     * Alias of showInterstitial(next, finish).
     */
    public void showAd(Intent next, boolean finish) {
        showInterstitial(next, finish);
    }

    /** The slot's banner, in a container that holds nothing else. */
    public void loadBanner(LinearLayout container) {
        // The AdMob and Facebook unit ids come from the BannerAd and BannerAdFb string resources.
        Activity activity = activityRef.get();
        if (activity != null)
            loadBannerAd(slotEnabled(), slotAdmob(), container, activity.getString(R.string.BannerAd), activity.getString(R.string.BannerAdFb), "SLOT_" + slot);
    }

    /**
     * Alias of loadBanner; it loads rather than shows a stored banner.
     */
    public void showBanner(LinearLayout container) {
        loadBanner(container);
    }

    /**
     * The slot's native ad, without its media view, in a frame added at the end of container, so
     * the views container already holds stay.
     */
    public void loadAd(LinearLayout container) {
        // Returns before adding a frame when the activity is gone.
        Activity activity = activityRef.get();
        if (activity == null)
            return;
        // Each call adds a new frame, so calling twice leaves two frames in container, and a frame
        // hidden by loadNativeAd stays as a GONE child.
        FrameLayout adFrame = new FrameLayout(activity);
        container.addView(adFrame);
        // Passes true for noMediaView, so the native layout is bound without a media view.
        loadNativeAd(slotEnabled(), slotAdmob(), adFrame, activity.getString(R.string.NativeAd), activity.getString(R.string.NativeAdFb), true, "SLOT_" + slot);
    }

    /**
     * The layout must hold every listed asset id except ad_media_view, which is looked up only
     * when noMediaView is false; a missing view makes Objects.requireNonNull throw
     * NullPointerException.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, boolean noMediaView) {
        //Set the media view.
        if (!noMediaView)
            adView.setMediaView(adView.findViewById(R.id.ad_media_view));
        //Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_bodyText));
        adView.setCallToActionView(adView.findViewById(R.id.ad_callToAction));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_priceText));
        adView.setStarRatingView(adView.findViewById(R.id.ad_rating));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        // Each optional asset follows one rule: a null value hides its view with GONE, any other
        // value is set and the view made VISIBLE, so a reused view never shows a stale or empty
        // field.
        if (nativeAd.getBody() == null)
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
        else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null)
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The icon view gets the image's drawable, not its URI.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null)
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.GONE);
        else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null)
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.GONE);
        else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        // getStarRating returns a Double; it is narrowed to float for RatingBar.
        if (nativeAd.getStarRating() == null)
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null)
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
        else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Runs last, after every asset view has been assigned and filled, and attaches the ad to
        // this view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Only the AdMob banner is paused and resumed; Facebook banners and native ads are not told
     * about these events.
     */
    public void resume() {
        if (googleBannerView != null)
            googleBannerView.resume();
    }

    public void pause() {
        if (googleBannerView != null)
            googleBannerView.pause();
    }

    /**
     * Releases whichever of the four ad objects exist; the fields still point at them afterward.
     */
    public void destroy() {
        if (googleNativeAd != null)
            googleNativeAd.destroy();
        if (facebookNativeAd != null)
            facebookNativeAd.destroy();
        if (facebookBannerView != null)
            facebookBannerView.destroy();
        if (googleBannerView != null)
            googleBannerView.destroy();
    }

    /**
     * Returns true when ads should not be requested.
     */
    public final boolean isNetworkUnavailable(Context context) {
        // Counts as unavailable when there is no ConnectivityManager, no active network, or a
        // network that uses neither Wi-Fi nor cellular; Ethernet or VPN-only links therefore
        // return true.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean unavailable = true;
        if (cm != null) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            unavailable = caps == null || !(caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        return unavailable;
    }

    /**
     * The checks run in order: premium or not allowed, then both ids empty, then no network; the
     * first two clear and hide the container, while the network case only hides it and keeps the
     * views it had.
     */
    public void loadBannerAd(boolean allowed, boolean adSourceAdmob, LinearLayout adContainer, String adUnitId, String facebookBannerUnitId, String eventPrefix) {

        if (adPolicy.isPremium() || !allowed) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        } else if (adUnitId.equals("") && facebookBannerUnitId.equals("")) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        } else if (isNetworkUnavailable(activityRef.get()))
            adContainer.setVisibility(View.GONE);
        else {
            // The ids are stored only on this path, so the fields keep the last values that
            // reached an actual load.
            this.adUnitId = adUnitId;
            this.facebookBannerUnitId = facebookBannerUnitId;
            if (adSourceAdmob) {
                if (adPolicy.isPremium()) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                } else {
                    // Each call builds a new AdView and overwrites googleBannerView without
                    // destroying the one it held.
                    googleBannerView = new com.google.android.gms.ads.AdView(activityRef.get());
                    googleBannerView.setAdUnitId(this.adUnitId);

                    //get adaptive ad size
                    Activity activity = activityRef.get();
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    // Width in dp: a 1080 px screen at density 2.625 gives 411.
                    int adWidth = (int) (widthPixels / density);
                    AdSize adSize = AdSize.BANNER;

                    //get adaptive ad height
                    AdSize inlineAdaptiveSize;
                    Context context = activity;
                    // The height uses the application's resources, falling back to the activity's
                    // own when getApplicationContext returns null.
                    Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources();
                    DisplayMetrics displayMetrics;
                    int round;
                    // Missing resources, metrics or configuration give round = -1, which leads to
                    // AdSize.INVALID.
                    if (resources == null || (displayMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null)
                        round = -1;
                    else {
                        float heightPixels = (float) displayMetrics.heightPixels;
                        float density2 = displayMetrics.density;
                        round = Math.round(heightPixels / density2);
                    }
                    if (round == -1)
                        inlineAdaptiveSize = AdSize.INVALID;
                    else {
                        // The height is capped at 15% of the screen height in dp and never above
                        // 90; a 2340 px screen at 2.625 is 891 dp, 15% is 134, so the cap is 90.
                        int min = Math.min(90, Math.round(round * 0.15f));
                        float f6 = adWidth;
                        // The height follows the width band: for 411 dp, round(411 / 320 * 50) =
                        // 64, below the cap of 90, so the size is 411 x 64; any result below 50 is
                        // raised to 50.
                        int height = Math.min(adWidth > 655 ? Math.round(f6 / 728.0f * 90.0f)
                                : adWidth > 632 ? 81
                                : adWidth > 526 ? Math.round(f6 / 468.0f * 60.0f)
                                : adWidth > 432 ? 68 : Math.round(f6 / 320.0f * 50.0f), min);
                        inlineAdaptiveSize = new AdSize(adWidth, Math.max(height, 50));
                    }
                    inlineAdaptiveSize.d = true;
                    adSize = inlineAdaptiveSize;
                    googleBannerView.setAdSize(adSize);

                    // The listener is attached after loadAd is called, and is given this manager
                    // and the container.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    googleBannerView.loadAd(adRequest);
                    googleBannerView.setAdListener(new AdMobBannerListener(this, adContainer, eventPrefix));
                }
            } else {
                // The Facebook banner uses the fixed 50-high size, not the adaptive height worked
                // out for AdMob.
                facebookBannerView = new AdView(activityRef.get(), this.facebookBannerUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                FbBannerListener adListener = new FbBannerListener(this, adContainer, eventPrefix);
                AdView.AdViewLoadConfig loadAdConfig = facebookBannerView.buildLoadAdConfig().withAdListener(adListener).build();
                facebookBannerView.loadAd(loadAdConfig);
            }
        }
    }//end load

    /**
     * Like loadBannerAd, but it also accepts a null container, which is then simply skipped.
     */
    public void loadNativeAd(boolean allowed, boolean adSourceAdmob, FrameLayout adContainer, String nativeAdId, String facebookNativeAdId, boolean noMediaView, String eventPrefix) {

        if (adPolicy.isPremium() || !allowed || adContainer == null) {
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }
        } else if (nativeAdId.equals("") && facebookNativeAdId.equals("")) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        } else if (isNetworkUnavailable(activityRef.get())) {
            adContainer.setVisibility(View.GONE);
        } else {
            // noMediaView is stored here so later code can read which layout to bind.
            nativeAdUnitId = nativeAdId;
            facebookNativeUnitId = facebookNativeAdId;
            this.noMediaView = noMediaView;
            if (adSourceAdmob) {
                if (adPolicy.isPremium()) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                } else if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                    // Any exception while building or starting the request is caught and dropped,
                    // so the container stays as it was.
                    try {
                        AdLoader.Builder builder = new AdLoader.Builder(activityRef.get(), nativeAdUnitId);
                        MultiCallback multiCallback = new MultiCallback(this, adContainer);
                        // The same MultiCallback, built with this manager and the container,
                        // receives the loaded native ad.
                        builder.forNativeAd(multiCallback);
                        // Video assets of the native ad start muted.
                        VideoOptions videoOptions = new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build();
                        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                        builder.withNativeAdOptions(adOptions);

                        com.google.android.gms.ads.AdListener adListener = new AdMobNativeListener(this, eventPrefix, adContainer);
                        builder.withAdListener(adListener);

                        AdLoader adLoader = builder.build();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adLoader.loadAd(adRequest);

                    } catch (Exception exception) {
                    }
                }
            } else {
                // The Facebook path does not check whether the activity is finishing, and each
                // call replaces facebookNativeAd without destroying the earlier ad.
                facebookNativeAd = new com.facebook.ads.NativeAd(activityRef.get(), facebookNativeUnitId);
                FbNativeAdListener adListener = new FbNativeAdListener(this, eventPrefix, adContainer);
                com.facebook.ads.NativeAd.NativeLoadAdConfig loadAdConfig = facebookNativeAd.buildLoadAdConfig().withAdListener(adListener).build();
                facebookNativeAd.loadAd(loadAdConfig);
            }
        }
    }
}
