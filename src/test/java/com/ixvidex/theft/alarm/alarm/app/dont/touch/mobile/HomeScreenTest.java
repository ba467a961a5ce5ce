/*
 * Tests the home screen: each entry starting its screen, the side menu, the rating dialog on back,
 * and the custom-ad slider filled from remote config values. setUp turns all ads off, clears held
 * interstitials and registers a store activity for the rating link, so that link resolves. tap()
 * clicks a view, then advances the main looper 500 ms, and next() pops the next started activity,
 * null if there is none.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.firebase.FirebaseApp;

import ads.InterstitialHelper;
import app.alarm.ui.DispatchingCallback;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The app's package name is appended to build the rating and share link.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The splash screen starts Firebase before home opens.
        FirebaseApp.e(app);
        AppConfig.splashPending = false;
        AppConfig.bannerEnable = false;
        AppConfig.nativeMainEnable = false;
        AppConfig.interExitEnable = false;
        InterstitialHelper.INSTANCE.setAdmobAd(null);
        InterstitialHelper.INSTANCE.setFbAd(null);
        // A store app answers the rating link.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // The registered intent matches exactly the ACTION_VIEW link the rate entry sends.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + app.getPackageName())), store);
    }

    static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets the tap animation run to its end.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachHomeEntryStartsItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pairs of a home entry's view id and the screen class it must start.
        Object[][] entries = {
                {R.id.chargingAlarm_layout, ChargerRemovalAlert.class},
                {R.id.intruder_layout, IntruderAlert.class},
                {R.id.antitouch_layout, MotionDetection.class},
                {R.id.pocket_layout, PickPocketAlarmActivity.class},
                {R.id.profile_layout, WrongPasswordAlarmActivity.class},
                {R.id.battery_layout, BatteryNotificationActivity.class},
        };
        for (Object[] entry : entries) {
            tap(activity, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), next(activity).getComponent().getClassName());
            // tapLock must be 0 again after the 500 ms idle, before the next entry is tapped.
            assertEquals(0, activity.tapLock);
        }

        // The menu's entries.
        tap(activity, R.id.menubtn);
        tap(activity, R.id.faceluck_layout);
        assertEquals(com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.TutorialActivity.class.getName(),
                next(activity).getComponent().getClassName());
        tap(activity, R.id.policylayout);
        assertEquals(PrivacyPolicyActivity.class.getName(), next(activity).getComponent().getClassName());
        tap(activity, R.id.rate_layout);
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate entry opens the store page for this app's package.
        assertEquals(STORE + app.getPackageName(), rate.getDataString());
        tap(activity, R.id.share_layout);
        Intent share = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // Share wraps an ACTION_SEND intent in a chooser; the shared text carries the store link.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + app.getPackageName()));

        // The premium screen replaces home.
        tap(activity, R.id.getPremiumBtn1);
        assertEquals(GetPremiumScreen.class.getName(), next(activity).getComponent().getClassName());
        // Going to premium also finishes home.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View panel = activity.findViewById(R.id.menu_panel);
        // The menu panel starts hidden, opens on menubtn, closes on close_menuloayout, and starts
        // no screen.
        assertEquals(View.GONE, panel.getVisibility());
        tap(activity, R.id.menubtn);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(activity, R.id.close_menuloayout);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(next(activity));
    }

    static RatingBar backToRatingDialog(MainActivity activity) {
        // Back does not leave at once; it shows the activity's ratingDialog, and the helper
        // returns that dialog's RatingBar.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() == activity.ratingDialog);
        return activity.ratingDialogView.findViewById(R.id.ratingbar);
    }

    @Test
    public void backShowsTheRatingDialogAndARatingTakesItsPath() {
        AppConfig.interExitEnable = true;
        // Exit interstitials are switched on with priority true, so the back press loads an AdMob
        // ad.
        AppConfig.interExitPriority = true;
        MainActivity high = Robolectric.buildActivity(MainActivity.class).setup().get();
        RatingBar stars = backToRatingDialog(high);
        ShadowLooper.idleMainLooper();
        // The exit interstitial is preloaded.
        assertNotNull(InterstitialHelper.INSTANCE.getAdmobAd());
        // Four stars send the user to the store page and finish home.
        stars.setRating(4f);
        assertEquals(STORE + app.getPackageName(), next(high).getDataString());
        assertTrue(high.isFinishing());

        MainActivity low = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two stars thank the user with a toast, start nothing and still finish home.
        backToRatingDialog(low).setRating(2f);
        assertEquals("Thank For Your FeedBack", ShadowToast.getTextOfLatestToast());
        assertNull(next(low));
        assertTrue(low.isFinishing());
    }

    static void remoteConfigAnswers(MainActivity activity, String icons) {
        // Each value holds entries split by "@@@": two titles, two descriptions and two store
        // links, with the icons given by the caller.
        Map<String, String> values = new HashMap<>();
        values.put("anti_theft_custom_ad_title", "First@@@Second");
        values.put("anti_theft_custom_ad_desc", "One@@@Two");
        values.put("anti_theft_custom_ad_link", STORE + "one.app@@@" + STORE + "two.app");
        values.put("anti_theft_custom_ad_icon", icons);
        activity.remoteConfig.h.c.setAll(values);
        // onComplete(null) on a DispatchingCallback for the activity is expected to rebuild the
        // slider from these values.
        new DispatchingCallback(activity).onComplete(null);
    }

    @Test
    public void sliderFillsFromCustomAdValuesAndSkipsWhenOneIsEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        remoteConfigAnswers(activity, "a.png@@@b.png");
        assertEquals(2, activity.pagerAdapter.getItemCount());
        assertEquals("First", firstText(activity.idViewPager));
        // After 2000 ms the slider moves on to index 1, which shows "Second".
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(1, activity.slideIndex);
        assertEquals("Second", firstText(activity.idViewPager));
        assertTrue(activity.idViewPager.getHeight() > 0);

        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty icons value means no slider is built: the adapter stays null and the index
        // stays 0.
        remoteConfigAnswers(empty, "");
        assertNull(empty.pagerAdapter);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(0, empty.slideIndex);
        assertEquals(0, empty.idViewPager.getChildCount());
        // With no slides the slider takes no room on the home screen.
        assertEquals(0, empty.idViewPager.getHeight());

        // A link without "id=" names no package: it is shown, not a crash.
        MainActivity web = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A single set of values whose link is not a store link.
        web.remoteConfig.h.c.setAll(Map.of("anti_theft_custom_ad_title", "Web", "anti_theft_custom_ad_desc", "Page",
                "anti_theft_custom_ad_link", "https://example.com/offer", "anti_theft_custom_ad_icon", "w.png"));
        new DispatchingCallback(web).onComplete(null);
        // The slide is still shown, one item long.
        assertEquals(1, web.pagerAdapter.getItemCount());
        assertEquals("Web", firstText(web.idViewPager));
    }

    static String firstText(View view) {
        // Depth-first: returns the text of the first TextView found in child order, or null when
        // the tree has none.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
