package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MotionDetection;

import config.AppConfig;

public class MotionDetectionNavigator implements Animation.AnimationListener {
    public final MainActivity activity;

    public MotionDetectionNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs only when the animation completes: logs the event, opens MotionDetection with
     * fromActivity set to true, then resets tapLock. The main activity is not finished.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        AppConfig.logScreen(activity, "MotionDetection");
        Intent gotomotionintent = new Intent(activity, MotionDetection.class).putExtra("fromActivity", true);

        activity.startActivity(gotomotionintent);

        activity.tapLock = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
