package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PickPocketAlarmActivity;

import config.AppConfig;

public class PickPocketNavigator implements Animation.AnimationListener {
    public final MainActivity activity;

    public PickPocketNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs only when the animation completes: logs the event, opens PickPocketAlarmActivity with
     * fromActivity set to true, then resets tapLock. The main activity is not finished.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        AppConfig.logScreen(activity, "PickPocketAlarmActivity");
        Intent pickpisGo = new Intent(activity, PickPocketAlarmActivity.class).putExtra("fromActivity", true);

        activity.startActivity(pickpisGo);

        activity.tapLock = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
