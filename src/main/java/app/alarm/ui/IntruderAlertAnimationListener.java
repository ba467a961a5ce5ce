/*
 * When an animation started from MainActivity ends, logs the IntruderAlert screen through
 * AppConfig.logScreen and starts IntruderAlert with the fromActivity extra set to true.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.IntruderAlert;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;

import config.AppConfig;

public class IntruderAlertAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public IntruderAlertAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        AppConfig.logScreen(this.activity, "IntruderAlert");
        this.activity.startActivity(new Intent(this.activity, IntruderAlert.class).putExtra("fromActivity", true));
        // tapLock is reset to 0 only here, after startActivity has returned; the empty start and
        // repeat callbacks never touch it.
        this.activity.tapLock = 0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
