/*
 * An animation listener that leaves the main screen for the premium screen once the animation
 * ends, but only when AppConfig reports a network. Without a network it shows a short toast and
 * stays put.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.GetPremiumScreen;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;

import config.AppConfig;

public class PremiumNavigator implements Animation.AnimationListener {
    public final MainActivity activity;

    public PremiumNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * tapLock is not reset on either branch here.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (AppConfig.isNetworkAvailable(activity)) {

            Intent premintent = new Intent(activity, GetPremiumScreen.class);
            activity.startActivity(premintent);
            // The main activity is finished after starting the premium screen, so going back from
            // there does not return to it.
            activity.finish();

        } else {
            Toast.makeText(activity, "Internet is not Connected", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
