/*
 * Finishes a tap on the main screen. When the click animation ends, it records the screen name,
 * opens BatteryNotificationActivity with fromActivity set to true, and sets MainActivity.tapLock
 * back to 0. The start and repeat callbacks do nothing.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.BatteryNotificationActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;

import config.AppConfig;

public class BatteryAnimationListener implements Animation.AnimationListener {
    /**
     * Serves both as the launch context and as the holder of tapLock.
     */
    public final MainActivity activity;

    public BatteryAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The screen is recorded before it starts; tapLock is reset only after the activity has
        // been launched.
        AppConfig.logScreen(this.activity, "BatteryNotificationActivity");
        this.activity.startActivity(new Intent(this.activity, BatteryNotificationActivity.class).putExtra("fromActivity", true));
        this.activity.tapLock = 0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
