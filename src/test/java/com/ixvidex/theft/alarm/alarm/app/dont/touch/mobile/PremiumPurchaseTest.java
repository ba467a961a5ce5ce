/*
 * Drives GetPremiumScreen through its billing flow under Robolectric. open builds the screen and
 * drains the main looper so the product details are in place. buy clicks the button, lets two
 * seconds of clock pass, checks that a ProxyBillingActivity was started and creates it with that
 * intent, so its answer returns through the looper. One case checks that this answer leaves
 * premium off and the screen open. Another skips the proxy and calls onPurchasesUpdated with code
 * OK and a PREMIUM_SKU purchase, then follows premium on into MainActivity and a later splash. The
 * last checks where back leads for each value of AppConfig.passwordSet.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import config.AppConfig;
import p2.d_2;
import prefs.AdPolicy;

/**
 * The premium purchase through the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {

    @Before
    public void resetStatics() {
        // passwordSet is a static that backGoesWherePasswordSetSays sets to true, so it is cleared
        // before every case to keep the back target at MainActivity unless a case sets it.
        AppConfig.passwordSet = false;
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the oldest intent it returns, so each call reads one
        // start; when none is left the helper yields null instead of throwing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Opens the screen; the SKU details come through the main thread's queue. */
    private static ActivityController<GetPremiumScreen> open() {
        ActivityController<GetPremiumScreen> controller = Robolectric.buildActivity(GetPremiumScreen.class).setup();
        // setup() only runs the lifecycle; until the queue is drained skuDetailsMap can still be
        // empty when a case reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps buy, lets the click animation end and answers the purchase page the flow started. */
    private static void buy(GetPremiumScreen screen) {
        screen.buyButton.performClick();
        // idle() alone runs only tasks already due; moving the clock two seconds also runs tasks
        // the click posted with a delay up to that length.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent flow = shadowOf(screen).getNextStartedActivity();
        // If the click started nothing, flow is null and this line throws a NullPointerException
        // rather than failing the comparison.
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        // Only create() runs on the proxy screen, so it is never resumed or shown.
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyWithTheUnpaidStandInLeavesPremiumOff() {
        GetPremiumScreen screen = open().get();
        assertTrue(screen.billingManager.billingClient.isReady());
        // Both preconditions must hold, a ready client and a loaded PREMIUM_SKU entry, or the
        // click could not reach the purchase page.
        assertNotNull(screen.skuDetailsMap.get(BillingManager.PREMIUM_SKU));

        buy(screen);
        // The unpaid answer reached the screen: it stored premium off.
        assertTrue(AdPolicy.prefs.contains("isPremium"));
        assertFalse(AdPolicy.getInstance(screen).isPremium());
        // After the refused answer the button accepts taps again, the screen stays, and nothing
        // new is started.
        assertTrue(screen.buyButton.isClickable());
        assertFalse(screen.isFinishing());
        assertNull(nextScreen(screen));
    }

    @Test
    public void paidPurchaseStoresPremiumAndTheNextLaunchGoesStraightToMain() throws Exception {
        GetPremiumScreen screen = open().get();
        screen.buyButton.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Here the proxy screen is only checked, never created, so the one answer the screen gets
        // is the one sent below.
        assertEquals(ProxyBillingActivity.class.getName(), nextScreen(screen));

        // The test answers paid itself, as the billing library would: OK with the bought product.
        d_2 ok = new d_2();
        ok.a = BillingClient.BillingResponseCode.OK;
        // The purchase is parsed from JSON holding only productId, set to PREMIUM_SKU, and the
        // list holds exactly that one purchase.
        screen.billingManager.onPurchasesUpdated(ok, Collections.singletonList(
                new Purchase("{\"productId\":\"" + BillingManager.PREMIUM_SKU + "\"}")));
        // Draining runs whatever onPurchasesUpdated posted before premium and the navigation are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdPolicy.getInstance(screen).isPremium());
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(screen));

        // A freshly created splash reads the stored premium flag, so reaching MainActivity shows
        // the flag outlived the purchase screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void backGoesWherePasswordSetSays() {
        AppConfig.passwordSet = true;
        GetPremiumScreen screen = open().get();
        // The on-screen back button is checked first; the second half uses the system back through
        // onBackPressed.
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(PasswordMainActivity.class.getName(), nextScreen(screen));

        AppConfig.passwordSet = false;
        // A new screen is opened because the first one is already finishing.
        screen = open().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
    }
}
