/*
 * Handles taps on the wrong-password alarm screen by action code. Code 0 plays the click animation
 * and leaves the next step to WrongPassSettingsAnimationListener. Code 1 behaves as a back press.
 * Every other code closes the activity's dialog and asks the system to activate the activity's
 * device admin component.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.WrongPasswordAlarmActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public final class WrongPasswordClickListener
  implements View.OnClickListener
{
	public final int action;
  public final WrongPasswordAlarmActivity activity;
  public WrongPasswordClickListener(WrongPasswordAlarmActivity activity, int action)
  {
	  this.action = action;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
	  WrongPasswordAlarmActivity activity = this.activity;
	switch (this.action) {
	case 0:
    	Animation localAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click);
        localAnimation.setAnimationListener(new WrongPassSettingsAnimationListener(activity));
        paramView.startAnimation(localAnimation);
		break;
	case 1:
	    activity.onBackPressed();
		break;
	default:
    	// The dialog is closed first. The system's answer to the admin request comes back to the
    	// activity's result callback with request code 14.
    	activity.dialog.dismiss();
    	Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
    	intent.putExtra("android.app.extra.DEVICE_ADMIN", activity.adminComponent);
    	intent.putExtra("android.app.extra.ADD_EXPLANATION", "Before uninstalling the app please deactivate the activated options");
    	activity.startActivityForResult(intent, 14);
		break;
	}
  }
}
