package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * When the user unlocks, failed attempts are reset both in memory and under "attempts_no", and any
 * alarm still playing is stopped.
 */
public class PhoneUnlockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            PasswordReceiver.failedAttempts = 0;
            SharedPreferences sharedPreferences = context.getSharedPreferences("prefrences", Context.MODE_PRIVATE);
            boolean isIntruderSelfieSwitchOn = sharedPreferences.getBoolean("intruder", false);
            SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor9 = sharedPreferences1.edit();
            editor9.putInt("attempts_no", 0);
            editor9.apply();
            // Releasing the player, nulling it and setting playbackStopped make a later unlock
            // skip this block. A player that exists but is not playing is left untouched.
            if (PasswordReceiver.mediaPlayer != null && !PasswordReceiver.playbackStopped ) {
                if (PasswordReceiver.mediaPlayer.isPlaying()) {
                    PasswordReceiver.mediaPlayer.pause();
                    PasswordReceiver.mediaPlayer.stop();
                    PasswordReceiver.mediaPlayer.release();
                    PasswordReceiver.mediaPlayer = null;
                    PasswordReceiver.playbackStopped = true;
                }
            }

            if (isIntruderSelfieSwitchOn) {
                if (PasswordReceiver.mediaPlayer != null && !PasswordReceiver.playbackStopped) {
                    if (PasswordReceiver.mediaPlayer.isPlaying()) {
                        PasswordReceiver.mediaPlayer.pause();
                        PasswordReceiver.mediaPlayer.stop();
                        PasswordReceiver.mediaPlayer.release();
                        PasswordReceiver.mediaPlayer = null;
                        PasswordReceiver.playbackStopped = true;
                    }
                }
            }
        }
    }
}
