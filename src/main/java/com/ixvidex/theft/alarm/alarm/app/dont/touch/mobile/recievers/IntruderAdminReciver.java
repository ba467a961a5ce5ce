/*
 * Handles device-admin password events for the intruder feature. Failed unlock attempts are
 * counted in shared preferences. When the count reaches the configured threshold, the
 * picture-capture service starts and, depending on settings, a looping ringtone and a ten-second
 * vibration begin. A successful unlock stops the sound and vibration, and stops the capture
 * service if it is listed as running. Settings come from AdPolicy, whose static prefs hold the
 * counter. Playback goes through the static AppConfig.mediaPlayer, which the alarm services also
 * assign, so whichever component set it last decides what AppConfig.playAlarm and stopAlarm act
 * on.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.recievers;

import android.app.ActivityManager;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.UserHandle;
import android.os.Vibrator;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.CapturePictureServiceCopy;

import java.util.Objects;

import config.AppConfig;

import app.alarm.ui.PreferenceUtils;

import prefs.AdPolicy;

public class IntruderAdminReciver extends DeviceAdminReceiver {
    /**
     * Reloaded from AdPolicy.getInstance at the start of each trigger or stop, and never read
     * before that reload.
     */
    public AdPolicy settings;

    @Override
    public void onEnabled(Context context, Intent intent) {
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent, UserHandle user) {
        // On API 26 and later the base implementation of this overload forwards to the
        // two-argument one, so stopIntruderAlarm can run twice for one unlock.
        super.onPasswordSucceeded(context, intent, user);
        stopIntruderAlarm(context);
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        super.onPasswordSucceeded(context, intent);
        stopIntruderAlarm(context);
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        super.onPasswordFailed(context, intent);
        // On API 26+ the base three-argument overload forwards here, so without this check a
        // single failure would be counted twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            triggerIntruderAlarm(context);
        }
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent, UserHandle user) {
        super.onPasswordFailed(context, intent, user);
        // Only this overload triggers on API 26+. It pairs with the guard in the two-argument
        // version so each failure is counted once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            triggerIntruderAlarm(context);
        }
    }

    /**
     * Example: with ringtoneAfterAttemptsIntruder set to 3 and the counter at its default of 1,
     * the first failure stores 2 and the second stores 3. The third finds 3 >= 3, resets the
     * counter to 1 and raises the alarm. With the default threshold of 1, every failure raises it.
     */
    public final void triggerIntruderAlarm(Context context) {
        settings = AdPolicy.getInstance(context);
        int counter = AdPolicy.prefs.getInt("setIntruderFailedPasswordCounter", 1);
        // The alarm goes off once the failed-attempt counter reaches the configured number
        if (counter >= AdPolicy.prefs.getInt("ringtoneAfterAttemptsIntruder", 1)) {
            // Resetting before the alarm starts means the next round of failures counts from 1
            // again.
            PreferenceUtils.putPreference(AdPolicy.prefs, "setIntruderFailedPasswordCounter", 1);
            if (context != null) {
                try {
                    // API 26+ needs startForegroundService to start a service from the background;
                    // the service then calls startForeground in its own onCreate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, CapturePictureServiceCopy.class));
                    } else {
                        context.startService(new Intent(context, CapturePictureServiceCopy.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With intruder mode 0 the ringtone is skipped, but vibration below is checked on its
            // own.
            if (settings.getIntruderMode() != 0) {
                settings = AdPolicy.getInstance(context);
                if (context != null) {
                    // Stopping first means AppConfig.stopAlarm acts on the previous shared player
                    // before the field is replaced.
                    if (settings.getIntruderMode() != 0)
                        AppConfig.stopAlarm();
                }
                if (context != null) {
                    // Ringtone values 1 to 6 pick a sound resource and any other value falls back
                    // to alarm1. Every choice is set to loop.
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
                    } else {
                        AppConfig.mediaPlayer = MediaPlayer.create(context, R.raw.alarm1);
                        AppConfig.mediaPlayer.setLooping(true);
                        AppConfig.mediaPlayer.setVolume(100, 100);
                    }
                }
                AppConfig.playAlarm();
            }
            if (settings.isVibrationEnabled()) {
                // requireNonNull throws here if context is null, unlike the guarded steps above.
                Vibrator v = (Vibrator) Objects.requireNonNull(context).getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(10000);
            }
        } else {
            // Below the threshold, the stored counter is read again and incremented, and nothing
            // else happens.
            PreferenceUtils.putPreference(AdPolicy.prefs, "setIntruderFailedPasswordCounter",
                    AdPolicy.prefs.getInt("setIntruderFailedPasswordCounter", 1) + 1);
        }
    }

    /**
     * Runs on every successful unlock, even when no alarm is sounding; a null context does
     * nothing.
     */
    public final void stopIntruderAlarm(Context context) {
        if (context != null) {
            settings = AdPolicy.getInstance(context);
            // Mode 0 leaves the shared player untouched, so a sound started by another component
            // keeps playing.
            if (settings.getIntruderMode() != 0)
                AppConfig.stopAlarm();
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.cancel();
            try {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                boolean isServiceRunning = false;
                // The running-service list is scanned for the capture service's class name, and
                // stopService is sent only if it is found. Any exception from the lookup is logged
                // and ignored.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (CapturePictureServiceCopy.class.getName().equals(service.service.getClassName())) {
                        isServiceRunning = true;
                    }
                }
                if (isServiceRunning) {
                    context.stopService(new Intent(context, CapturePictureServiceCopy.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
