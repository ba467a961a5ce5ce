/*
 * Runs the settings screen. It loads the saved sound, vibration and tone values into their views,
 * then hands each tap to a SettingsClickListener tagged with a code: 0 for the vibrate row, 1 for
 * the sound box, 2 for the vibrate box, 3 for the tone row and 4 for back. A native ad goes into
 * the ad container, and its AdManager is paused, resumed and destroyed along with the activity.
 * Pressing back stops any tone that mediaPlayer is playing before the screen closes.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdManager;
import config.AppConfig;
import prefs.AdPolicy;
import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.SettingsClickListener;

public class SettingsActivity extends AnimatedActivity  {
    public static final int DEFAULT_FLAG = 0;
    public AdManager adHelper;
    public CheckBox soundCheckBox;
    public CheckBox vibrateCheckBox;
    public TextView toneLabel;
    public androidx.appcompat.app.AlertDialog toneDialog;
    public View tonePickerView;
    public android.view.View passwordDialogView;
    public androidx.appcompat.app.AlertDialog passwordDialog;
    public int pendingTone;
    public MediaPlayer mediaPlayer;
    /**
     * The label shows this value only until onCreate replaces it with the saved tone index.
     */
    public int toneIndex = 1;


    @Override
    public void onBackPressed() {
        // Stopping the tone first keeps a tone preview from playing on after the screen is gone.
        stopAlarmSound();
        SettingsActivity.this.finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        soundCheckBox = findViewById(R.id.sound_checkbox);
        toneLabel  = findViewById(R.id.tone_label);
        vibrateCheckBox = findViewById(R.id.vibrate_checkbox);
        final LinearLayout vibrate = findViewById(R.id.vibrate);
        LinearLayout tone  = findViewById(R.id.tone);
        vibrate.setOnClickListener(new SettingsClickListener(this,0));

            // This flag goes to loadNativeAd alongside the per-screen enable flag and priority,
            // and "SETTING_" tags this screen's ad.
            boolean adsAllowed = AppConfig.isAdsAllowed(this);
            adHelper = new AdManager(this);
            adHelper.largeNativeAd = true;
            FrameLayout adContainerView = findViewById(R.id.adView);

            String admobKey = getString(R.string.admob_feed_app_native_id);
            String facebookKey = getString(R.string.fb_feed_native_id);
            adHelper.loadNativeAd(AppConfig.nativeSettingEnable,AppConfig.nativeSettingPriority,adContainerView,admobKey,facebookKey,adsAllowed,"SETTING_");

            toneIndex = settings.getToneIndex();
            toneLabel.setText("Tone "+toneIndex);
            // The sound state comes straight from the "isOn" preference, defaulting to off, while
            // vibration and tone are read through settings.
            boolean isOn = AdPolicy.prefs.getBoolean("isOn", false);
            soundCheckBox.setChecked(isOn);
            boolean isVibrate = settings.isVibrationEnabled();
            vibrateCheckBox.setChecked(isVibrate);
            // The listeners are attached after the boxes are set, so restoring saved state does
            // not count as a user tap.
            soundCheckBox.setOnClickListener(new SettingsClickListener(this,1));
            vibrateCheckBox.setOnClickListener(new SettingsClickListener(this,2));
            toneIndex = settings.getToneIndex();
            toneLabel.setText("Tone "+toneIndex);
            tone.setOnClickListener(new SettingsClickListener(this,3));

            findViewById(R.id.btn_back).setOnClickListener(new SettingsClickListener(this,4));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }





    /**
     * The player is stopped and released only while it is playing. Any exception from the player
     * is swallowed, so back still finishes.
     */
    public void stopAlarmSound() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
        }
    }
}
