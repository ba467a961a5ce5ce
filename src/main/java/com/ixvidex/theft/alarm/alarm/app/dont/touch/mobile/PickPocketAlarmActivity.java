/*
 * Pocket alarm screen. pocketSwitch mirrors getPickpocketState in onCreate and onResume, its
 * changes go to ToggleListener, and the skip and back buttons go to PickPocketClickListener. The
 * activity is also a sensor listener: a reading closer than proximitySensor's maximum range sets
 * AppConfig.pocketAlarmOn and unregisters the listener. Ads follow the same banner, native and
 * interstitial pattern as the other screens, using pick-pocket keys.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import ads.AdManager;
import ads.InterstitialHelper;

import config.AppConfig;

import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.PickPocketClickListener;
import app.alarm.ui.ToggleListener;

@SuppressWarnings("deprecation")
public class PickPocketAlarmActivity extends AnimatedActivity implements SensorEventListener{
    public static final int DEFAULT_STATE = 0;
    public AdManager adHelper;

    // Sensors
    public SensorManager sensorManager;
    /**
     * getMaximumRange on this sensor sets the cut-off: any reading below it counts as something
     * near.
     */
    public Sensor proximitySensor;

    // Views
    public SwitchCompat pocketSwitch;
    @Override
    public void onBackPressed() {

        // The pick-pocket interstitial is requested, and then the activity finishes in every case.
        InterstitialHelper.INSTANCE.showAndLoadInterstitial(
                this,
                AppConfig.interPickPocketEnable,
                AppConfig.interPickPocketPriority,
                false,          // exit_ads
                "PICK_POCKET_"       // Sharedpref value
        );
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adHelper = new AdManager(this);


        setContentView(R.layout.activity_pocket_alarm);
// Load the banner or fallback

        LinearLayout adLayout = findViewById(R.id.adView);

        if (AppConfig.bannerEnable && AppConfig.isAdsAllowed(PickPocketAlarmActivity.this)) {
            adLayout.setVisibility(View.VISIBLE);
            adHelper.loadBannerAd(
                    AppConfig.bannerEnable,
                    AppConfig.bannerPriority,
                    adLayout,
                    getString(R.string.BannerAd),
                    getString(R.string.BannerAdFb),
                    "PICK_POCKET_ALARM_"
            );
        } else {
            adLayout.setVisibility(View.GONE);
        }
        Bundle b = getIntent().getExtras();
        if(b != null) {
            // Preloading happens only when extras exist; a missing fromActivity key counts as
            // true.
            if (b.getBoolean("fromActivity", true)) {
                InterstitialHelper.INSTANCE.loadInterstitial(
                        this,
                        AppConfig.interPickPocketEnable,
                        AppConfig.interPickPocketPriority,
                        false,
                        // exit_ads
                        // SharedPref counter key
                        "PICK_POCKET_"
                );
            }
        }

        // Views
        pocketSwitch = findViewById(R.id.pocketSwitch);


        boolean nativeAllowed = AppConfig.isAdsAllowed(PickPocketAlarmActivity.this);
        adHelper.largeNativeAd = true;
        adHelper.loadNativeAd(
                AppConfig.nativePocketEnable,
                AppConfig.nativePocketPriority,
                findViewById(R.id.fl_adplaceholder),
                getString(R.string.NativeAd),
                getString(R.string.NativeAdFb),nativeAllowed,
                "PICK_POCKET_");


        // Assign values to the variable
        int motionPref = settings.getPickpocketState();
        // The switch is restored before ToggleListener is attached, so this restore runs no toggle
        // logic. onResume's setChecked comes after the listener is attached and runs it only when
        // the stored state differs from the switch.
        pocketSwitch.setChecked(motionPref == DEFAULT_STATE + 1);

        pocketSwitch.setOnCheckedChangeListener(new ToggleListener(this));

        findViewById(R.id.skipbtn).setOnClickListener(new PickPocketClickListener(this, 0));
        findViewById(R.id.backbtn).setOnClickListener(new PickPocketClickListener(this, 1));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For a proximity sensor, values[0] is the distance in centimetres. Many sensors report
        // only near and far, with far equal to the maximum range, so with a range of 5 a reading
        // of 0 triggers and a reading of 5 does not.
        float su = sensorEvent.values[0];
        // Something is closer than the sensor's maximum range
        if (su < proximitySensor.getMaximumRange()) {
            AppConfig.pocketAlarmOn = true;



            // Unregistering on the first near reading makes this act once per registration; no
            // later readings arrive until the listener is registered again.
            if (sensorManager != null) sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroy();
        }

        // Releases the sensor listener when the screen is destroyed, in case no near reading ever
        // unregistered it.
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int motionPref1 = settings.getPickpocketState();
        pocketSwitch.setChecked(motionPref1 == DEFAULT_STATE + 1);
        if (adHelper != null) {
            adHelper.resume();
        }
    }

}
