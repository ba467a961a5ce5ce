/*
 * Runs after the motion screen's click animation, wired by MotionClickListener with id 0. When the
 * animation ends, it records the "Settings" screen and opens SettingsActivity with the extra
 * SettingColor set to "antiTouchColor". The start and repeat callbacks do nothing.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MotionDetection;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SettingsActivity;

import config.AppConfig;

public class SettingsAnimationListener implements Animation.AnimationListener {
    /**
     * The motion screen, used as the launch context and passed to logScreen.
     */
    public final MotionDetection activity;

    public SettingsAnimationListener(MotionDetection motionDetection) {
        this.activity = motionDetection;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        AppConfig.logScreen(this.activity, "Settings");
        this.activity.startActivity(new Intent(this.activity, SettingsActivity.class).putExtra("SettingColor", "antiTouchColor"));
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
