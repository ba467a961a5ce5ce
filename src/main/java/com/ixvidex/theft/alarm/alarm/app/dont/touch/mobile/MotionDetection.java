/*
 * Settings screen for motion detection. The switch mirrors getAntiTouchState and is refreshed in
 * onResume. The seekbar maps its progress into bands that store a sensitivity level and write
 * AppConfig.motionIntervalSeconds. onCreate restores the stored level by moving the seekbar, so
 * the restore passes through onProgressChanged and rewrites both values. Ads follow the same
 * banner, native and interstitial pattern as the other screens, using anti-touch keys.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ads.AdManager;
import ads.InterstitialHelper;

import config.AppConfig;

import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.MotionClickListener;
import app.alarm.ui.ToggleListener;

@SuppressWarnings("deprecation")
public class MotionDetection extends AnimatedActivity implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Read by BackgroundTimer, which dismisses it when the countdown ends. Nothing assigns it: this
     * screen arms without a countdown dialog, so it stays null.
     */
    public static Dialog countdownDialog;

    public SeekBar sensitivitySeekBar;
    /**
     * Checked when getAntiTouchState returns 1; the state is read in onCreate and again in
     * onResume.
     */
    public SwitchCompat motionSwitch;
    public TextView levelText;


    public AdManager adHelper;

    @Override
    public void onBackPressed() {

        // The anti-touch interstitial is requested, and then the activity finishes in every case.
        InterstitialHelper.INSTANCE.showAndLoadInterstitial(
                this,
                AppConfig.interAntiTouchEnable,
                AppConfig.interAntiTouchPriority,
                false,          // exit_ads
                "ANTI_TOUCH_"       // Sharedpref value
        );
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motiondetect);
        adHelper = new AdManager(this);



// Load the banner or fallback

        LinearLayout adLayout = findViewById(R.id.adView);

        if (AppConfig.bannerEnable && AppConfig.isAdsAllowed(MotionDetection.this)) {
            adLayout.setVisibility(View.VISIBLE);
            adHelper.loadBannerAd(
                    AppConfig.bannerEnable,
                    AppConfig.bannerPriority,
                    adLayout,
                    getString(R.string.BannerAd),
                    getString(R.string.BannerAdFb),
                    "MOTION_DETECTION_"
            );
        } else {
            adLayout.setVisibility(View.GONE);
        }
        Bundle b = getIntent().getExtras();
        if(b != null) {
            // Preloading happens only when extras exist; the default of true means that only an
            // explicit false for fromActivity skips it.
            if (b.getBoolean("fromActivity", true)) {
                InterstitialHelper.INSTANCE.loadInterstitial(
                        this,
                        AppConfig.interAntiTouchEnable,
                        AppConfig.interAntiTouchPriority,
                        false,
                        // exit_ads
                        "ANTI_TOUCH_" // SharedPref counter key
                );
            }
        }
        // Assign Views to the XML
        sensitivitySeekBar = findViewById(R.id.sensitivitySeekBar);
        motionSwitch = findViewById(R.id.motionSwitch);
        levelText = findViewById(R.id.levelText);



        // Bind events
        sensitivitySeekBar.setOnSeekBarChangeListener(this);

        int motionPref = settings.getAntiTouchState();
        // The switch is restored before ToggleListener is attached, so this setChecked runs no
        // toggle logic. The same call in onResume comes after the listener is attached and runs it
        // when the stored state differs from the switch.
        motionSwitch.setChecked(motionPref == 1);

        // A stored level outside 1..5 leaves the seekbar and label as they are. The seekbar
        // listener is already attached, so a setProgress that changes the progress runs
        // onProgressChanged. That call stores the level of the band the progress falls in, so
        // each level is restored with a progress inside its own band.
        int motion = settings.getSensitivityLevel();
        if (motion == 1) {
            // Level 1 sets progress 10, which is below the lowest band. As traced in
            // onProgressChanged, the bar moves to 20 and the call ends with level 1 and 120 s
            // stored, while the label shows "2".
            sensitivitySeekBar.setProgress(10);
            levelText.setText("2");
        } else if (motion == 2) {
            sensitivitySeekBar.setProgress(20);
            levelText.setText("2");
        } else if (motion == 3) {
            sensitivitySeekBar.setProgress(60);
            levelText.setText("3");
        } else if (motion == 4) {
            sensitivitySeekBar.setProgress(80);
            levelText.setText("4");
        } else if (motion == 5) {
            sensitivitySeekBar.setProgress(100);
            levelText.setText("5");
        }
        boolean nativeAllowed = AppConfig.isAdsAllowed(MotionDetection.this);
        adHelper.largeNativeAd = true;
        adHelper.loadNativeAd(
                AppConfig.nativeMotionEnable,
                AppConfig.nativeMotionPriority,
                findViewById(R.id.fl_adplaceholder),
                getString(R.string.NativeAd),
                getString(R.string.NativeAdFb),nativeAllowed,
                "MOTION_DETECTION_");
        motionSwitch.setOnCheckedChangeListener(new ToggleListener(this));

        findViewById(R.id.backbtn).setOnClickListener(new MotionClickListener(this, 0));
        findViewById(R.id.skipbtn).setOnClickListener(new MotionClickListener(this, 1));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroy native ad if needed
        if (adHelper != null) {
            adHelper.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    /**
     * Bands: 20–39 gives level 2 at 120 s, 40–59 gives 3 at 90 s, 60–79 gives 4 at 55 s, and 80–100
     * gives 5 at 40 s. For example, progress 65 shows "4" and sets 55 seconds.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        try {
            // Progress under 20 is clamped to 20, and setProgress calls this method again with 20,
            // which stores level 2 and 120 s. This call then continues: for progress 1 to 19 the
            // next check overwrites the level with 1, so progress 10 ends at level 1 and 120 s,
            // while progress 0 matches no later check and keeps level 2.
            if (progress < 20) {
                seekBar.setProgress(20);
            }
            if (progress > 0 && progress < 20) {
                levelText.setText("2");
                settings.setSensitivityLevel(1);
                // motionIntervalSeconds is a static field in AppConfig, so any other code that
                // reads it sees the last band chosen on this screen.
                AppConfig.motionIntervalSeconds = 120;
            }

            if (progress >= 20 && progress < 40) {
                levelText.setText("2");
                settings.setSensitivityLevel(2);
                AppConfig.motionIntervalSeconds = 120;
            }
            if (progress >= 40 && progress < 60) {
                levelText.setText("3");
                settings.setSensitivityLevel(3);
                AppConfig.motionIntervalSeconds = 90;
            }
            if (progress >= 60 && progress < 80) {
                levelText.setText("4");
                settings.setSensitivityLevel(4);
                AppConfig.motionIntervalSeconds = 55;
            }
            if (progress >= 80 && progress <= 100) {
                levelText.setText("5");
                settings.setSensitivityLevel(5);
                AppConfig.motionIntervalSeconds = 40;
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every return to the foreground, so the switch shows the stored state rather
        // than whatever it showed when the screen was left.
        int motionPref = settings.getAntiTouchState();
        motionSwitch.setChecked(motionPref == 1);
        if (adHelper != null) {
            adHelper.resume();
        }
    }

}
