/*
 * Runs the wrong-password alarm settings screen. One switch holds the alert value saved as
 * "setWrongPassAlertValue", and a second holds the wrong-password mode. A spinner picks how many
 * failed attempts, 1 to 3, trigger the ringtone. Its positions 0 to 2 map to attempts 1 to 3 both
 * when the saved value is restored and when a new one is selected. A result for request 14
 * overwrites the alert value and its switch. The screen loads a banner, a native ad and an
 * interstitial, and the interstitial is shown on back. It also sets up the DevicePolicyManager and
 * a component for WrongPassReciver.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.recievers.WrongPassReciver;

import java.util.ArrayList;

import ads.AdManager;
import ads.InterstitialHelper;
import config.AppConfig;
import prefs.AdPolicy;
import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.WrongPassCheckListener;
import app.alarm.ui.WrongPasswordClickListener;

public class WrongPasswordAlarmActivity extends AnimatedActivity implements AdapterView.OnItemSelectedListener  {
    public static final int DEFAULT_FLAG = 0;


 /**
  * The selected position is always the attempt count minus one.
  */
 public Spinner ringtoneSpinner;
    /**
     * Both fields are set in onCreate and are not read elsewhere in this class.
     */
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    public SwitchCompat wrongPassSwitch;
    public AdManager adHelper;
    public androidx.appcompat.app.AlertDialog dialog;
    public View adminDialogView;

    @Override
    public void onActivityResult(int i, int i2, Intent intent)
    {
        super.onActivityResult(i, i2, intent);
        // For request 14, RESULT_OK stores 1 and turns the switch on. Any other result, including
        // a cancel, stores 0 and turns it off. setChecked also fires the switch's listener when
        // the state changes.
        if (i == 14)
        {
            if (i2 == RESULT_OK)
            {
                settings.setWrongPassAlertValue(1);
                wrongPassSwitch.setChecked(true);
            }
            else
            {
                settings.setWrongPassAlertValue(0);
                wrongPassSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial call comes first on every back press. The premium screen then opens
        // only when premiumAfterWrongPass is on, the user is not premium and a network is
        // available. Both paths finish this activity.
        InterstitialHelper.INSTANCE.showAndLoadInterstitial(this, AppConfig.interWrongPassEnable, AppConfig.interWrongPassPriority, false, "WRONG_PASSWORD_");
        if (AppConfig.premiumAfterWrongPass && !settings.isPremium() && AppConfig.isNetworkAvailable(this)) {
            startActivity(new Intent(this, GetPremiumScreen.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wrong_pass_alarm_activity);
        adHelper = new AdManager(this);
        LinearLayout adsLayout = findViewById(R.id.ll_ads_layout);
        // The banner layout is shown and loaded only when banners are enabled and a network is
        // available, and it is hidden otherwise.
        if (AppConfig.bannerEnable && AppConfig.isNetworkAvailable(this)) {
            adsLayout.setVisibility(View.VISIBLE);
            adHelper.loadBannerAd(AppConfig.bannerEnable, AppConfig.bannerPriority, adsLayout, getString(R.string.admob_app_banner_id), getString(R.string.fb_banner_id), "WRONG_PASSWORD_ALARM_");
        } else {
            adsLayout.setVisibility(View.GONE);
        }

        Bundle wrongPassExtras = getIntent().getExtras();
        // getBoolean defaults to true, so extras without "fromActivity" still preload the
        // interstitial. An intent with no extras at all preloads nothing.
        if (wrongPassExtras != null && wrongPassExtras.getBoolean("fromActivity", true)) {
            InterstitialHelper.INSTANCE.loadInterstitial(this, AppConfig.interWrongPassEnable, AppConfig.interWrongPassPriority, false, "WRONG_PASS_");
        }
        final SwitchCompat alarmSwitch = (SwitchCompat) findViewById(R.id.switch_alarm_enabled);
        ringtoneSpinner = findViewById(R.id.ringtone_spinner);
        wrongPassSwitch = findViewById(R.id.show_intruders);
        ringtoneSpinner.setOnItemSelectedListener(this);
        // These labels sit at positions 0, 1 and 2, which stand for 1, 2 and 3 attempts.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("1");
        arrayList.add("2");
        arrayList.add("3");
        boolean adsAllowed = AppConfig.isAdsAllowed(this);
        adHelper.largeNativeAd = true;
        FrameLayout adContainerView = findViewById(R.id.adView);
        String admobKey = getString(R.string.admob_feed_app_native_id);
        String facebookKey = getString(R.string.fb_feed_native_id);
        adHelper.loadNativeAd(AppConfig.nativeWrongPassEnable, AppConfig.nativeWrongPassPriority, adContainerView, admobKey, facebookKey, adsAllowed, "WRONG_PASS_");
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, WrongPassReciver.class);

        // The list rows are drawn in black and the closed spinner in white. Both casts rely on the
        // built-in layout's text view.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrayList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropDownView = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) dropDownView;
                textView.setTextColor(Color.BLACK);
                return dropDownView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.WHITE);
                return view;
            }
        };
        ringtoneSpinner.setAdapter(arrayAdapter);


        // This value is read straight from preferences with a default of 0, so only a stored 1
        // turns the switch on.
        int intPreference = AdPolicy.prefs.getInt("setWrongPassAlertValue", 0);
        wrongPassSwitch.setChecked(intPreference == 1);
        alarmSwitch.setChecked(settings.getWrongPassMode() == 1);

        // The default is 1, which selects position 0. A stored value outside 1 to 3 makes no
        // setSelection call.
        int intPreference2 = AdPolicy.prefs.getInt("ringtoneAfterAttemptsWrongPass", 1);
        if (intPreference2 != 1) {
            if (intPreference2 != 2) {
                if (intPreference2 == 3) {
                    ringtoneSpinner.setSelection(2);
                }
            } else {
                ringtoneSpinner.setSelection(1);
            }
        } else {
            ringtoneSpinner.setSelection(0);
        }
        // The listeners are attached only after both switches are restored, so restoring saved
        // state does not trigger them.
        wrongPassSwitch.setOnCheckedChangeListener(new WrongPassCheckListener(this,0));
        alarmSwitch.setOnCheckedChangeListener(new WrongPassCheckListener(this,1));
        findViewById(R.id.btn_back_wrong_pass_alarm).setOnClickListener(new WrongPasswordClickListener(this,0));
        findViewById(R.id.btn_back).setOnClickListener(new WrongPasswordClickListener(this,1));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroy();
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
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 stores 1 attempt, position 1 stores 2 and position 2 stores 3. Any other
        // position stores nothing.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return;
                }
                settings.setRingtoneAfterAttempts(3);
            } else {
                settings.setRingtoneAfterAttempts(2);
            }
        } else {
            settings.setRingtoneAfterAttempts(1);
        }
    }

    /**
     * Clearing the selection keeps the last stored attempt count.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
