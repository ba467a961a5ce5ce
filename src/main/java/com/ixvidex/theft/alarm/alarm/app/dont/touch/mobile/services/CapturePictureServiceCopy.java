/*
 * Runs a foreground service that opens the intruder camera each time it is started. onCreate posts
 * ongoing notification id 1, which opens the main screen when tapped, and declares the camera
 * foreground type on API 30+. onStartCommand re-posts that notification, builds a new
 * IntruderCamera and calls startCamera, and stops the service if either throws. onDestroy removes
 * the notification 100 ms later on a Timer thread.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import java.util.Timer;
import java.util.TimerTask;

import app.alarm.ui.IntruderCamera;

import notification.NotificationBuilder;

public class CapturePictureServiceCopy extends Service {

    public NotificationBuilder notificationBuilder;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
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
        notificationBuilder.setContentText("Capture Camera Service");
        Notification notification = notificationBuilder.build();
        // From API 30, the camera type must be declared when entering the foreground for the
        // camera to be usable while the app is in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
        else
            startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopForeground(true);
            }
        }, 100);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1, notificationBuilder.build());
        if (intent != null) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals("EmailSend")) {
                    boolean forEmail = intent.getExtras().getBoolean("forEmail", false);
                }
            }
        }
        try {
            // Every start request creates a new IntruderCamera. An exception from creation or
            // startCamera stops the service, while the return value still requests redelivery.
            IntruderCamera intruderCamera = new IntruderCamera(this);
            intruderCamera.startCamera();
        } catch (Exception e) {
            stopSelf();
        }
        return START_REDELIVER_INTENT;
    }
}
