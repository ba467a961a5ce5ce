package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.pocket;

import android.content.SharedPreferences;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.VolumeSeekListener;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.anti_pickpocket.PickPocketAlarmActivity;

/**
 * Alarm volume bar of PickPocketAlarmActivity: stores the level as "volume" through the given
 * editor and shows it as a percentage in the screen's volume text, as VolumeSeekListener does.
 */
public class VolumeSeekBarListener extends VolumeSeekListener {

    public VolumeSeekBarListener(PickPocketAlarmActivity activity, int maxVolume,
                                 SharedPreferences.Editor editor) {
        super(maxVolume, activity.volumePercentText, editor);
    }
}
