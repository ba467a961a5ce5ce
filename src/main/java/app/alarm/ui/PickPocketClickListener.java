package app.alarm.ui;

import android.content.Intent;
import android.view.View;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PickPocketAlarmActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SettingsActivity;

/**
 * The pocket alarm screen's two buttons, as on the other alarm screens: kind 0 (skipbtn) acts as
 * the back button, any other kind (backbtn) opens the alarm settings.
 */
public final class PickPocketClickListener implements View.OnClickListener {
    public final PickPocketAlarmActivity activity;
    public final int kind;

    public PickPocketClickListener(PickPocketAlarmActivity pickPocketAlarmActivity, int kind) {
        this.activity = pickPocketAlarmActivity;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PickPocketAlarmActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // SettingsActivity receives "SettingColor" = "pocketColor", like the other alarms'
                // settings buttons pass their own color.
                activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("SettingColor", "pocketColor"));
                return;
        }
    }
}
