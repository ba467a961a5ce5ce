/*
 * Runs the launch screen. Premium users go straight to MainActivity. Everyone else gets Firebase
 * Remote Config set up from R.xml.remote_config_defaults, with its completion handed to
 * DispatchingCallback. If that setup throws, scheduleNext posts SplashStartRunnable after
 * splashDelay seconds. The handler's pending start is removed on pause and destroy and posted
 * again on resume while delayPending is set, so the start fires only while the screen is in front.
 * Purchase callbacks write the premium flag into settings.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.m_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

import config.AppConfig;
import prefs.AdPolicy;
import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.DispatchingCallback;
import app.alarm.ui.PreferenceUtils;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AnimatedActivity implements BillingManager.PurchaseListener {

    /**
     * This is set true in onCreate and onResume and false in onStop.
     */
    public boolean isResumed = false;
    public AdPolicy adPolicy;
    public FirebaseRemoteConfig remoteConfig;
    public Handler handler;
    public Runnable startRunnable;
    /**
     * scheduleNext sets this, and onResume reads it to post the delayed start again after a pause.
     */
    public boolean delayPending = false;
    public boolean checkDone = false;
    /**
     * This is never assigned in this class, but onDestroy tears it down when some other code has
     * set it.
     */
    public PiracyChecker piracyChecker;
    public String logTag = "SplashScreen";

    @Override
    public void onPurchased(Purchase purchase) {
        settings.setPremium(true);
    }

    @Override
    public void onNotPurchased() {
        settings.setPremium(false);
    }

    @Override
    public void onSkuDetailsLoaded(Map<String, SkuDetails> skuDetails) {
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isResumed = true;
        Log.i(logTag, "onCreate: true");
        adPolicy = AdPolicy.getInstance(this);
        // Until a tone has been chosen, every launch resets "ringtoneAlarm" to 1.
        if (!AdPolicy.prefs.getBoolean("istoneselected", false)) {
            PreferenceUtils.putPreference(AdPolicy.prefs, "ringtoneAlarm", 1);
        }
        // This check comes before setContentView and the handler setup, so premium users inflate
        // no layout and schedule nothing.
        if (settings.isPremium()) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        handler = new Handler();
        startRunnable = new SplashStartRunnable(this);
        try {
            FirebaseApp.e(this);
            remoteConfig = FirebaseRemoteConfig.c();
            remoteConfig.e(R.xml.remote_config_defaults);
            FirebaseRemoteConfig config = remoteConfig;
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            builder.b = 3L;
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(builder, null);
            Tasks.c(config.c, new com.google.firebase.remoteconfig.b_2(config, configSettings));
            remoteConfig.a().b(new DispatchingCallback(this));
        } catch (Exception e) {
            // If Firebase setup fails, the timed start still runs, so the app does not hang on the
            // splash screen.
            scheduleNext();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && startRunnable != null) {
            // Removing the callback keeps SplashStartRunnable from firing against a destroyed
            // activity.
            handler.removeCallbacks(startRunnable);
        }
        try {
            if (piracyChecker != null) {
                // The dialog fragment and fields q and r are cleared around a(), and any exception
                // here is only printed.
                m_2 dialogFragment = piracyChecker.q;
                if (dialogFragment != null) {
                    dialogFragment.k0(false, false);
                }
                piracyChecker.q = null;
                piracyChecker.a();
                piracyChecker.r = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing drops the pending start, but delayPending stays true, so onResume posts a full
        // new delay.
        if (handler != null && startRunnable != null) {
            handler.removeCallbacks(startRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        Log.i(logTag, "onResume: true");
        if (delayPending && handler != null && startRunnable != null) {
            // splashDelay is in seconds; for example, 3 becomes 3000L ms. A start still pending
            // from scheduleNext is replaced, so it runs once.
            handler.removeCallbacks(startRunnable);
            handler.postDelayed(startRunnable, AppConfig.splashDelay * 1000L);
        }
    }

    @Override
    public void onStop() {
        isResumed = false;
        Log.i(logTag, "onStop: false");
        super.onStop();
    }

    /**
     * This sets the flag and posts the delayed start. On the premium path handler is null, so only
     * the flag changes.
     */
    public final void scheduleNext() {
        try {
            delayPending = true;
        } catch (Exception ignored) {
        }
        if (handler != null && startRunnable != null) {
            handler.postDelayed(startRunnable, AppConfig.splashDelay * 1000L);
        }
    }


}
