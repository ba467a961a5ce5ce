/*
 * An animation listener that calls rateApp on the held MainActivity once the animation ends. The
 * start and repeat callbacks do nothing, so a repeating animation triggers rateApp only at its
 * final end.
 */
package app.alarm.ui;

import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;

public class MainActionListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public MainActionListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        activity.rateApp();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
