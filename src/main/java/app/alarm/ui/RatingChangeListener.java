package app.alarm.ui;

import android.widget.RatingBar;
import android.widget.Toast;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;

import ads.AdManager;

public final class RatingChangeListener
  implements RatingBar.OnRatingBarChangeListener
{
  public RatingChangeListener(MainActivity paramMainActivity, AdManager paramFeedbackDialog)
  {
    activity = paramMainActivity;
    this.feedbackDialog = paramFeedbackDialog;
  }
  
  @Override
  public final void onRatingChanged(RatingBar paramRatingBar, float paramFloat, boolean paramBoolean)
  {
    MainActivity context = activity;
    AdManager activity = feedbackDialog;
    // A rating of 3 or more releases the AdManager and opens the rating flow. Lower ratings only
    // show a thank-you toast. The local named activity holds the AdManager.
    if (paramFloat >= 3){
    	activity.destroy();
        context.rateApp();
    } else{
        Toast.makeText(context, "Thank For Your FeedBack", Toast.LENGTH_SHORT).show();
      }
    // The activity finishes whatever the rating.
    context.finish();
  }
  public final MainActivity activity;
public final AdManager feedbackDialog;
}
