package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PrivacyPolicyActivity;

public class PrivacyPolicyNavigator implements Animation.AnimationListener {
    public final MainActivity activity;

    public PrivacyPolicyNavigator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starts the privacy policy screen without finishing the activity, logging an event,
        // adding extras or resetting tapLock, unlike the other navigators.
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
