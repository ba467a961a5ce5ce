/*
 * Runs as a background service that keeps the home-screen battery widget current. onCreate
 * registers batteryReceiver for battery-change broadcasts. Each broadcast reads status and level
 * and builds a fresh widget layout with the level text, a battery picture and a tap action that
 * opens MainActivity. It then pushes that layout to every widget of BatteryWidgetProvider.
 * BatteryWidgetProvider starts this service, and onDestroy unregisters the receiver.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.batterynotification;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public class BatteryReceiver extends Service {

    public Intent batteryIntent;

    /**
     * Starts empty and is replaced by a localized status string on the first broadcast.
     */
    public String statusText = "";

    public int batteryLevel = 0;

    /**
     * Rebuilt from scratch on every broadcast.
     */
    public RemoteViews widgetViews;

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            BatteryReceiver.this.batteryIntent = intent;
            String action = intent.getAction();
            // Broadcasts with a null action are skipped.
            if (action != null && action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int status = BatteryReceiver.this.batteryIntent
                        .getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // An unknown or missing status gives the unknown text, which then maps to the
                // alert picture.
                BatteryReceiver.this.statusText = BatteryReceiver.this.getString(
                        status == BatteryManager.BATTERY_STATUS_CHARGING ? R.string.charging
                                : status == BatteryManager.BATTERY_STATUS_DISCHARGING ? R.string.discharging
                                        : status == BatteryManager.BATTERY_STATUS_NOT_CHARGING ? R.string.not_charging
                                                : status == BatteryManager.BATTERY_STATUS_FULL ? R.string.full : R.string.unknown);
                BatteryReceiver.this.batteryLevel = BatteryReceiver.this.batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                BatteryReceiver.this.batteryLevel = BatteryReceiver.this.batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                // A new RemoteViews is built each time because updateAppWidget replaces the
                // widget's whole layout. Anything not set on this object, such as the click
                // action, would be lost.
                BatteryReceiver.this.widgetViews = new RemoteViews(context.getPackageName(), R.layout.battery_widget);

                // For example, level 42 shows as "42%".
                BatteryReceiver.this.widgetViews.setTextViewText(R.id.levelTxt,
                        BatteryReceiver.this.batteryLevel + "%");

                RemoteViews remoteViews = BatteryReceiver.this.widgetViews;

                // Battery drawable chosen from the status text and the level
                int id;

                // Chosen on the localized status text: full always gives the full picture, and
                // unknown gives the alert, whatever the level.
                if (!BatteryReceiver.this.statusText.equals(BatteryReceiver.this.getString(R.string.not_charging))
                        && !BatteryReceiver.this.statusText.equals(BatteryReceiver.this.getString(R.string.discharging))) {
                    if (BatteryReceiver.this.statusText
                            .equals(BatteryReceiver.this.getString(R.string.charging))) {
                        // Thresholds are upper-exclusive, so charging at level 7 fails <5 and
                        // lands on battery_charging_10.
                        id = BatteryReceiver.this.batteryLevel < 5 ? R.drawable.battery_alert
                                : BatteryReceiver.this.batteryLevel < 10 ? R.drawable.battery_charging_10
                                        : BatteryReceiver.this.batteryLevel < 20 ? R.drawable.battery_charging_20
                                                : BatteryReceiver.this.batteryLevel < 40 ? R.drawable.battery_charging_40
                                                        : BatteryReceiver.this.batteryLevel < 60
                                                                ? R.drawable.battery_charging_60
                                                                : BatteryReceiver.this.batteryLevel < 80
                                                                        ? R.drawable.battery_charging_80
                                                                        : BatteryReceiver.this.batteryLevel <= 100
                                                                                ? R.drawable.battery_charging_100
                                                                                : R.drawable.battery_alert;
                    } else if (BatteryReceiver.this.statusText
                            .equals(BatteryReceiver.this.getString(R.string.full))) {
                        id = R.drawable.battery_level_100;
                    } else {
                        id = R.drawable.battery_alert;
                    }
                } else {
                    // Discharging at level 4 gives battery_alert, and any level from 80 to 100
                    // gives battery_level_100.
                    id = BatteryReceiver.this.batteryLevel < 5 ? R.drawable.battery_alert
                            : BatteryReceiver.this.batteryLevel < 10 ? R.drawable.battery_level_10
                                    : BatteryReceiver.this.batteryLevel < 20 ? R.drawable.battery_level_20
                                            : BatteryReceiver.this.batteryLevel < 40 ? R.drawable.battery_level_40
                                                    : BatteryReceiver.this.batteryLevel < 60
                                                            ? R.drawable.battery_level_60
                                                            : BatteryReceiver.this.batteryLevel < 80
                                                                    ? R.drawable.battery_level_80
                                                                    : BatteryReceiver.this.batteryLevel > 100
                                                                            ? R.drawable.battery_alert
                                                                            : R.drawable.battery_level_100;
                }
                remoteViews.setImageViewResource(R.id.icon, id);

                // Naming the provider class updates all of its widget instances at once.
                ComponentName componentName = new ComponentName(context, BatteryWidgetProvider.class);
                AppWidgetManager manager = AppWidgetManager.getInstance(context);

                // Set again on each update, since the click action set by the provider does not
                // survive this full replacement.
                BatteryReceiver.this.widgetViews.setOnClickPendingIntent(R.id.icon,
                        PendingIntent.getActivity(context, 0,
                                new Intent(context, MainActivity.class), 0));

                manager.updateAppWidget(componentName, BatteryReceiver.this.widgetViews);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // The sticky broadcast is delivered on registration, so the widget fills in as soon as the
        // service starts.
        registerReceiver(this.batteryReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(this.batteryReceiver);
    }
}
