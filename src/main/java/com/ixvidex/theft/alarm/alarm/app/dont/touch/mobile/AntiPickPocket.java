/*
 * Screen for arming the pocket alarm, with a switch, a volume bar and buttons for settings and
 * home. Turning the switch on shows a countdown dialog, listens for "countdown_br" broadcasts and
 * starts BackgroundTimer. The timer's ticks fill the dialog, and at the end it starts
 * AntiPickPocketService when "motion_switch" is off. The "prefrences" file is the shared state.
 * This screen records that it is open under "antiPickPocketActivity" and restores its switch from
 * the flag the service writes. On resume it turns the switch off once the service has recorded a
 * "proximity" hit.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AntiPickPocket extends AppCompatActivity  {
    public SeekBar volumeSeekBar;

    public TextView volumeLabel;
    public TextView percentText;
    public ImageView homeButton;
    public Switch pickPocketSwitch;
    /**
     * This is static, so it outlives the activity instance. onDestroy dismisses it if it was ever
     * created and lets it go.
     */
    public static Dialog countdownDialog;
    public TextView infoText;
    public TextView titleText;
    public TextView countdownText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public TextView settingsButton;
    public AudioManager audioManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anti_pickpocket);

        titleText = findViewById(R.id.first_main_text);
        pickPocketSwitch = findViewById(R.id.switch1);
        volumeSeekBar = findViewById(R.id.volume_seekBar);
        volumeLabel = findViewById(R.id.volume_label);
        percentText = findViewById(R.id.percent_text);
        homeButton = findViewById(R.id.back);
        infoText = findViewById(R.id.info);
        settingsButton = findViewById(R.id.settings);

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AntiPickPocket.this, Settings.class);
                startActivity(intent);
            }
        });

        // Marks this screen as open. onDestroy clears the flag with commit, so that write happens
        // synchronously.
        final SharedPreferences flagPrefs = getSharedPreferences("prefrences",MODE_PRIVATE);
        final SharedPreferences.Editor flagEditor = flagPrefs.edit();
        flagEditor.putBoolean("antiPickPocketActivity", true);
        flagEditor.apply();

        try {
            // Any failure in this block is caught, and the bar is then left unconfigured and
            // without a listener. A zero maximum volume in the division below would cause such a
            // failure.
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            int currentVolumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // The stored level comes from "prefrence", a file separate from "prefrences", and
            // defaults to 10.
            SharedPreferences prefs = getSharedPreferences("prefrence", MODE_PRIVATE);
            int level = prefs.getInt("volume", 10);
            // This is the integer percentage of the maximum, rounded down. For example, level 10
            // with a maximum of 15 gives 1000 / 15 = 66, shown as "66%".
            int percentage = (level * 100) / maxVolume;
            volumeSeekBar.setMax(maxVolume);
            volumeSeekBar.setProgress(level);
            percentText.setText(percentage+"%");

            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, maxVolume));

        } catch (Exception e) {
            e.printStackTrace();
        }

        //check the switch OnCheckChangeListener
        final SharedPreferences prefs = getSharedPreferences("prefrences", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // The switch shows the state last saved under "antiPickPocketSwitch".
        // AntiPickPocketService sets that flag to true when created and to false when destroyed.
        // The switch is set before the listener is attached, so restoring it starts nothing.
        boolean value = prefs.getBoolean("antiPickPocketSwitch",false);
        pickPocketSwitch.setChecked(value);

        pickPocketSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                  // The receiver is registered before the timer service is started, so ticks
                  // arriving afterwards reach the dialog. Each check registers again and stores a
                  // new dialog in the static field.
                  if(isChecked){
                      AntiPickPocket.this.registerReceiver(countdownReceiver,
                              new IntentFilter("countdown_br"));
                      countdownDialog = new Dialog(AntiPickPocket.this);
                      WindowManager.LayoutParams WMLP = new WindowManager.LayoutParams();
                      countdownDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                      countdownDialog.setContentView(R.layout.countdown_dialog);
                      countdownDialog.setCancelable(false);

                      // The dialog window's current attributes are copied first, so only the
                      // vertical offset changes when they are set back.
                      WMLP.copyFrom(countdownDialog.getWindow().getAttributes());
                      WMLP.y = -100;   //y position
                      countdownDialog.getWindow().setAttributes(WMLP);  //set layout params to window

                      countdownText = countdownDialog.findViewById(R.id.countdown_tv);
                      countdownDialog.show();

                      // The timer service counts down and then starts a detector. The dialog
                      // cannot be cancelled by the user, so it stays up until the timer's onFinish
                      // dismisses it.
                      Intent backgroundTimer = new Intent(getApplicationContext(), BackgroundTimer.class);
                      startService(backgroundTimer);


                  }else{
                      // Unchecking, by the user or by onResume, saves the off state and stops the
                      // detector service. This branch does not touch BackgroundTimer or the
                      // countdown dialog.
                      editor.putBoolean("antiPickPocketSwitch", false);
                      editor.apply();
                      stopService(new Intent(AntiPickPocket.this,AntiPickPocketService.class));
                  }

              }
          }
        );

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AntiPickPocket.this, MainActivity.class));
            }
        });
    }


    /**
     * Shows the remaining time in whole seconds, rounded down; for example, a tick of 4500 ms
     * shows "4". Intents without extras are ignored.
     */
    public BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                long countdown = intent.getLongExtra("countdown", 0);
                countdownText.setText("" + countdown / 1000);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countdownDialog!=null)
            countdownDialog.dismiss();
        // Clearing the static field means BackgroundTimer's onFinish later finds null and skips
        // dismissing.
        countdownDialog = null;

        try{
            // Unregistering throws if the switch was never checked and the receiver was therefore
            // never registered. That exception is swallowed.
            unregisterReceiver(countdownReceiver);
        }catch (Exception e){}

        final SharedPreferences flagPrefs = getSharedPreferences("prefrences",MODE_PRIVATE);
        final SharedPreferences.Editor flagEditor = flagPrefs.edit();

        flagEditor.putBoolean("antiPickPocketActivity", false);
        flagEditor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences proximityFlag = getSharedPreferences("prefrences",MODE_PRIVATE);
        // AntiPickPocketService sets "proximity" to true when the pocket sensor fires. Returning
        // to this screen then unchecks the switch, which runs the listener's off branch only if
        // the switch was checked.
        Boolean flag = proximityFlag.getBoolean("proximity",false);
        if(flag){
            pickPocketSwitch.setChecked(false);
        }
    }
}
