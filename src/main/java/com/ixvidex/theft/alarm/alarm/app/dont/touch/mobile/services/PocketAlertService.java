/*
 * Runs a foreground service that uses the proximity sensor to sound the alarm when the sensor goes
 * from covered to uncovered. onCreate prepares the shared looping player from the ringtone
 * setting, posts ongoing notification id 6 and registers for proximity updates. onSensorChanged
 * silences sound and vibration whenever the sensor reads covered, and plays the alarm only while
 * AppConfig.pocketAlarmOn is true. onDestroy stops everything, clears that flag and unregisters
 * the listener.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PickPocketAlarmActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import java.util.Timer;
import java.util.TimerTask;

import prefs.AdPolicy;

import config.AppConfig;

import notification.NotificationBuilder;

public class PocketAlertService extends Service implements SensorEventListener {
    public SensorManager sensorManager;
    /**
     * Its maximum range is the cut-off between covered and uncovered in onSensorChanged.
     */
    public Sensor proximitySensor;

    public NotificationBuilder notificationBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Ringtone 1 to 6 selects a sound and any other value falls back to alarm1, so every
        // setting assigns AppConfig.mediaPlayer.
        if (AdPolicy.getInstance(this).getRingtone() == 1) {
            AppConfig.mediaPlayer = MediaPlayer.create(this, R.raw.alarm1);
            AppConfig.mediaPlayer.setLooping(true);
            AppConfig.mediaPlayer.setVolume(100, 100);
        } else if (AdPolicy.getInstance(this).getRingtone() == 2) {
            AppConfig.mediaPlayer = MediaPlayer.create(this, R.raw.alarm2);
            AppConfig.mediaPlayer.setLooping(true);
            AppConfig.mediaPlayer.setVolume(100, 100);
        } else if (AdPolicy.getInstance(this).getRingtone() == 3) {
            AppConfig.mediaPlayer = MediaPlayer.create(this, R.raw.alarm3);
            AppConfig.mediaPlayer.setLooping(true);
            AppConfig.mediaPlayer.setVolume(100, 100);
        } else if (AdPolicy.getInstance(this).getRingtone() == 4) {
            AppConfig.mediaPlayer = MediaPlayer.create(this, R.raw.mosquitoes_sound);
            AppConfig.mediaPlayer.setLooping(true);
            AppConfig.mediaPlayer.setVolume(100, 100);
        } else if (AdPolicy.getInstance(this).getRingtone() == 5) {
            AppConfig.mediaPlayer = MediaPlayer.create(this, R.raw.bike_horn);
            AppConfig.mediaPlayer.setLooping(true);
            AppConfig.mediaPlayer.setVolume(100, 100);
        } else if (AdPolicy.getInstance(this).getRingtone() == 6) {
            AppConfig.mediaPlayer = MediaPlayer.create(this, R.raw.whistle_sound);
            AppConfig.mediaPlayer.setLooping(true);
            AppConfig.mediaPlayer.setVolume(100, 100);
        } else {
            AppConfig.mediaPlayer = MediaPlayer.create(this, R.raw.alarm1);
            AppConfig.mediaPlayer.setLooping(true);
            AppConfig.mediaPlayer.setVolume(100, 100);
        }
        Intent notificationIntent = new Intent(getApplicationContext(), PickPocketAlarmActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder = new NotificationBuilder(this, getString(R.string.app_name));
        notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        notificationBuilder.channelId = "service";
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.notification.icon = R.drawable.ic_notification;
        notificationBuilder.contentIntent = intent;
        notificationBuilder.setContentText("Pocket Alert Activated");
        // Id 6 keeps this notification apart from ids 1, 2 and 3, which the other services use.
        startForeground(6, notificationBuilder.build());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onDestroy() {
        AppConfig.stopAlarm();
        // Clearing the flag stops onSensorChanged from playing the alarm for any event that still
        // arrives after this point.
        AppConfig.pocketAlarmOn = false;
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        v.cancel();
        sensorManager.unregisterListener(this, proximitySensor);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopForeground(true);
            }
        }, 100);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A covered sensor silences the alarm; an uncovered one sounds it while armed
        float distance = event.values[0];
        // Many proximity sensors report only near or far, with far equal to the maximum range.
        // Example: on a sensor with a 5 cm range, a reading of 0 counts as covered and silences
        // the alarm, and 5 counts as uncovered and plays it if armed.
        if (distance < proximitySensor.getMaximumRange()) {
            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            v.cancel();
            AppConfig.stopAlarm();

        } else if (AppConfig.pocketAlarmOn) {
            // Each uncovered reading while armed calls playAlarm again and restarts the 10-second
            // vibration.
            AppConfig.playAlarm();
            if (AdPolicy.getInstance(this).isVibrationEnabled()) {
                Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(10000, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(10000);
                }
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Re-posted on every start request. START_REDELIVER_INTENT asks for a restart with the
        // last intent after the process is killed.
        startForeground(6, notificationBuilder.build());
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
