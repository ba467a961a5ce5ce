package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.alarm.ui.PreferenceUtils;

import config.AppConfig;

import prefs.AdPolicy;

/**
 * When the user unlocks, failed attempts are reset both under WrongPassReciver's counter and under
 * "attempts_no", and any alarm still playing in the shared AppConfig.mediaPlayer (the player that
 * WrongPassReciver sounds the wrong-password alarm with) is stopped.
 */
public class PhoneUnlockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            AdPolicy.getInstance(context);
            PreferenceUtils.putPreference(AdPolicy.prefs, "setWrongPassFailedPasswordCounter", 1);
            SharedPreferences sharedPreferences = context.getSharedPreferences("prefrences", Context.MODE_PRIVATE);
            boolean isIntruderSelfieSwitchOn = sharedPreferences.getBoolean("intruder", false);
            SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor9 = sharedPreferences1.edit();
            editor9.putInt("attempts_no", 0);
            editor9.apply();
            // Releasing the player and nulling it make a later unlock skip this block. A player
            // that exists but is not playing is left untouched.
            if (AppConfig.mediaPlayer != null) {
                if (AppConfig.mediaPlayer.isPlaying()) {
                    AppConfig.mediaPlayer.pause();
                    AppConfig.mediaPlayer.stop();
                    AppConfig.mediaPlayer.release();
                    AppConfig.mediaPlayer = null;
                }
            }

            if (isIntruderSelfieSwitchOn) {
                if (AppConfig.mediaPlayer != null) {
                    if (AppConfig.mediaPlayer.isPlaying()) {
                        AppConfig.mediaPlayer.pause();
                        AppConfig.mediaPlayer.stop();
                        AppConfig.mediaPlayer.release();
                        AppConfig.mediaPlayer = null;
                    }
                }
            }
        }
    }
}
