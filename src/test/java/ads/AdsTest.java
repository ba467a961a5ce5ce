/*
 * Robolectric tests of the ad layer: banners and native ads placed in the home screen's
 * containers, containers hidden when no ad may show, and the shared interstitial helper's load,
 * show, two-second gap and failure paths. Config switches and helper singletons are static, so
 * setUp puts them back to a known state before each test. home() sets the priority flags before
 * building MainActivity; the assertions tie true to the Google views and false to the Facebook
 * ones. Ad callbacks are called directly, and the main looper is idled so that posted work has run
 * before each check.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.FirebaseApp;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import config.AppConfig;
import prefs.AdPolicy;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Application app;

    @Before
    public void setUp() {
        // Static config and singletons outlive one test, so every field an earlier test may have
        // changed is reset here.
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.e(app);
        AppConfig.splashPending = false;
        AppConfig.interExitEnable = false;
        AppConfig.bannerEnable = true;
        AppConfig.nativeMainEnable = true;
        // Clearing both held ads and the loading flag lets each test's first loadInterstitial
        // start a fresh ad.
        InterstitialHelper.INSTANCE.setAdmobAd(null);
        InterstitialHelper.INSTANCE.setFbAd(null);
        InterstitialHelper.INSTANCE.setLoading(false);
        // A last-shown time of 0 stands for no impression yet, which waitFor below relies on, and
        // it keeps the two-second gap from blocking the first show.
        InterstitialHelper.INSTANCE.setLastShownTime(0L);
        LoadingDialog.INSTANCE.setDialog(null);
    }

    /**
     * Both priority flags are set before the activity is built, because the ads are placed while
     * the activity starts.
     */
    static MainActivity home(boolean admob) {
        AppConfig.bannerPriority = admob;
        AppConfig.nativeMainPriority = admob;
        // setup() drives the activity through create, start, resume and visible, and the idle runs
        // the work posted meanwhile, such as ad callbacks the tests then check.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static String text(View view, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no view has that id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerAndNativeAdLandInTheirContainers() {
        MainActivity activity = home(true);
        LinearLayout banner = activity.findViewById(R.id.adView);
        FrameLayout nativeFrame = activity.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // With AdMob priority the banner container's first child must be the exact Google banner
        // view the helper holds.
        assertSame(activity.adHelper.googleBannerView, banner.getChildAt(0));
        assertTrue(nativeFrame.getChildAt(0) instanceof NativeAdView);
        // "Ad" is the headline text the loaded test ad shows.
        assertEquals("Ad", text(nativeFrame, R.id.ad_headline));

        // A second activity with priority false checks the Facebook views in the same containers.
        activity = home(false);
        banner = activity.findViewById(R.id.adView);
        nativeFrame = activity.findViewById(R.id.fl_adplaceholder);
        assertSame(activity.adHelper.facebookBannerView, banner.getChildAt(0));
        assertEquals("Ad", text(nativeFrame.getChildAt(0), R.id.native_ad_title));

        // After a failed load, the next ad for the same containers shows them again.
        new FbNativeAdListener(activity.adHelper, "TEST_", nativeFrame).onError(null, new com.facebook.ads.AdError());
        new FbBannerListener(activity.adHelper, banner, "TEST_").onError(null, new com.facebook.ads.AdError());
        // After the error callback the native container is hidden.
        assertEquals(View.GONE, nativeFrame.getVisibility());
        // Ads are allowed and both unit ids are non-empty, so the load is not skipped.
        activity.adHelper.loadNativeAd(true, false, nativeFrame, "a", "f", false, "TEST_");
        activity.adHelper.loadBannerAd(true, false, banner, "a", "f", "TEST_");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, nativeFrame.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /** Asks for a banner and a native ad with the given switch and ids; returns the two containers. */
    static ViewGroup[] ask(MainActivity activity, boolean allowed, String admobId, String fbId) {
        // Each container starts with one TextView child, so assertHidden can tell whether the
        // loader emptied it (0 children) or left it untouched (1).
        LinearLayout banner = new LinearLayout(activity);
        banner.addView(new TextView(activity));
        FrameLayout nativeFrame = new FrameLayout(activity);
        nativeFrame.addView(new TextView(activity));
        // A new AdManager, separate from the activity's own helper, so only these two containers
        // are affected.
        AdManager manager = new AdManager(activity);
        manager.loadBannerAd(allowed, true, banner, admobId, fbId, "TEST_");
        manager.loadNativeAd(allowed, true, nativeFrame, admobId, fbId, false, "TEST_");
        ShadowLooper.idleMainLooper();
        return new ViewGroup[]{banner, nativeFrame};
    }

    /**
     * Each container must be GONE and hold exactly the given number of children; a remaining child
     * must be the placeholder TextView, which shows that no ad view was added.
     */
    static void assertHidden(ViewGroup[] containers, int children) {
        for (ViewGroup container : containers) {
            assertEquals(View.GONE, container.getVisibility());
            assertEquals(children, container.getChildCount());
            assertTrue(children == 0 || container.getChildAt(0) instanceof TextView);
        }
    }

    @Test
    public void containersHideWhenAdsAreOffIdsEmptyNetworkDownOrPremium() {
        MainActivity activity = home(true);
        // Ads switched off, and both unit ids empty: hidden and emptied.
        assertHidden(ask(activity, false, "a", "f"), 0);
        // Empty ids for both networks give the same result as ads switched off.
        assertHidden(ask(activity, true, "", ""), 0);

        // Premium users see no ads.
        AdPolicy.getInstance(activity).setPremium(true);
        assertHidden(ask(activity, true, "a", "f"), 0);
        // Premium is switched back off so that the network case below tests only the network.
        AdPolicy.getInstance(activity).setPremium(false);

        // Network down: hidden, and no ad comes.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // With the network down the containers are hidden but keep their placeholder, so 1 child
        // is expected rather than 0.
        assertHidden(ask(activity, true, "a", "f"), 1);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The show runs in a coroutine that hands back to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last poll.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void interstitialShowsAndTheTwoSecondGapBlocksASecondShow() throws Exception {
        InterstitialHelper helper = InterstitialHelper.INSTANCE;
        MainActivity activity = home(true);
        helper.loadInterstitial(activity, true, true, true, "TEST_");
        ShadowLooper.idleMainLooper();
        Object first = helper.getAdmobAd();
        assertNotNull(first);
        // One ad per process: a second load keeps it.
        helper.loadInterstitial(activity, true, true, true, "TEST_");
        ShadowLooper.idleMainLooper();
        assertSame(first, helper.getAdmobAd());

        // The exit flow shows the loading dialog until the ad is shown; the impression reloads.
        helper.showAndLoadInterstitial(activity, true, true, true, "TEST_");
        // The dialog shows at once, before the looper has run.
        assertTrue(LoadingDialog.INSTANCE.getDialog().isShowing());
        // A last-shown time other than 0 marks the impression.
        waitFor(() -> helper.getLastShownTime() != 0L);
        ShadowLooper.idleMainLooper();
        assertFalse(LoadingDialog.INSTANCE.getDialog().isShowing());
        Object reloaded = helper.getAdmobAd();
        assertNotNull(reloaded);
        // The reload must produce a new ad object, not keep the shown one.
        assertNotSame(first, reloaded);

        // Within 2 s of the impression the held ad stays unshown.
        long shownAt = helper.getLastShownTime();
        // This call comes right after the impression, so it falls inside the gap; the 200 ms sleep
        // gives the coroutine time to act before the checks.
        helper.showAndLoadInterstitial(activity, true, true, false, "TEST_");
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertSame(reloaded, helper.getAdmobAd());
        // An unchanged last-shown time shows that no impression happened.
        assertEquals(shownAt, helper.getLastShownTime());

        // A Facebook interstitial shows once the gap has passed.
        helper.loadInterstitial(activity, true, false, false, "TEST_");
        ShadowLooper.idleMainLooper();
        assertTrue(helper.getFbAd().isAdLoaded());
        // Moves the recorded impression 2000 ms into the past, so the two-second gap counts as
        // passed.
        helper.setLastShownTime(shownAt - 2000L);
        helper.showAndLoadInterstitial(activity, true, false, false, "TEST_");
        // The held Facebook ad is cleared when it is shown, so its becoming null marks the show.
        waitFor(() -> helper.getFbAd() == null);
        // The show records a time later than the back-dated one.
        assertTrue(helper.getLastShownTime() > shownAt - 2000L);
    }

    @Test
    public void aFailedLoadClearsTheInterstitial() {
        InterstitialHelper helper = InterstitialHelper.INSTANCE;
        MainActivity activity = home(true);
        helper.loadInterstitial(activity, true, true, false, "TEST_");
        ShadowLooper.idleMainLooper();
        assertNotNull(helper.getAdmobAd());
        // Pretends a load is in progress, so the test can check that the failure callback resets
        // the flag.
        helper.setLoading(true);
        // The callback is called directly with a no-fill error instead of waiting for a real
        // failure.
        new InterstitialHelper.AdmobLoadCallback().onAdFailedToLoad(new LoadAdError("No fill"));
        assertNull(helper.getAdmobAd());
        assertFalse(helper.getLoading());

        helper.loadInterstitial(activity, true, false, false, "TEST_");
        com.facebook.ads.InterstitialAd fbAd = helper.getFbAd();
        // The Facebook load is still in progress right after the call, because the looper has not
        // run yet.
        assertTrue(helper.getLoading());
        new FbInterstitialListener(false).onError(fbAd, new com.facebook.ads.AdError());
        assertNull(helper.getFbAd());
        assertFalse(helper.getLoading());
        // The next load starts a fresh ad.
        helper.loadInterstitial(activity, true, false, false, "TEST_");
        // After the failure, a new load must create a new ad object rather than reuse the failed
        // one.
        assertNotSame(fbAd, helper.getFbAd());
    }
}
