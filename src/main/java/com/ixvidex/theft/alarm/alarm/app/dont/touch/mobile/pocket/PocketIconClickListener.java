package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.pocket;

import android.view.View;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.anti_pickpocket.PickPocketAlarmActivity;

/**
 * The big pocket icon of PickPocketAlarmActivity works as a second switch: a tap flips the pocket
 * switch, whose own listener then arms (countdown) or disarms the pocket alarm.
 */
public class PocketIconClickListener implements View.OnClickListener {
    public PickPocketAlarmActivity activity;

    public PocketIconClickListener(PickPocketAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pocketSwitch.setChecked(!activity.pocketSwitch.isChecked());
    }
}
