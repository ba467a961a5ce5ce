package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.github.javiersantos.piracychecker.LicenceRefusedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ads.InterstitialHelper;
import config.AppConfig;
import prefs.AdPolicy;

/**
 * The start at SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Before
    public void resetStatics() {
        AppConfig.splashDelay = 5;
        AppConfig.piracyCheckerEnable = false;
        AppConfig.interSplashEnable = false;
        AppConfig.premiumAfterSplash = false;
        AppConfig.passwordSet = false;
        InterstitialHelper.INSTANCE.setAdmobAd(null);
        InterstitialHelper.INSTANCE.setLoading(false);
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchLoadsDefaultsIntoAppConfigAndTheLicenceRefusalStaysInForce() {
        // The refusal finishes the splash in onCreate, so only create() runs, as on a device.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertNotNull(splash.findViewById(R.id.splashLayout));

        // Every flag of res/xml/remote_config_defaults.xml is saved, then loaded into AppConfig.
        assertEquals(3L, AdPolicy.prefs.getLong("at_sp_time", 0));
        assertTrue(AdPolicy.prefs.getBoolean("at_piracy_checker_enable", false));
        assertTrue(AdPolicy.prefs.getBoolean("show_premium_after_splash", false));
        assertTrue(AdPolicy.prefs.getBoolean("at_native_motion_detection_priority", false));
        assertEquals(3L, AppConfig.splashDelay);
        assertTrue(AppConfig.piracyCheckerEnable);
        assertTrue(AppConfig.interSplashEnable);
        assertTrue(AppConfig.premiumAfterSplash);
        assertTrue(AppConfig.nativeMotionPriority);

        // The licence check refuses: the refusal screen opens and the splash closes.
        assertNotNull(splash.piracyChecker);
        assertTrue(splash.isFinishing());
        assertEquals(LicenceRefusedActivity.class.getName(), nextScreen(splash));

        // The splash interstitial is preloaded; after the delay the start opens nothing more.
        ShadowLooper.idleMainLooper(AppConfig.splashDelay, TimeUnit.SECONDS);
        assertNotNull(InterstitialHelper.INSTANCE.getAdmobAd());
        assertNull(nextScreen(splash));
    }

    /**
     * Runs the start runnable behind the licence check: on a splash that is attached but not
     * created, so the check (and its refusal) never runs; settings is what onCreate would set.
     */
    private static String runStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.settings = AdPolicy.getInstance(splash);
        splash.delayPending = true;
        new SplashStartRunnable(splash).run();
        assertTrue(splash.isFinishing());
        assertTrue(AppConfig.splashPending);
        return nextScreen(splash);
    }

    @Test
    public void startRunnableOpensTheScreenTheFlagsName() {
        AppConfig.premiumAfterSplash = true;
        assertEquals(GetPremiumScreen.class.getName(), runStart());

        AppConfig.premiumAfterSplash = false;
        AdPolicy.getInstance(RuntimeEnvironment.getApplication()).setPasswordProtection(true);
        assertEquals(PasswordMainActivity.class.getName(), runStart());
        assertTrue(AppConfig.passwordSet);

        AdPolicy.getInstance(RuntimeEnvironment.getApplication()).setPasswordProtection(false);
        assertEquals(MainActivity.class.getName(), runStart());
        assertFalse(AppConfig.passwordSet);
    }

    @Test
    public void premiumUserGoesStraightToMainActivity() {
        AdPolicy.getInstance(RuntimeEnvironment.getApplication()).setPremium(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        // No remote config and no licence check for a premium user.
        assertNull(splash.remoteConfig);
        assertNull(splash.piracyChecker);
    }
}
