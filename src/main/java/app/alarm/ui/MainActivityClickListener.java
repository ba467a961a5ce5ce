/*
 * Turns a tap on a main-screen view into the action whose code was given at construction. Code 3
 * opens the tutorial directly. Every other code plays the click animation and leaves the next step
 * to a listener chosen for that code. Codes 0, 1, 2, 4, 10 and unmatched codes share the
 * activity's tapLock counter, so while it is above 0 none of them starts. Codes 5 to 9 start on
 * every tap.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.TutorialActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

/**
 * One listener serves many views on the main screen; action picks it. Most actions only play
 * the same animation and leave the real work to the animation listener.
 */
public final class MainActivityClickListener
  implements View.OnClickListener
{
  /**
   * Fixed per instance, so every tap on a view wired to this listener takes the same branch of
   * onClick.
   */
  public final int action;
  public final MainActivity activity;

  public MainActivityClickListener(MainActivity activity, int action)
  {
    // The switch below has only a default branch, so activity is stored whatever the action value
    // is.
    this.action = action;
    switch (action)
    {
    default:
      this.activity = activity;
    }
  }
  
  @Override
  public final void onClick(View paramView)
  {
    MainActivity activity = this.activity;
    Intent localIntent;
    Animation localAnimation;
    switch (this.action)
    {
    // Catches every action not listed below, including values outside 0 to 10.
    default: 
      // Guarded actions run only while tapLock is 0. Raising it to 1 makes further taps on any
      // guarded button do nothing until it returns to 0.
      if (activity.tapLock == 0)
      {
        // The counter is raised on the tap itself, not when the animation ends, so a second tap
        // during the animation already finds 1 and is dropped.
        activity.tapLock++;
        // The animation is loaded again on each tap, so each started animation carries its own
        // listener instance.
        localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
        // onClick returns right after startAnimation, so what this action does afterwards is up to
        // BatteryAnimationListener.
        localAnimation.setAnimationListener(new BatteryAnimationListener(activity));
        paramView.startAnimation(localAnimation);
      }
      break;
    // Codes 9, 8, 7, 6 and 5 neither read nor change tapLock, so quick repeated taps each start
    // another animation with another listener.
    case 9: 
      localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
      localAnimation.setAnimationListener(new WrongPasswordAnimationListener(activity));
      paramView.startAnimation(localAnimation);
      break;
    case 6: 
      localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
      localAnimation.setAnimationListener(new MainActionListener(activity));
      paramView.startAnimation(localAnimation);
      break;
    case 5: 
      localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
      localAnimation.setAnimationListener(new MainSpinListener(activity));
      paramView.startAnimation(localAnimation);
      break;
    case 4: 
      // The counter is shared across the guarded codes. For example, a tap on code 0 raises
      // tapLock to 1, and a following tap on code 4 then finds 1 and does nothing.
      if (activity.tapLock == 0)
      {
        activity.tapLock++;
        localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
        localAnimation.setAnimationListener(new MotionDetectionNavigator(activity));
        paramView.startAnimation(localAnimation);
      }
      break;
    case 3: 
      // The tutorial opens at once, with no animation and no tapLock guard.
      localIntent = new Intent(activity, TutorialActivity.class);
      activity.startActivity(localIntent);
      break;
    case 2: 
      if (activity.tapLock == 0)
      {
        activity.tapLock++;
        localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
        localAnimation.setAnimationListener(new PickPocketNavigator(activity));
        paramView.startAnimation(localAnimation);
      }
      break;
    case 1: 
      if (activity.tapLock == 0)
      {
        activity.tapLock++;
        localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
        localAnimation.setAnimationListener(new IntruderAlertAnimationListener(activity));
        paramView.startAnimation(localAnimation);
      }
      break;
    case 0: 
      if (activity.tapLock == 0)
      {
        activity.tapLock++;
        localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
        localAnimation.setAnimationListener(new ChargerRemovalAnimationListener(activity));
        paramView.startAnimation(localAnimation);
      }
      break;
    case 8: 
      localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
      localAnimation.setAnimationListener(new PremiumNavigator(activity));
      paramView.startAnimation(localAnimation);
      break;
    case 7: 
      localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
      localAnimation.setAnimationListener(new PrivacyPolicyNavigator(activity));
      paramView.startAnimation(localAnimation);
      break;
    case 10: 
      if (activity.tapLock == 0)
      {
        activity.tapLock++;
        localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
        localAnimation.setAnimationListener(new MenuAnimationListener(activity));
        // The menu layout plays the animation instead of the tapped view, so the button itself
        // does not animate.
        activity.menuLayout.startAnimation(localAnimation);
      }
      break;
    }
  }
}
