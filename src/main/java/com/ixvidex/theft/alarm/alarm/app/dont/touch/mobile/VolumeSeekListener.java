package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Alarm volume bar of the pickpocket screens (pocket.VolumeSeekBarListener is the same bar of
 * anti_pickpocket.PickPocketAlarmActivity). Each move stores the level as "volume" in the
 * "prefrence" file, which EnterPin reads when it sounds the alarm, and shows it as a percentage of
 * the music stream's maximum.
 */
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public int maxVolume;
    public TextView percentText;
    public SharedPreferences.Editor editor;

    public VolumeSeekListener(AntiPickPocket activity, int maxVolume) {
        this(maxVolume, activity.percentText,
                activity.getSharedPreferences("prefrence", Context.MODE_PRIVATE).edit());
    }

    public VolumeSeekListener(int maxVolume, TextView percentText, SharedPreferences.Editor editor) {
        this.maxVolume = maxVolume;
        this.percentText = percentText;
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editor.putInt("volume", progress);
        editor.apply();
        // Same integer percentage as the screens show on opening.
        int percentage = (progress * 100) / maxVolume;
        percentText.setText(percentage + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
