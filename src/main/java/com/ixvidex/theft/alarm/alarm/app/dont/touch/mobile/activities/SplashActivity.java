/*
 * Shows a fullscreen splash and, after a delay, opens PasswrodMainActivity or MainActivity.
 * onCreate picks the delay. Only when PinStore holds neither a PIN nor a password does it show the
 * splash layout, load an interstitial and a native ad, and wait 6000 ms instead of 2000 ms. The
 * launch runnable is posted in onResume and removed in onPause and onDestroy. As a result, the
 * full delay restarts each time the activity returns to the foreground.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import ads.AdManager;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.constantt.TemplateViewRelative;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.nativeads.NativeAdListener;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage.PinStore;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class SplashActivity extends AppCompatActivity {
    public Handler handler;
    public Runnable launchRunnable;
    public PinStore prefHelper;
    public RelativeLayout splashLayout;
    public AdManager adManager;

    /**
     * Set in onCreate to 6000 or 2000 and read by onResume each time it posts the runnable.
     */
    public int delayMillis;


    public TemplateViewRelative templateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View Content and appear fullscreen without statusbar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        prefHelper = new PinStore(this);
        handler = new Handler();
        launchRunnable = new Runnable() { // Runnable for launching MainActivity or PasswordMainActivity based on requirements.
            @Override
            public void run() {
                // "switch" defaults to true, so when no value is stored yet the PIN setup screen
                // opens; PasswrodMainActivity stores false.
                if (prefHelper.prefs.getBoolean("switch", true)) {
                    startActivity(new Intent(SplashActivity.this, PasswrodMainActivity.class)); // If switch is on then launch PasswordMainActivity
                } else {
                    if(adManager != null){
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);

                        // With test device ids present, the intent is handed to showInterstitial
                        // and the runnable returns before the transition and finish() below.
                        if(adManager.testDeviceIds != null && adManager.testDeviceIds.length > 0){
                            adManager.showInterstitial(0,intent,true);
                            return;
                        }
                    }
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                // Reached after either startActivity call on the paths that do not return early.
                overridePendingTransition(R.anim.righttoleft0, R.anim.righttoleft1);
                finish();
            }
        };

        splashLayout = findViewById(R.id.splashLayout);
        templateView = findViewById(R.id.my_template);
        // Both stored values must be empty strings for the splash layout and ads to appear; any
        // stored PIN or password hides the layout and uses the short delay.
        if (prefHelper.getPin().equals("") && prefHelper.getPassword().equals("")) {
            splashLayout.setVisibility(View.VISIBLE);

            adManager = new AdManager(this, 1);
            adManager.load();

            String adUnitId = getString(R.string.native_ad_id);
            NativeAdListener nativeAdListener = new NativeAdListener(this);
            AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAdListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());

            delayMillis = 6000;

        } else {
            splashLayout.setVisibility(View.GONE);
            delayMillis = 2000;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the pending runnable stops it from starting an activity after this one is
        // destroyed.
        if (handler != null && launchRunnable != null) {
            handler.removeCallbacks(launchRunnable);
        }
        if(adManager != null)
            adManager.destroy();
    }


    @Override
    public void onPause() {
        super.onPause();

        // Leaving during the splash cancels navigation; onResume reposts it with the full delay,
        // not the time that was left.
        if (handler != null && launchRunnable != null) {
            handler.removeCallbacks(launchRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (handler != null && launchRunnable != null) {
            // delayMillis is already set, because onCreate runs before the first onResume.
            handler.postDelayed(launchRunnable, delayMillis);
        }
    }
}
