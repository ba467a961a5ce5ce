/*
 * Shows and edits alarm settings kept in the "prefrences" file: vibration ("isVibrator"), flash
 * ("isOn") and notification ("notification"). onCreate loads each stored flag into its checkbox
 * before attaching the listeners, so restoring the saved state writes nothing and starts no
 * service. Later toggles write through one shared editor with apply(). Turning the notification
 * box on or off starts or stops NotiService. The other rows open ChangePinCode or an
 * AlertDialogFactory dialog, and the back row opens MainActivity.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import ads.AdManager;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage.PinStore;

public class Settings extends AppCompatActivity {


    /**
     * These three hold the flags as read in onCreate and are not updated when the boxes change.
     */
    public boolean vibrationEnabled;
    public boolean notificationEnabled;
    public boolean flashEnabled;
    public ImageView backButton;
    public CheckBox vibrateCheckBox,notificationCheckBox,flashCheckBox;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public LinearLayout adContainer,changePinLayout,alertLayout;
    /**
     * Assigned during construction; it refers to the activity itself, so it is usable once
     * onCreate runs.
     */
    public Context context=this;
    /**
     * Static, so any class can reach the tone name view through Settings.toneNameText; it holds
     * the view from the most recent onCreate.
     */
    public static TextView toneNameText;
    public PinStore pinStore;



    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not invoked; AppExit.handleBack decides what happens.
        AppExit.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        pinStore = new PinStore(this);
        adContainer=(LinearLayout)findViewById(R.id.banner_container);
        // The banner is only loaded while both stored values are empty
        if (pinStore.getPin().equals("") && pinStore.getPattern().equals("")) {
            AdManager adManager = new AdManager(this, 8);
            adManager.loadBanner(adContainer);
        }
        alertLayout=(LinearLayout)findViewById(R.id.changeAlert);
        changePinLayout=(LinearLayout)findViewById(R.id.changePin_layout);

        notificationCheckBox=(CheckBox)findViewById(R.id.notfi_checkbox);
        vibrateCheckBox=(CheckBox)findViewById(R.id.vib_checkbox);
        flashCheckBox=(CheckBox)findViewById(R.id.flash_checkbox);
        backButton = findViewById(R.id.toolbar_layout);
        toneNameText=findViewById(R.id.alarmToneTitle);
        // The tone name comes from a separate "tone" file, and "Alarm tone 1" shows when
        // "nameoftone" has never been stored.
        toneNameText.setText(context.getSharedPreferences("tone", MODE_PRIVATE).getString("nameoftone","Alarm tone 1"));

        final SharedPreferences preferences1 = getSharedPreferences("prefrences", MODE_PRIVATE);
        vibrationEnabled = preferences1.getBoolean("isVibrator", false);
        notificationEnabled = preferences1.getBoolean("notification", false);
        flashEnabled = preferences1.getBoolean("isOn", false);
        boolean chargerDetectionWindow = preferences1.getBoolean("autoChargerDetection",false);

        if (vibrationEnabled) {
            vibrateCheckBox.setChecked(true);
        }
        if (notificationEnabled) {

            notificationCheckBox.setChecked(true);
        }
        // The notification box is set in both directions, so it matches the stored flag whatever
        // the layout's default is. The vibrate and flash boxes are set from the preferences again
        // below.
        if(!notificationEnabled){
            notificationCheckBox.setChecked(false);
        }
        if (flashEnabled) {
            flashCheckBox.setChecked(true);
        }
        changePinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.this, ChangePinCode.class);
                startActivity(intent);


            }
        });

        alertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = getSupportFragmentManager();
                DialogFragment newFragment = AlertDialogFactory.newInstance();
                // setCancelable(false) keeps back presses and outside touches from dismissing the
                // dialog.
                newFragment.setCancelable(false);
                newFragment.show(fragmentManager, "fragment_alert");
            }
        });

        // Both point at "prefrences", the same file preferences1 read. All three listeners below
        // share this one editor.
        editor = getSharedPreferences("prefrences", MODE_PRIVATE).edit();
        prefs=getSharedPreferences("prefrences", MODE_PRIVATE);

        boolean e = prefs.getBoolean("isVibrator", false);

        // This runs before the listener is attached, so restoring the saved value does not trigger
        // a write.
        vibrateCheckBox.setChecked(e);

        vibrateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("isVibrator",true);

                }
                else{

                    editor.putBoolean("isVibrator",false);

                }
                // apply() updates the in-memory values at once and writes to disk in the
                // background.
                editor.apply();
            }
        });

        flashCheckBox.setChecked(prefs.getBoolean("isOn", false));
        flashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("isOn",true);

                }
                else{
                    editor.putBoolean("isOn",false);
                }
                editor.apply();
            }
        });

        notificationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking stores true and starts NotiService. Unchecking stores false and stops
                // it, and NotiService's onDestroy then unregisters its power receiver.
                if (isChecked) {


                    editor.putBoolean("notification",true);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        startService(new Intent(getApplicationContext(),NotiService.class));
                    }else {
                        startService(new Intent(getApplicationContext(), NotiService.class));
                    }

                }
                else{
                    editor.putBoolean("notification",false);
                    stopService(new Intent(getApplicationContext(),NotiService.class));

                }
                editor.apply();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity and finishes this one, so pressing back from MainActivity
                // does not return here.
                startActivity(new Intent(Settings.this,MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
