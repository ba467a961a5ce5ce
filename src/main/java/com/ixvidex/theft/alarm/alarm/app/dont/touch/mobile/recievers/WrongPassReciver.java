/*
 * Handles the wrong-password feature the same way as the intruder receiver, but without picture
 * capture. Failed unlocks increment a preference counter. Reaching the configured attempt count
 * resets it and, depending on settings, plays a looping ringtone through the shared
 * AppConfig.mediaPlayer and vibrates for ten seconds. A successful unlock stops the sound when
 * wrong-pass mode is not 0 and cancels vibration. Its counter and threshold keys are separate from
 * the intruder ones, so the two counts never share a value.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.recievers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.UserHandle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import config.AppConfig;

import app.alarm.ui.PreferenceUtils;

import prefs.AdPolicy;

public class WrongPassReciver extends DeviceAdminReceiver {
    public AdPolicy settings;

    @Override
    public void onEnabled(Context context, Intent intent) {
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        // On API 26+ the three-argument overload's base implementation also forwards here, so a
        // stop can run twice per unlock.
        super.onPasswordSucceeded(context, intent);
        stopWrongPassAlarm(context);
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent, UserHandle user) {
        super.onPasswordSucceeded(context, intent, user);
        stopWrongPassAlarm(context);
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        super.onPasswordFailed(context, intent);
        // Pairs with the check in the three-argument overload so each failure is counted once on
        // any API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            triggerWrongPassAlarm(context);
        }
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent, UserHandle user) {
        super.onPasswordFailed(context, intent, user);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            triggerWrongPassAlarm(context);
        }
    }

    /**
     * Example: with ringtoneAfterAttemptsWrongPass at 2 and the counter at 1, the first failure
     * stores 2. The second finds 2 >= 2, resets to 1 and raises the alarm. The counter reads as 1
     * when its key is absent.
     */
    public final void triggerWrongPassAlarm(Context context) {
        settings = AdPolicy.getInstance(context);
        int counter = AdPolicy.prefs.getInt("setWrongPassFailedPasswordCounter", 1);
        // The alarm goes off once the failed-attempt counter reaches the configured number
        if (counter >= AdPolicy.prefs.getInt("ringtoneAfterAttemptsWrongPass", 1)) {
            PreferenceUtils.putPreference(AdPolicy.prefs, "setWrongPassFailedPasswordCounter", 1);
            // With wrong-pass mode 0, only the vibration setting below applies.
            if (settings.getWrongPassMode() != 0) {
                if (context != null) {
                    settings = AdPolicy.getInstance(context);
                }
                // The previous shared player is stopped before the field is overwritten.
                if (settings.getWrongPassMode() != 0)
                    AppConfig.stopAlarm();
                // Values 1 to 6 select a sound. For any other value no new player is created, and
                // playAlarm acts on whatever AppConfig.mediaPlayer already holds.
                if (AdPolicy.getInstance(context).getRingtone() == 1) {
                    AppConfig.mediaPlayer = MediaPlayer.create(context, R.raw.alarm1);
                    AppConfig.mediaPlayer.setLooping(true);
                    AppConfig.mediaPlayer.setVolume(100, 100);
                } else if (AdPolicy.getInstance(context).getRingtone() == 2) {
                    AppConfig.mediaPlayer = MediaPlayer.create(context, R.raw.alarm2);
                    AppConfig.mediaPlayer.setLooping(true);
                    AppConfig.mediaPlayer.setVolume(100, 100);
                } else if (AdPolicy.getInstance(context).getRingtone() == 3) {
                    AppConfig.mediaPlayer = MediaPlayer.create(context, R.raw.alarm3);
                    AppConfig.mediaPlayer.setLooping(true);
                    AppConfig.mediaPlayer.setVolume(100, 100);
                } else if (AdPolicy.getInstance(context).getRingtone() == 4) {
                    AppConfig.mediaPlayer = MediaPlayer.create(context, R.raw.mosquitoes_sound);
                    AppConfig.mediaPlayer.setLooping(true);
                    AppConfig.mediaPlayer.setVolume(100, 100);
                } else if (AdPolicy.getInstance(context).getRingtone() == 5) {
                    AppConfig.mediaPlayer = MediaPlayer.create(context, R.raw.bike_horn);
                    AppConfig.mediaPlayer.setLooping(true);
                    AppConfig.mediaPlayer.setVolume(100, 100);
                } else if (AdPolicy.getInstance(context).getRingtone() == 6) {
                    AppConfig.mediaPlayer = MediaPlayer.create(context, R.raw.whistle_sound);
                    AppConfig.mediaPlayer.setLooping(true);
                    AppConfig.mediaPlayer.setVolume(100, 100);
                }
                AppConfig.playAlarm();
            }
            if (settings.isVibrationEnabled()) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                // API 26+ uses a VibrationEffect one-shot of 10,000 ms at default amplitude; older
                // releases use the plain duration call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(10000, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(10000);
                }
            }
        } else {
            // Below the threshold, only the stored counter changes.
            PreferenceUtils.putPreference(AdPolicy.prefs, "setWrongPassFailedPasswordCounter",
                    AdPolicy.prefs.getInt("setWrongPassFailedPasswordCounter", 1) + 1);
        }
    }

    /**
     * A null context does nothing; with a context, vibration is cancelled whatever the mode.
     */
    public final void stopWrongPassAlarm(Context context) {
        if (context != null) {
            settings = AdPolicy.getInstance(context);
            if (settings.getWrongPassMode() != 0)
                AppConfig.stopAlarm();
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.cancel();
        }
    }
}
