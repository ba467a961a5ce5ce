/*
 * Click handler for the motion detection screen, with its behavior chosen by the id passed in. Id
 * 0 plays the click animation on the tapped view and opens settings when the animation ends; any
 * other value acts as back.
 */
package app.alarm.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MotionDetection;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public final class MotionClickListener implements View.OnClickListener {
    public final int id;
    public final MotionDetection target;

    public MotionClickListener(MotionDetection motionDetection, int i) {
        this.id = i;
        this.target = motionDetection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MotionDetection motionDetection = this.target;
                // Navigation waits for SettingsAnimationListener.onAnimationEnd, so the click
                // animation finishes before the settings screen starts.
                Animation loadAnimation = AnimationUtils.loadAnimation(motionDetection.getApplicationContext(), R.anim.click);
                loadAnimation.setAnimationListener(new SettingsAnimationListener(motionDetection));
                view.startAnimation(loadAnimation);
                return;
            default:
                MotionDetection motionDetection2 = this.target;
                motionDetection2.onBackPressed();
                return;
        }
    }
}
