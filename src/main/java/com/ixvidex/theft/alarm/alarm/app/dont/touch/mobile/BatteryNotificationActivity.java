/*
 * Shows live battery details and a switch setting on one screen. A broadcast receiver for
 * battery-changed and power connect and disconnect broadcasts is registered at the end of onCreate
 * and removed in onDestroy. On each broadcast it writes health, charge percentage, charging
 * status, technology, temperature and voltage into text views that onCreate has already looked up.
 * onCreate also sets the switch from a stored value, shows or hides a banner ad, and may preload
 * an interstitial that onBackPressed shows before finishing, while the ad helper follows the
 * activity's pause, resume and destroy calls.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Objects;

import ads.AdManager;
import ads.InterstitialHelper;
import config.AppConfig;
import prefs.AdPolicy;
import app.alarm.ui.ActivityClickListener;
import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.ToggleListener;

public class BatteryNotificationActivity extends AnimatedActivity {
    public static final int NONE = 0;
    public SwitchCompat toggleSwitch;
    public TextView technologyText, healthText, statusText, temperatureText, levelText, voltageText;
    public AdManager adHelper;
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // NONE (0) is the fallback when the extra is missing; it and any health value not
            // listed below leave the current text unchanged.
            switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, NONE)) {
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthText.setText(getString(R.string.battery_overheat));
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthText.setText(getString(R.string.battery_over_voltage));
                    break;
                case BatteryManager.BATTERY_HEALTH_COLD:
                    healthText.setText(getString(R.string.battery_cold));
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthText.setText(getString(R.string.battery_dead));
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthText.setText(getString(R.string.battery_unspecified));
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthText.setText(getString(R.string.battery_good));
                    break;
            }
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Both extras default to -1, so the percentage is only written when the broadcast
            // carries both.
            if (level != -1 && scale != -1) {
                // Scales the level to a percentage and truncates it, for example level 45 of scale
                // 50 gives 0.9 * 100 = 90, shown as "90 %", and 2 of 3 gives 66.66, shown as 66.
                int batteryLevel = (int) ((((float) level)/((float) scale))*100.0f);
                levelText.setText(batteryLevel+" %");
            }
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // An unknown status keeps the previous text, while any status that is neither full nor
            // charging, including a missing extra (-1), shows the discharging text.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    statusText.setText(getString(R.string.battery_full));
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    statusText.setText(getString(R.string.batt_charging));
                    break;
                default:
                    statusText.setText(getString(R.string.batt_descharging));
                    break;
            }
            if (intent.getExtras() != null) {
                String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
                // Only an empty string is skipped; a null technology still reaches setText,
                // because "".equals(null) is false.
                if (!"".equals(technology)) {
                    technologyText.setText(technology);
                }
            }
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // The value is read in tenths of a degree, so 285 is shown as 28.5°C; a missing value
            // (0) or any reading at or below zero leaves the text unchanged.
            if (temperature > 0) {
                temperatureText.setText(((float) temperature) / 10 + "\u00B0C");
            }
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // A missing voltage (0) or a negative one is not shown.
            if (voltage > 0) {
                voltageText.setText(voltage + " mV");
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Finishes right after the request whether or not an ad is actually shown.
        InterstitialHelper.INSTANCE.showAndLoadInterstitial(this, AppConfig.interBatteryEnable, AppConfig.interBatteryPriority, false, "BATTERY_NOTIFICATION_");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_notification_layout);
        toggleSwitch = (SwitchCompat) findViewById(R.id.toggle_switch);
        voltageText = (TextView) findViewById(R.id.batt_voltage5);
        temperatureText = (TextView) findViewById(R.id.batt_temp3);
        technologyText = (TextView) findViewById(R.id.batt_tech2);
        statusText = (TextView) findViewById(R.id.batt_status3);
        healthText = (TextView) findViewById(R.id.batt_health5);
        levelText = (TextView) findViewById(R.id.batt_lvl2);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Throws a NullPointerException if the inherited settings field is null, although the
        // value itself is then read through AdPolicy.prefs.
        Objects.requireNonNull(settings);
        int value = AdPolicy.prefs.getInt("switchBtnValue", NONE);
        // Only a stored 1 turns the switch on; the default 0 and any other value leave it off.
        if(value == 1) {
            toggleSwitch.setChecked(true);
        }
        else {
            toggleSwitch.setChecked(false);
        }
        findViewById(R.id.back_btn).setOnClickListener(new ActivityClickListener(this));
        adHelper = new AdManager(this);
        LinearLayout bannerLayout = findViewById(R.id.banner_ad);

        if (AppConfig.bannerEnable && AppConfig.isAdsAllowed(this)) {
            bannerLayout.setVisibility(View.VISIBLE);
            adHelper.loadBannerAd(AppConfig.bannerEnable, AppConfig.bannerPriority, bannerLayout, getString(R.string.admob_banner_id), getString(R.string.fb_banner_id), "BATTERY_NOTIFICATION_");
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        Bundle bundle = getIntent().getExtras();
        // A missing key counts as true, so extras without "fromActivity" still preload the ad, and
        // only an intent with no extras at all or an explicit false skips it.
        if (bundle != null && bundle.getBoolean("fromActivity", true)) {
            InterstitialHelper.INSTANCE.loadInterstitial(this, AppConfig.interBatteryEnable, AppConfig.interBatteryPriority, false, "BATTERY_NOTIFICATION_");
        }
        // Attached only after the switch has its stored state, so restoring that state does not
        // reach ToggleListener.
        toggleSwitch.setOnCheckedChangeListener(new ToggleListener(this));
        // Registered last so that every text view the receiver writes to is already assigned when
        // the first broadcast arrives.
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must stay paired with the registration in onCreate, or the receiver would outlive the
        // activity.
        unregisterReceiver(batteryReceiver);
        if (adHelper != null) {
            adHelper.destroy();
        }
    }
}
