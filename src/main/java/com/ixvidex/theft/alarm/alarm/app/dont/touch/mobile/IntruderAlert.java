/*
 * Screen for the intruder feature. It restores two switches and an attempts spinner from settings,
 * writes the spinner choice back, and wires views to shared listener classes that receive this
 * activity and an index. Camera permission results, and returns from the app details page or the
 * admin prompt, arrive in onRequestPermissionsResult and onActivityResult. These either open the
 * setup dialog through showIntruderPhotoDialog or uncheck alarmSwitch. adHelper loads banner,
 * native and interstitial ads in onCreate and follows the pause, resume and destroy lifecycle.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.recievers.IntruderAdminReciver;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import ads.InterstitialHelper;

import config.AppConfig;

import permissions.PermissionUtils;

import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.IntruderAlertCheckedListener;
import app.alarm.ui.IntruderAlertClickListener;

@SuppressWarnings("deprecation")
public class IntruderAlert extends AnimatedActivity implements AdapterView.OnItemSelectedListener{
    /**
     * The device policy service and the component for IntruderAdminReciver are both assigned in
     * onCreate, so they are null before it runs.
     */
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    // Base value of the stored switch states; enabled is DEFAULT_STATE + 1.

    public static final int DEFAULT_STATE = 0;
    public AdManager adHelper;

    /**
     * Checked from the stored intruder alert value in onCreate, then set or cleared by the admin
     * and permission results below; each later setChecked that changes its state runs the
     * IntruderAlertCheckedListener with index 0.
     */
    public SwitchCompat alarmSwitch;

    public View dialogView;

    /**
     * Latest dialog built by showIntruderPhotoDialog; each call replaces it, and onDestroy
     * dismisses whichever one is current.
     */
    public AlertDialog dialog;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 18: only RESULT_OK stores 1 and checks the switch; any other result, such
        // as RESULT_CANCELED from a back press, unchecks it and stores 0.
        if (requestCode == 18) {

            if (resultCode == RESULT_OK) {
                // The user has enabled the admin component

                settings.setIntruderPhotoEnabled(1);
                alarmSwitch.setChecked(true);

            } else {

                // The user refused to add the component as device admin.
                alarmSwitch.setChecked(false);
                settings.setIntruderPhotoEnabled(0);
            }
        } else if (requestCode == 2) {
            // The user returns from the app settings; check the permission again.
            boolean success = PermissionUtils.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            // A grant here goes straight to the setup dialog, as a grant in
            // onRequestPermissionsResult does; a permission still missing only unchecks the
            // switch.
            if (success) {
                showIntruderPhotoDialog();

            } else {
                alarmSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The intruder interstitial is requested first. Both branches then finish this activity,
        // and the premium screen opens before that only when premiumAfterIntruder is set, the user
        // is not premium and ads are allowed.
        InterstitialHelper.INSTANCE.showAndLoadInterstitial(
                this,
                AppConfig.interIntruderEnable,
                AppConfig.interIntruderPriority,
                false,          // exit_ads
                "INTRUDER_"      // Sharedpref value
        );
        if (AppConfig.premiumAfterIntruder && !settings.isPremium() && AppConfig.isAdsAllowed(this)) {
            Intent intent = new Intent(IntruderAlert.this, GetPremiumScreen.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_alert);
        adHelper = new AdManager(this);
        // Assign Views to the XML
        LinearLayout adLayout = findViewById(R.id.adView);

        if (AppConfig.bannerEnable && AppConfig.isAdsAllowed(this)) {
            adLayout.setVisibility(View.VISIBLE);
            adHelper.loadBannerAd(
                    AppConfig.bannerEnable,
                    AppConfig.bannerPriority,
                    adLayout,
                    getString(R.string.BannerAd),
                    getString(R.string.BannerAdFb),
                    "INTRUDER_ALERT_"
            );

        } else {
            adLayout.setVisibility(View.GONE);
        }

        Spinner spinner = findViewById(R.id.spinner);
        SwitchCompat intruderSwitch = findViewById(R.id.intruderSwitch);
        alarmSwitch = findViewById(R.id.alarmSwitch);
        // Preloading happens only when extras exist. Because fromActivity defaults to true, a
        // bundle without that key still preloads, and only an explicit false skips it.
        Bundle b = getIntent().getExtras();
        if(b != null) {
            if (b.getBoolean("fromActivity", true)) {
                InterstitialHelper.INSTANCE.loadInterstitial(
                        this,
                        AppConfig.interIntruderEnable,
                        AppConfig.interIntruderPriority,
                        false,            // exit_ads
                        "INTRUDER_ALERT_" // SharedPref counter key
                );
            }
        }
        // The listener is attached before the adapter and the restored selection, so the selection
        // made below is reported through onItemSelected and written back to settings.
        spinner.setOnItemSelectedListener(this);

        boolean nativeAllowed = AppConfig.isAdsAllowed(IntruderAlert.this);
        adHelper.largeNativeAd = true;
        adHelper.loadNativeAd(
                AppConfig.nativeIntruderEnable,
                AppConfig.nativeIntruderPriority,
                findViewById(R.id.fl_adplaceholder),
                getString(R.string.NativeAd),
                getString(R.string.NativeAdFb),nativeAllowed,
                "INTRUDER_");


        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName( this, IntruderAdminReciver.class );

        // Creating adapter for spinner
        List<String> categories = new ArrayList<>();

        categories.add("1");
        categories.add("2");
        categories.add("3");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, categories) {

            // Rows in the open list get black text, while getView below colors the closed spinner
            // white; both keep the default row layout and only change the color.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.BLACK);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);

                return v;
            }

        };


        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        int checkIntruderPref = settings.getIntruderAlert();
        // alarmSwitch follows getIntruderAlert and intruderSwitch follows getIntruderMode; both
        // checked listeners are attached further down, so this restore runs neither of them.
        alarmSwitch.setChecked(checkIntruderPref == DEFAULT_STATE + 1);

        int photoPref = settings.getIntruderMode();
        intruderSwitch.setChecked(photoPref == DEFAULT_STATE + 1);


        // A stored 1, 2 or 3 selects position 0, 1 or 2. Any other value leaves the spinner at
        // position 0, which onItemSelected maps to 1.
        int spinnerPref = settings.getAttemptsBeforeRingtone();
        if(spinnerPref == 1)
            spinner.setSelection(0);
        else if(spinnerPref == 2)
            spinner.setSelection(1);
        else if(spinnerPref == 3)
            spinner.setSelection(2);

        findViewById(R.id.setupBtn).setOnClickListener(new IntruderAlertClickListener(this, 0));

        alarmSwitch.setOnCheckedChangeListener(new IntruderAlertCheckedListener(this, 0));

        findViewById(R.id.backbtn).setOnClickListener(new IntruderAlertClickListener(this, 1));
        findViewById(R.id.skipbtn).setOnClickListener(new IntruderAlertClickListener(this, 2));
        intruderSwitch.setOnCheckedChangeListener(new IntruderAlertCheckedListener(this, 1));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroy();
        }
        // Dismissing here keeps the dialog window from outliving the destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position n stores n + 1 attempts, so position 2 stores 3; the three-entry adapter gives
        // only positions 0 to 2, and any other position would store nothing.
        switch (position) {
            case 0:
                settings.setAttemptsBeforeRingtone(1);
                break;
            case 1:
                settings.setAttemptsBeforeRingtone(2);
                break;
            case 2:
                settings.setAttemptsBeforeRingtone(3);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Called when the selection disappears (can be ignored)
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The results of the request arrive in the last parameter; only the first element is checked.
        if (requestCode == 1) {
            // Check the first element of the permission array with permission granted.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showIntruderPhotoDialog();
            } else {
                // Every denial unchecks the switch first. The rationale check then splits a plain
                // denial, which only gets a toast, from a permanent one, which also opens the app
                // details page with request code 2 so that onActivityResult checks again.
                alarmSwitch.setChecked(false);
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // Explain to the user why we need to perform this action.
                    Toast.makeText(IntruderAlert.this,
                            getString(R.string.photo_permission_rationale),
                            Toast.LENGTH_LONG).show();
                } else {
                    // The user denied the permission and chose not to be asked again;
                    // the only way to grant it now is the app settings page.
                    Toast.makeText(IntruderAlert.this,
                            getString(R.string.photo_permission_denied),
                            Toast.LENGTH_LONG).show();

                    // Open the app details settings
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 2);

                }

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }

    /**
     * Each call builds a new non-cancelable dialog around the shared dialogView. Back presses and
     * outside touches do not close it, and the close button with listener index 3 is the only
     * control wired inside it.
     */
    @SuppressLint("InflateParams")
    public final void showIntruderPhotoDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (dialogView == null) dialogView = LayoutInflater.from(this).inflate(R.layout.how_to_setup_dialog, null);


        // A view can have only one parent. After an earlier dialog the shared view still sits in
        // that dialog's container, and removing it from there lets setView attach it again.
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeAllViews();
        }

        Button closeBtn = dialogView.findViewById(R.id.closeBtn);


        closeBtn.setOnClickListener(new IntruderAlertClickListener(this, 3));
        builder.setView( dialogView);
        dialog = builder.create();
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }
}
