/*
 * Keeps a foreground service alive to listen for battery-changed broadcasts, and posts an alert
 * when the charge is at or below 20 percent or exactly 100 percent. onCreate posts the ongoing
 * service notification with id 2 and registers the receiver. Each broadcast computes the
 * percentage and may call showBatteryNotification, which builds an alerting notification on the
 * receiver's context and posts it under id 3. onDestroy unregisters the receiver and removes the
 * foreground notification after a short delay.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.BatteryNotificationActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import java.util.Timer;
import java.util.TimerTask;

import config.AppConfig;

import notification.NotificationBuilder;

public class BatteryLowFullService extends Service {
    /**
     * Set from each broadcast's context and read by showBatteryNotification, so that method must
     * only run after a broadcast has arrived.
     */
    public Context appContext;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = new Intent(getApplicationContext(), BatteryNotificationActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(this, getString(R.string.app_name));
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.channelId = "service";
        builder.setContentTitle(getString(R.string.app_name));
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentIntent = intent;
        builder.setContentText("Battery alert Activated");
        startForeground(2, builder.build());
        // ACTION_BATTERY_CHANGED is sticky, so the receiver is handed the current battery state as
        // soon as it is registered.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        // The notification is removed 100 ms later on a Timer thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                stopForeground(true);
            }
        }, 100);
    }

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appContext = context;
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);

            // A missing level or scale extra skips the broadcast, which also avoids dividing by
            // -1.
            if (level == -1 || scale == -1) {
                return;
            }

            // Example: level 15 of scale 100 gives 0.15 and 15 percent, which alerts. Level 199 of
            // 200 truncates to 99 and does not, since only exactly 100 counts as full.
            float batteryPct = level / (float) scale;
            int percentage = (int) (batteryPct * 100);

            // Every broadcast inside either range posts again, but the fixed id replaces the
            // previous notification instead of stacking, and only the first one alerts.
            if (percentage <= 20) {
                showBatteryNotification(percentage);
            } else if (percentage == 100) {
                showBatteryNotification(percentage);
            }
        }
    };

    public final void showBatteryNotification(int percentage) {
        // The manager comes from the receiver's context, while the channel below is created
        // through the service's own context.
        NotificationManager manager = (NotificationManager) (appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationBuilder builder = new NotificationBuilder(appContext, appContext.getString(R.string.app_name));
        builder.notification.icon = R.drawable.ic_notification;
        builder.setContentTitle("Battery Percentage");
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentText("Battery is " + percentage + " %");
        builder.notification.when = System.currentTimeMillis();
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.priority = Notification.PRIORITY_HIGH;
        // DEFAULT_ALL requests the default sound, vibration and lights, alongside the explicit
        // notification sound and the lights flag.
        builder.notification.defaults = Notification.DEFAULT_ALL;
        builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // On API 26+ a channel named after the app is created before posting; creating an existing
        // channel id again keeps its user-changed settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                CharSequence name = getString(R.string.app_name);
                NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), name, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
        }
        if (manager != null) {
            // Id 1 is the camera and anti-touch services' ongoing notification.
            manager.notify(3, builder.build());
        }
    }
}
