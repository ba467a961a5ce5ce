/*
 * Shows the current battery level, status, health, voltage, temperature and technology, and lets
 * the user switch a background battery notification on or off. onCreate looks up the views and
 * then registers batteryReceiver for battery-change broadcasts. Each broadcast refills every field
 * and picks a battery picture. onDestroy unregisters the receiver. The switch's state is kept in
 * the "toggleSetting" preferences file under the same key. The click listener writes that key
 * before starting or stopping BatteryNotifyService, and onCreate reads it back to set the switch.
 * The system back key and the on-screen back button both go through onBackPressed.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.batterynotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import ads.AdManager;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage.PinStore;

public class BatteryNotificationActivity extends AppCompatActivity {

    public TextView levelView;

    public TextView healthView;

    public TextView statusView;

    public TextView technologyView;

    public TextView temperatureView;

    public TextView voltageView;

    /**
     * The latest battery-change intent, kept so the receiver can read health, voltage, temperature
     * and technology from it after the level.
     */
    public Intent batteryIntent;

    public ImageView iconView;

    /**
     * The level extra from the latest broadcast, shown with a percent sign and used to pick the
     * picture; it is 0 when the extra is absent.
     */
    public int batteryLevel;

    public String healthText;

    /**
     * A localized status string. The picture choice compares it against the same getString
     * results, so status text and comparison must come from the same resources.
     */
    public String statusText;

    public Bitmap iconBitmap;

    public Switch toggleSwitch;

    /**
     * Opened in onCreate. BatteryNotifyService also writes to this same file when it is destroyed.
     */
    public SharedPreferences preferences;

    public AdManager adHelper;
    /**
     * Read once in onCreate to decide whether the ad helper is created.
     */
    public PinStore settingsStore;

    /**
     * Reached from the system back key and from the on-screen back button wired in onCreate.
     */
    @Override
    public void onBackPressed() {
        // With a stored PIN or pattern no ad helper exists, and back simply closes the screen.
        if (adHelper != null)
            adHelper.showAd(null, true);
        else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_notification);

        settingsStore = new PinStore(this);
        // Ads are only set up when nothing has been stored yet
        if (settingsStore.getPin().equals("") && settingsStore.getPattern().equals("")) {
            adHelper = new AdManager(this, 6);
            adHelper.loadAd();
        }
        // The receiver writes into these views on every broadcast, so they must be set before any
        // broadcast arrives.
        levelView = (TextView) findViewById(R.id.level);
        voltageView = (TextView) findViewById(R.id.voltage);
        temperatureView = (TextView) findViewById(R.id.temperature);
        technologyView = (TextView) findViewById(R.id.technology);
        statusView = (TextView) findViewById(R.id.status);
        healthView = (TextView) findViewById(R.id.health);
        iconView = (ImageView) findViewById(R.id.icon);

        // The battery-change broadcast is sticky, so registering also delivers the current battery
        // state. The screen therefore fills in without waiting for the battery to change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        toggleSwitch = (Switch) findViewById(R.id.toggleSwitch);
        toggleSwitch.setOnClickListener(toggleClickListener);
        // This file and key are the same ones BatteryNotifyService resets to false in its
        // onDestroy.
        preferences = getSharedPreferences("toggleSetting", MODE_PRIVATE);

        // Defaults to off when nothing has been saved. setChecked does not fire the click
        // listener, so opening the screen never starts or stops the service by itself.
        boolean isToggled = preferences.getBoolean("toggleSetting", false);
        toggleSwitch.setChecked(isToggled);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs after the switch has already flipped, so isChecked gives the new state. The preference
     * is saved before the service call so the stored state matches what was requested, and
     * starting an already running service does not create a second one.
     */
    public View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (toggleSwitch.isChecked()) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("toggleSetting", true);
                editor.apply();
                startService(new Intent(BatteryNotificationActivity.this, BatteryNotifyService.class));
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("toggleSetting", false);
                editor.apply();
                stopService(new Intent(BatteryNotificationActivity.this, BatteryNotifyService.class));
            }
        }
    };

    /**
     * Runs on the main thread for each battery-change broadcast. Every shown value is recomputed
     * from the one intent, so nothing carries over from earlier broadcasts.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {

                BatteryNotificationActivity.this.batteryIntent = intent;
                // EXTRA_LEVEL is shown as a percentage exactly as received, and falls back to 0
                // when missing.
                BatteryNotificationActivity.this.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                int status = BatteryNotificationActivity.this.batteryIntent
                        .getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Any status other than the four named ones, including a missing extra, maps to
                // the unknown text.
                BatteryNotificationActivity.this.statusText = getString(
                        status == BatteryManager.BATTERY_STATUS_CHARGING ? R.string.charging
                                : status == BatteryManager.BATTERY_STATUS_DISCHARGING ? R.string.discharging
                                : status == BatteryManager.BATTERY_STATUS_NOT_CHARGING ? R.string.not_charging
                                : status == BatteryManager.BATTERY_STATUS_FULL ? R.string.full : R.string.unknown);
                BatteryNotificationActivity.this.statusView.setText(" " + BatteryNotificationActivity.this.statusText);

                // Battery drawable chosen from the status text and the level
                Resources res = BatteryNotificationActivity.this.getResources();
                int id;
                // The choice is made on the localized text, not on the status code. Not charging
                // and discharging use the plain level pictures, charging uses the charging
                // pictures, full always shows the full picture whatever the level, and unknown
                // shows the alert.
                if (!BatteryNotificationActivity.this.statusText
                        .equals(BatteryNotificationActivity.this.getString(R.string.not_charging))
                        && !BatteryNotificationActivity.this.statusText
                                .equals(BatteryNotificationActivity.this.getString(R.string.discharging))) {
                    if (BatteryNotificationActivity.this.statusText
                            .equals(BatteryNotificationActivity.this.getString(R.string.charging))) {
                        // Thresholds are upper-exclusive. For example, level 37 fails the <5, <10
                        // and <20 tests and lands on battery_charging_40. Levels above 100 fall
                        // through to the alert.
                        id = BatteryNotificationActivity.this.batteryLevel < 5 ? R.drawable.battery_alert
                                : BatteryNotificationActivity.this.batteryLevel < 10 ? R.drawable.battery_charging_10
                                        : BatteryNotificationActivity.this.batteryLevel < 20 ? R.drawable.battery_charging_20
                                                : BatteryNotificationActivity.this.batteryLevel < 40 ? R.drawable.battery_charging_40
                                                        : BatteryNotificationActivity.this.batteryLevel < 60
                                                                ? R.drawable.battery_charging_60
                                                                : BatteryNotificationActivity.this.batteryLevel < 80
                                                                        ? R.drawable.battery_charging_80
                                                                        : BatteryNotificationActivity.this.batteryLevel <= 100
                                                                                ? R.drawable.battery_charging_100
                                                                                : R.drawable.battery_alert;
                    } else if (BatteryNotificationActivity.this.statusText
                            .equals(BatteryNotificationActivity.this.getString(R.string.full))) {
                        id = R.drawable.battery_level_100;
                    } else {
                        id = R.drawable.battery_alert;
                    }
                } else {
                    // Same thresholds as the charging branch. Level 85 passes none of the < tests
                    // and is not above 100, so it gets battery_level_100. Level 3 gets
                    // battery_alert.
                    id = BatteryNotificationActivity.this.batteryLevel < 5 ? R.drawable.battery_alert
                            : BatteryNotificationActivity.this.batteryLevel < 10 ? R.drawable.battery_level_10
                                    : BatteryNotificationActivity.this.batteryLevel < 20 ? R.drawable.battery_level_20
                                            : BatteryNotificationActivity.this.batteryLevel < 40 ? R.drawable.battery_level_40
                                                    : BatteryNotificationActivity.this.batteryLevel < 60
                                                            ? R.drawable.battery_level_60
                                                            : BatteryNotificationActivity.this.batteryLevel < 80
                                                                    ? R.drawable.battery_level_80
                                                                    : BatteryNotificationActivity.this.batteryLevel > 100
                                                                            ? R.drawable.battery_alert
                                                                            : R.drawable.battery_level_100;
                }
                // Decoded into a new bitmap on every broadcast and kept in iconBitmap.
                BatteryNotificationActivity.this.iconBitmap = BitmapFactory.decodeResource(res, id);
                BatteryNotificationActivity.this.iconView.setImageBitmap(BatteryNotificationActivity.this.iconBitmap);
                BatteryNotificationActivity.this.levelView.setText(" " + BatteryNotificationActivity.this.batteryLevel + "%");

                int health = BatteryNotificationActivity.this.batteryIntent
                        .getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
                // Health codes other than the five named ones, such as cold, fall back to the
                // unknown text.
                BatteryNotificationActivity.this.healthText = getString(
                        health == BatteryManager.BATTERY_HEALTH_GOOD ? R.string.good
                                : health == BatteryManager.BATTERY_HEALTH_OVERHEAT ? R.string.overheat
                                        : health == BatteryManager.BATTERY_HEALTH_DEAD ? R.string.dead
                                                : health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE
                                                        ? R.string.overvoltage
                                                        : health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE
                                                                ? R.string.unspecified_failure : R.string.unknown);
                BatteryNotificationActivity.this.healthView.setText(" " + BatteryNotificationActivity.this.healthText);

                // The voltage extra is in millivolts and the temperature extra in tenths of a
                // degree Celsius. So 4123 shows as " 4.123V" and 312 as " 31.2c", and a missing
                // extra shows 0.0.
                BatteryNotificationActivity.this.voltageView.setText(" " + (float) BatteryNotificationActivity.this.batteryIntent
                        .getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0F + "V");
                BatteryNotificationActivity.this.temperatureView.setText(" " + (float) BatteryNotificationActivity.this.batteryIntent
                        .getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0F + "c");
                // getStringExtra returns null when the technology extra is absent, and string
                // concatenation prints that as "null".
                BatteryNotificationActivity.this.technologyView
                        .setText(" " + BatteryNotificationActivity.this.batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(this.batteryReceiver);
    }
}
