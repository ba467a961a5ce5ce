/*
 * When an animation played on WrongPasswordAlarmActivity ends, records the Settings screen with
 * AppConfig.logScreen and opens SettingsActivity with SettingColor set to wrongPassColor.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SettingsActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.WrongPasswordAlarmActivity;

import config.AppConfig;

public class WrongPassSettingsAnimationListener implements Animation.AnimationListener {
    public final WrongPasswordAlarmActivity activity;

    public WrongPassSettingsAnimationListener(WrongPasswordAlarmActivity wrongPasswordAlarmActivity) {
        this.activity = wrongPasswordAlarmActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        AppConfig.logScreen(this.activity, "Settings");
        // Unlike the MainActivity animation listeners, this one sends no fromActivity extra and
        // resets no tapLock field.
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class).putExtra("SettingColor", "wrongPassColor"));
    }

    /**
     * The start and repeat callbacks are required by Animation.AnimationListener and do nothing
     * here.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
