/*
 * Keeps a battery notification up to date while the service runs. onCreate registers
 * batteryReceiver for battery-change broadcasts, and each broadcast stores level, status,
 * temperature and voltage in fields and then builds a notification from them. On Android O and
 * later it creates a notification channel and puts the service in the foreground with that
 * notification. On older versions, showNotification posts a plain notification that opens
 * MainActivity. getIconResource picks the small icon from the same fields, so it relies on the
 * receiver having just set them. onDestroy cancels a notification, writes the shared toggle
 * preference back to false and unregisters the receiver.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.batterynotification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public class BatteryNotifyService extends Service {

    public Intent batteryIntent;

    public int batteryLevel;

    /**
     * A localized status string that getIconResource compares against the same localized strings.
     */
    public String statusText;

    /**
     * Formatted from tenths of a degree Celsius, for example 298 becomes "29.8c".
     */
    public String temperatureText;

    public String voltageText;

    /**
     * Obtained in onCreate and used only in onDestroy; the receiver fetches its own manager.
     */
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // The broadcast is sticky, so registering also delivers the current state right away,
        // which builds the first notification.
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        this.notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.notificationManager.cancel(1);
        // commit writes synchronously, so BatteryNotificationActivity reads false, and shows its
        // switch off, the next time it opens.
        getSharedPreferences("toggleSetting", Activity.MODE_PRIVATE).edit().putBoolean("toggleSetting", false).commit();
        unregisterReceiver(this.batteryReceiver);
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                BatteryNotifyService.this.batteryIntent = intent;

                BatteryNotifyService.this.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                // An unrecognized or missing status maps to the unknown text, which later gives
                // the alert icon.
                int status = BatteryNotifyService.this.batteryIntent
                        .getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                BatteryNotifyService.this.statusText = BatteryNotifyService.this.getString(
                        status == BatteryManager.BATTERY_STATUS_CHARGING ? R.string.charging
                                : status == BatteryManager.BATTERY_STATUS_DISCHARGING ? R.string.discharging
                                        : status == BatteryManager.BATTERY_STATUS_NOT_CHARGING ? R.string.not_charging
                                                : status == BatteryManager.BATTERY_STATUS_FULL ? R.string.full : R.string.unknown);

                BatteryNotifyService.this.temperatureText = ((float) BatteryNotifyService.this.batteryIntent
                        .getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0F + "c");

                // The voltage extra is in millivolts, so 3950 becomes "3.95V"; a missing extra
                // gives "0.0V".
                BatteryNotifyService.this.voltageText = ((float) BatteryNotifyService.this.batteryIntent
                        .getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0F + "V");

                // Notifications on O and later need a channel. The inner version checks repeat
                // this outer test.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The app name is used as the channel ID, and the builder below must be given
                    // the same ID for the notification to land in this channel.
                    String CHANNEL_ID = getString(R.string.app_name);
                    NotificationChannel channel = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Built and registered on every broadcast. Registering an ID that already
                        // exists does not add a second channel.
                        channel = new NotificationChannel(CHANNEL_ID, "My Background Service",
                                NotificationManager.IMPORTANCE_NONE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channel.setLightColor(Color.BLUE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    }
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        manager.createNotificationChannel(channel);
                    }
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(BatteryNotifyService.this, CHANNEL_ID);
                    notificationBuilder.setOngoing(true);
                    // The icon comes from the status and level stored just above.
                    notificationBuilder.setSmallIcon(BatteryNotifyService.this.getIconResource());

                    notificationBuilder.setWhen(System.currentTimeMillis());
                    notificationBuilder.setDefaults(3);

                    notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                    notificationBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
                    notificationBuilder.setLights(Color.RED, 0, 1);

                    // For example, level 64 gives the battery level label followed by " 64% ".
                    notificationBuilder.setContentTitle(BatteryNotifyService.this.getString(R.string.battery_level) + " "
                            + BatteryNotifyService.this.batteryLevel + "% ");

                    notificationBuilder.setContentText(BatteryNotifyService.this.getString(R.string.temperature) + " "
                            + BatteryNotifyService.this.temperatureText + " " + BatteryNotifyService.this.getString(R.string.voltage) + " "
                            + BatteryNotifyService.this.voltageText);

                    notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                    notificationBuilder.setCategory("service");

                    Notification notification = notificationBuilder.build();
                    // Called on every broadcast with the same ID 2, so each call replaces the
                    // shown notification rather than adding another. The first call moves the
                    // service into the foreground.
                    startForeground(2, notification);
                } else {
                    // Before O no channel is used; the notification is posted normally and the
                    // service is not made foreground.
                    showNotification(BatteryNotifyService.this.getString(R.string.battery_level) + " "
                            + BatteryNotifyService.this.batteryLevel + "% ", BatteryNotifyService.this
                                    .getString(R.string.temperature)
                            + " "
                            + BatteryNotifyService.this.temperatureText
                            + " "
                            + BatteryNotifyService.this.getString(R.string.voltage)
                            + " "
                            + BatteryNotifyService.this.voltageText);
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so the service is only used through startService.
        return null;
    }

    /**
     * Posts under ID 3, so each later call replaces the same notification. Tapping it opens
     * MainActivity with its declared parent activities stacked beneath, and FLAG_UPDATE_CURRENT
     * refreshes an existing pending intent with request code 0 instead of making a new one.
     */
    private void showNotification(String title, String message) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
        notificationBuilder.setSmallIcon(getIconResource());
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setDefaults(3);
        notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        notificationBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
        notificationBuilder.setLights(Color.RED, 0, 1);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        Intent notificationIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        Object manager = getSystemService(NOTIFICATION_SERVICE);
        // Posting is skipped when no notification manager is returned.
        if (manager != null) {
            ((NotificationManager) manager).notify(3, notificationBuilder.build());
        }
    }

    // Battery drawable chosen from the status text and the level
    public int getIconResource() {
        // Must run after the receiver has set statusText and batteryLevel. Not charging and
        // discharging use plain level pictures, charging uses charging pictures, full always gives
        // the full picture, and anything else gives the alert. Thresholds are upper-exclusive:
        // discharging at 15 gives battery_level_20, and charging at 100 gives
        // battery_charging_100.
        return this.statusText.equals(getString(R.string.not_charging)) || this.statusText.equals(getString(R.string.discharging))
                ? this.batteryLevel < 5 ? R.drawable.battery_alert
                        : this.batteryLevel < 10 ? R.drawable.battery_level_10
                                : this.batteryLevel < 20 ? R.drawable.battery_level_20
                                        : this.batteryLevel < 40 ? R.drawable.battery_level_40
                                                : this.batteryLevel < 60 ? R.drawable.battery_level_60
                                                        : this.batteryLevel < 80 ? R.drawable.battery_level_80
                                                                : this.batteryLevel > 100 ? R.drawable.battery_alert
                                                                        : R.drawable.battery_level_100
                : this.statusText.equals(getString(R.string.charging)) ? this.batteryLevel < 5 ? R.drawable.battery_alert
                        : this.batteryLevel < 10 ? R.drawable.battery_charging_10
                                : this.batteryLevel < 20 ? R.drawable.battery_charging_20
                                        : this.batteryLevel < 40 ? R.drawable.battery_charging_40
                                                : this.batteryLevel < 60 ? R.drawable.battery_charging_60
                                                        : this.batteryLevel < 80 ? R.drawable.battery_charging_80
                                                                : this.batteryLevel <= 100 ? R.drawable.battery_charging_100 : R.drawable.battery_alert
                        : this.statusText.equals(getString(R.string.full)) ? R.drawable.battery_level_100 : R.drawable.battery_alert;
    }
}
