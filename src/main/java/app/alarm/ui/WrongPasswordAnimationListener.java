/*
 * Finishes a tap on the main screen. When the click animation ends, it records the screen, opens
 * WrongPasswordAlarmActivity with fromActivity set to true, and sets MainActivity.tapLock back to
 * 0. Only onAnimationEnd does anything.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.WrongPasswordAlarmActivity;

import config.AppConfig;

public class WrongPasswordAnimationListener implements Animation.AnimationListener {
    /**
     * Launch context and owner of tapLock; the pattern matches BatteryAnimationListener but with a
     * different target screen.
     */
    public final MainActivity activity;

    public WrongPasswordAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The screen is recorded before it starts; tapLock is reset only after the activity has
        // been launched.
        AppConfig.logScreen(this.activity, "WrongPasswordAlarmActivity");
        this.activity.startActivity(new Intent(this.activity, WrongPasswordAlarmActivity.class).putExtra("fromActivity", true));
        this.activity.tapLock = 0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
