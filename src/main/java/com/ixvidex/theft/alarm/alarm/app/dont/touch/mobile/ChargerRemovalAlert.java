/*
 * Screen for the charger-removal alert setting. onCreate shows or hides a banner, loads a large
 * native ad, may preload an interstitial, sets the switch from the stored "chargeRemovalValue"
 * before attaching ToggleListener, and wires the password and back buttons. A password dialog
 * layout is inflated and kept in a field, and stopChargeService stops PluginControlService when it
 * is running. onDestroy stores false under "activity" and releases the ad helper, which also
 * follows pause and resume.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PluginControlService;

import java.util.Objects;

import ads.AdManager;
import ads.InterstitialHelper;
import config.AppConfig;
import prefs.AdPolicy;
import app.alarm.ui.ActionClickListener;
import app.alarm.ui.ActivityClickListener;
import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.ToggleListener;

public class ChargerRemovalAlert extends AnimatedActivity {
	/**
	 * Static, so one reference is shared by every instance of this activity and lives beyond any
	 * single one.
	 */
	public static androidx.appcompat.app.AlertDialog dialog;
	public SwitchCompat toggleSwitch;
	public View inflatedView;
	public AdManager adHelper;

	@Override
	public void onBackPressed() {
		// Finishes right after the request whether or not an ad is shown.
		InterstitialHelper.INSTANCE.showAndLoadInterstitial(this, AppConfig.interChargerEnable, AppConfig.interChargerPriority, false, "CHARGER_REMOVAL_");
		finish();
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charger_removal_layout);
		adHelper = new AdManager(this);
		LinearLayout bannerLayout = findViewById(R.id.banner_ad);
		if (AppConfig.bannerEnable && AppConfig.isAdsAllowed(this)) {
			bannerLayout.setVisibility(View.VISIBLE);
			adHelper.loadBannerAd(AppConfig.bannerEnable, AppConfig.bannerPriority, bannerLayout, getString(R.string.admob_banner_id), getString(R.string.fb_banner_id), "CHARGER_REMOVAL_");
		} else {
			bannerLayout.setVisibility(View.GONE);
		}
		Bundle bundle = getIntent().getExtras();
		// As elsewhere, a missing "fromActivity" key counts as true; only an intent with no extras
		// at all, or an explicit false, skips the preload.
		if (bundle != null && bundle.getBoolean("fromActivity", true)) {
			InterstitialHelper.INSTANCE.loadInterstitial(this, AppConfig.interChargerEnable, AppConfig.interChargerPriority, false, "CHARGER_REMOVAL_");
		}

		toggleSwitch = findViewById(R.id.charge_removal_switch);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent, so the view is not attached anywhere here; it is only kept in
		// inflatedView.
		inflatedView = inflater.inflate(R.layout.dailog_password_layout, null);

		Objects.requireNonNull(settings);
		int value = AdPolicy.prefs.getInt("chargeRemovalValue", 0);
		// Only a stored 1 turns the switch on; the default 0 and any other value leave it off.
		if (value == 1) {
			toggleSwitch.setChecked(true);
		} else {
			toggleSwitch.setChecked(false);
		}

		// Set before loadNativeAd so the load already sees the large-format flag.
		adHelper.largeNativeAd = true;
		adHelper.loadNativeAd(AppConfig.nativeChargerEnable, AppConfig.nativeChargerPriority, (FrameLayout) findViewById(R.id.native_layout), getString(R.string.admob_native_id), getString(R.string.fb_native_id), AppConfig.isMediaViewOmitted(this), "CHARGER_REMOVE_");
		// Attached after setChecked, so restoring the stored state does not trigger
		// ToggleListener.
		toggleSwitch.setOnCheckedChangeListener(new ToggleListener(this));
		Button setPasswordBtn = findViewById(R.id.setPasswordBtn);
		setPasswordBtn.setOnClickListener(new ActionClickListener(this, setPasswordBtn));
		findViewById(R.id.back_btn).setOnClickListener(new ActivityClickListener(this));
	}



	/**
	 * Stops PluginControlService only if it appears among running services. The loop scans the
	 * whole list without breaking, which gives the same result. Stopping happens only through this
	 * check.
	 */
	public void stopChargeService() {
		boolean isServiceRunning = false;
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// Matches on the fully qualified class name of each running service.
			if (PluginControlService.class.getName().equals(service.service.getClassName())) {
				isServiceRunning = true;
			}
		}
		if (isServiceRunning) {
			Intent intent = new Intent(ChargerRemovalAlert.this, PluginControlService.class);
			stopService(intent);
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The file name "prefrences" and the key "activity" must match exactly wherever this flag
        // is read back.
        SharedPreferences preferences = getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editors = preferences.edit();
        editors.putBoolean("activity", false);
        editors.apply();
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
}
