package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.pocket;

import android.content.Context;
import android.widget.SeekBar;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.anti_pickpocket.PickPocketAlarmActivity;

/**
 * Sensitivity bar (0 to 10) of PickPocketAlarmActivity: stores the level as "pocketSens" in the
 * "pref" file and shows it where the screen shows it on opening.
 */
public class PocketSensitivityListener implements SeekBar.OnSeekBarChangeListener {
    public PickPocketAlarmActivity activity;

    public PocketSensitivityListener(PickPocketAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                .putInt("pocketSens", progress).apply();
        activity.titleText.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
