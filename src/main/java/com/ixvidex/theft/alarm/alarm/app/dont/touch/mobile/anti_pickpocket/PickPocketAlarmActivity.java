/*
 * Screen for the pocket alarm, with a volume slider, a sensitivity slider, an icon and a switch
 * that arms the alarm. onCreate reads "prefrence" for volume, "pref" for sensitivity and
 * "prefrences" for flags, and passes the sliders and icon to listener classes. Turning the switch
 * on saves "pocketSwitch", registers countdownReceiver, shows a countdown dialog and starts
 * BackgroundTimer. The receiver writes the seconds left into that dialog. "pocketActivity" is true
 * from onCreate until onDestroy clears it.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.anti_pickpocket;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.AntiPickPocketService;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.BackgroundTimer;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.Settings;
import ads.AdManager;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.pocket.PocketIconClickListener;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.pocket.PocketSensitivityListener;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.pocket.VolumeSeekBarListener;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage.PinStore;

import config.AppConfig;

public class PickPocketAlarmActivity extends AppCompatActivity {
    /**
     * countdownText is assigned only when the switch is turned on and the dialog is built;
     * countdownReceiver writes into it.
     */
    public TextView titleText, volumePercentText, countdownText, sensitivityText;
    public SeekBar volumeSeekBar, sensitivitySeekBar;
    public ImageView pocketIcon;
    public Switch pocketSwitch;
    public PinStore prefHelper;
    public AdManager adManager;
    public LinearLayout adContainer;

    /**
     * Static, so it is shared by every instance of this activity; onDestroy dismisses whichever
     * dialog was built last.
     */
    public static Dialog countdownDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_pocket);
        titleText = (TextView) findViewById(R.id.titleText);
        volumePercentText = (TextView) findViewById(R.id.volumePercentText);
        volumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekbar);
        pocketSwitch = (Switch) findViewById(R.id.pocketSwitch);
        sensitivitySeekBar = (SeekBar) findViewById(R.id.sensitivitySeekbar);
        pocketIcon = (ImageView) findViewById(R.id.pocketIcon);
        sensitivityText = (TextView) findViewById(R.id.sensitivityText);
        TextView settingsButton = (TextView) findViewById(R.id.settingsButton);
        prefHelper = new PinStore(this);

        adContainer = findViewById(R.id.adContainer);

        // Ads load only when both stored values are empty. Otherwise adManager stays null, and
        // onBackPressed uses that to take the normal back action.
        if (prefHelper.getPin().equals("") && prefHelper.getPassword().equals("")) {

            AdManager bannerAdHelper = new AdManager(this, 7);
            bannerAdHelper.showBanner(adContainer);
            adManager = new AdManager(this, 3);
            adManager.load();
        }

        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Settings opens only when the click animation ends, so the press animation plays
                // fully first.
                AppConfig.logScreen(PickPocketAlarmActivity.this, "Settings");
                startActivity(new Intent(PickPocketAlarmActivity.this, Settings.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation iconClicked = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click);
                iconClicked.setAnimationListener(animationListener);
                v.startAnimation(iconClicked);
            }
        });

        // Any exception in the audio lookup or volume maths is printed, and the volume slider is
        // left without its listener.
        try {
            //Volume sliderr
            final SharedPreferences volumePrefs = getSharedPreferences("prefrence", MODE_PRIVATE);
            final SharedPreferences.Editor volumePrefsEditor = getSharedPreferences("prefrence", MODE_PRIVATE).edit();
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The stored volume defaults to 10 and uses the same scale as the music stream's max
            // volume, which is also the slider's max.
            int currentVolume = volumePrefs.getInt("volume", 10);
            // Integer division truncates: a stored 10 with a max of 15 gives 1000 / 15 = 66, shown
            // as "66%". A max of 0 would throw, and the catch below handles it.
            int currentPercent = (currentVolume * 100) / maxVolume;
            volumeSeekBar.setMax(maxVolume);
            volumeSeekBar.setProgress(currentVolume);
            volumePercentText.setText(currentPercent + "%");

            // The listener gets maxVolume and the "prefrence" editor; the lines above only set the
            // starting display.
            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, maxVolume, volumePrefsEditor));
        } catch (Exception ed) {
            ed.printStackTrace();
        }

        // Sensitivity runs from 0 to 10 and defaults to 8 from the "pref" file; the same value is
        // also shown in titleText.
        sensitivitySeekBar.setMax(10);
        int sensitivity = getSharedPreferences("pref", MODE_PRIVATE).getInt("pocketSens", 8);
        titleText.setText(sensitivity + "");
        sensitivitySeekBar.setProgress(sensitivity);
        sensitivitySeekBar.setOnSeekBarChangeListener(new PocketSensitivityListener(this));

        pocketIcon.setOnClickListener(new PocketIconClickListener(this));

        // This editor writes to "prefrences" and is also used by the switch listener below.
        final SharedPreferences.Editor pr = getSharedPreferences("prefrences", MODE_PRIVATE).edit();
        // Marks this screen as open; onDestroy sets the flag back to false.
        pr.putBoolean("pocketActivity", true);
        pr.apply();

        boolean pocketBool = getSharedPreferences("prefrences", MODE_PRIVATE).getBoolean("pocketSwitch", false);


        // The saved state is restored before the listener is attached, so this does not start the
        // countdown.
        pocketSwitch.setChecked(pocketBool);

        pocketSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pr.putBoolean("pocketSwitch", true);
                    // commit() stores the flag before the receiver is registered and the service
                    // started.
                    pr.commit();

                    // The filter takes "countdown_br" plus screen on and off broadcasts, and all
                    // of them go to countdownReceiver.
                    IntentFilter intentFilter = new IntentFilter("countdown_br");
                    intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                    intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                    registerReceiver(countdownReceiver, new IntentFilter(intentFilter));
                    registerReceiver(countdownReceiver, new IntentFilter(intentFilter));

                    countdownDialog = new Dialog(PickPocketAlarmActivity.this);
                    countdownDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    countdownDialog.setContentView(R.layout.dialog_countdown);
                    countdownDialog.setCancelable(false);

                    // Copies the dialog's window attributes and sets a y offset of -100, moving it
                    // up from its default position.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(countdownDialog.getWindow().getAttributes());
                    lp.y = -100;
                    countdownDialog.getWindow().setAttributes(lp);

                    countdownText = (TextView) countdownDialog.findViewById(R.id.countdownText);
                    countdownDialog.show();
                    // Arming starts BackgroundTimer, while the off branch below stops
                    // AntiPickPocketService.
                    startService(new Intent(getApplicationContext(), BackgroundTimer.class));
                } else {
                    pr.putBoolean("pocketSwitch", false);
                    pr.commit();

                    stopService(new Intent(getApplicationContext(), AntiPickPocketService.class));
                }
            }
        });


    }

    public BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras, such as screen on and off, are ignored; a missing
            // "countdown" extra reads as 0.
            if (intent.getExtras() != null) {
                long millisUntilFinish = intent.getLongExtra("countdown", 0);
                // Integer division shows whole seconds: 9500 ms displays "9".
                countdownText.setText("" + (millisUntilFinish / 1000));
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // When "proximity" is true, the switch is unchecked on every resume; if it was checked,
        // the listener's off branch runs and stops the service.
        if (getSharedPreferences("prefrences", MODE_PRIVATE).getBoolean("proximity", false)) {
            pocketSwitch.setChecked(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the countdown dialog does not outlive the activity's window.
        if (countdownDialog != null) {
            countdownDialog.dismiss();
        }
        try {
            // unregisterReceiver throws if the receiver was never registered, as when the switch
            // was never turned on; the empty catch absorbs that.
            unregisterReceiver(countdownReceiver);
        } catch (Exception ee) {
        }

        SharedPreferences pr = getSharedPreferences("prefrences", MODE_PRIVATE);
        SharedPreferences.Editor editor = pr.edit();
        // apply() is enough here, since nothing in this screen reads the flag after this point.
        editor.putBoolean("pocketActivity", false);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // adManager is non-null only when onCreate took the ad branch; then Back calls
        // showInterstitial instead of the default action.
        if(adManager != null){
            adManager.showInterstitial(null, true);
        }else
            super.onBackPressed();
    }
}
