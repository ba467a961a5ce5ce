/*
 * Robolectric tests for the older screens: the splash screen's timed routing, the privacy and
 * tutorial screens, the uninstall information screen and the unlock receiver. Splash timing is
 * checked by moving the main looper clock to just before and just after each delay. nextScreen
 * then reads which activity a screen started. Screens from the activities package are named in
 * full, since PrivacyPolicyActivity exists both there and in the test's own package. showsText
 * walks the view tree depth first for a TextView with exactly the given text.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.TutorialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import config.AppConfig;
import prefs.AdPolicy;

/** The older splash's routes, the information screens and the unlock receiver. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    /**
     * One application shared by every test in this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Cleared so the unlock test's null check sees only the player it sets.
        AppConfig.mediaPlayer = null;
    }

    private String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, so asserts can check that no route has happened yet.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashWithoutPinShowsAdAndSendsNewUserToSetPin() {
        com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.SplashActivity splash =
                Robolectric.buildActivity(com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.SplashActivity.class).setup().get();
        // At 5800 ms the splash and ad view still show with no route; 200 ms more reaches 6000 ms
        // and the PIN setup screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5800));
        assertEquals(View.VISIBLE, splash.splashLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.templateView.getVisibility());
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.PasswrodMainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());

        // With the lock off and no test device ids, the splash still opens the main screen.
        app.getSharedPreferences("prefrences", 0).edit().putBoolean("switch", false).commit();
        com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.SplashActivity plain =
                Robolectric.buildActivity(com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.SplashActivity.class).setup().get();
        plain.adManager.testDeviceIds = new String[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(MainActivity.class.getName(), nextScreen(plain));
        assertTrue(plain.isFinishing());
    }

    @Test
    public void splashWithPinWaitsTwoSecondsAndOpensMain() {
        // A saved PIN hides the splash layout; 1800 ms starts nothing, and 200 ms more reaches
        // 2000 ms and opens main.
        app.getSharedPreferences("prefrences", 0).edit().putString("setPass", "1234").putBoolean("switch", false).commit();
        com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.SplashActivity splash =
                Robolectric.buildActivity(com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.splashLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyScreensShowTheirText() {
        // Both privacy screens must show the same string resource word for word.
        String text = app.getString(R.string.privacy_policy_text);
        Activity root = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        Activity old = Robolectric.buildActivity(com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.PrivacyPolicyActivity.class).setup().get();
        for (Activity activity : new Activity[]{root, old}) {
            assertTrue(showsText(activity.getWindow().getDecorView(), text));
        }
    }

    @Test
    public void tutorialPagesAndBackCloses() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.pager);
        assertTrue(showsText(pager, "Charger Removal Alarm"));
        // Index 3 is the fourth page.
        pager.setCurrentItem(3);
        assertTrue(showsText(pager, "Anti Touch Alarm"));
        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void uninstallInformationContinuesAndBacksToMain() {
        // Continue and back both lead to the main screen and close this one.
        Uninstalinformation info = Robolectric.buildActivity(Uninstalinformation.class).setup().get();
        info.continueButton.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(info));
        assertTrue(info.isFinishing());
        Uninstalinformation back = Robolectric.buildActivity(Uninstalinformation.class).setup().get();
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextScreen(back));
        assertTrue(back.isFinishing());
    }

    @Test
    public void unlockResetsAttemptsAndStopsPlayingAlarm() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("attempts_no", 3).commit();
        // Called first so AdPolicy.prefs is set before it is written.
        AdPolicy.getInstance(app);
        AdPolicy.prefs.edit().putInt("setWrongPassFailedPasswordCounter", 2).commit();
        AppConfig.mediaPlayer = new MediaPlayer();
        // STARTED marks the player as playing without giving it a data source.
        shadowOf(AppConfig.mediaPlayer).setState(ShadowMediaPlayer.State.STARTED);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Delivers the unlock broadcast; afterwards the attempts go 3 to 0, the counter goes 2 to
        // 1 and the player is released to null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("attempts_no", -1));
        assertEquals(1, AdPolicy.prefs.getInt("setWrongPassFailedPasswordCounter", -1));
        assertNull(AppConfig.mediaPlayer);
    }

    private static boolean showsText(View view, String text) {
        // Only an exact match counts; a TextView with longer text fails.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
