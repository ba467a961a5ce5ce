/*
 * Runs a foreground service that watches the accelerometer and sounds the alarm when the phone
 * tilts away from where it was at the first reading. onCreate prepares the shared looping player
 * from the ringtone setting, posts the ongoing notification with id 1 and registers for sensor
 * updates. onSensorChanged compares each reading's angle with the stored base angle and plays the
 * alarm, with optional vibration, beyond AppConfig.threshold degrees. onDestroy stops sound and
 * vibration, stores 0 as the anti-touch state and unregisters the listener.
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

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MotionDetection;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import java.util.Timer;
import java.util.TimerTask;

import prefs.AdPolicy;

import config.AppConfig;

import notification.NotificationBuilder;

public class AntITouchService extends Service implements SensorEventListener {
    /**
     * Angle in whole degrees, taken from the first sensor event; every later reading is measured
     * against it.
     */
    public int baseAngle;
    public SensorManager sensorManager;
    public Sensor sensor;
    public NotificationBuilder notificationBuilder;
    /**
     * True until the first sensor event sets baseAngle, so each new service instance takes a fresh
     * reference.
     */
    public boolean isFirstReading = true;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Ringtone 1 to 6 picks the sound. Any other value leaves AppConfig.mediaPlayer as it was
        // previously assigned.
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
        }
        Intent notificationIntent = new Intent(getApplicationContext(), MotionDetection.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents on API 31+, and FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing matching intent.
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder = new NotificationBuilder(this, getString(R.string.app_name));
        notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        notificationBuilder.channelId = "service";
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.notification.icon = R.drawable.ic_notification;
        notificationBuilder.contentIntent = intent;
        notificationBuilder.setContentText("Anti Touch Alert Activated");
        // Foreground status is entered here, before the listener is registered, so it is in place
        // within the window required after startForegroundService.
        startForeground(1, notificationBuilder.build());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Updates arrive at the UI rate until the listener is unregistered in onDestroy.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onDestroy() {
        AppConfig.stopAlarm();
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        v.cancel();
        AdPolicy.getInstance(this).setAntiTouchState(0);
        sensorManager.unregisterListener(this, sensor);
        // Removing the notification is deferred 100 ms onto a Timer thread; the Timer is neither
        // kept nor cancelled.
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
        // Tilt angle in degrees from the x and y acceleration; the first reading is the reference
        double angle = Math.atan2(event.values[0], event.values[1]) / 0.017453292519943295d;
        if (isFirstReading) {
            isFirstReading = false;
            baseAngle = (int) angle;
        }
        int reference = baseAngle;
        int angle2 = (int) angle;
        // Readings wrap from 180 to -180, so the difference is taken the short way round.
        int difference = reference - angle2;
        if (difference > 180) difference -= 360;
        else if (difference < -180) difference += 360;
        // Example: base 170 and a reading of -170 give 340, which wraps to -20; with
        // AppConfig.threshold at 15 that exceeds it in magnitude and the alarm plays. A difference
        // exactly equal to the threshold does not.
        if (difference > AppConfig.threshold || difference < (-AppConfig.threshold)) {
            try {
                // Each reading past the threshold calls playAlarm again and restarts the 10-second
                // vibration, and any exception is swallowed.
                AppConfig.playAlarm();

                if (AdPolicy.getInstance(this).isVibrationEnabled()) {
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(10000, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(10000);
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Re-posts the same notification on every start request. START_REDELIVER_INTENT asks the
        // system to restart the service and redeliver the last intent if it is killed.
        startForeground(1, notificationBuilder.build());
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
