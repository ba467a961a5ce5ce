package app.alarm.ui;

import android.widget.RatingBar;
import android.widget.Toast;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;

import ads.AdManager;

public final class RatingChangeListener
  implements RatingBar.OnRatingBarChangeListener
{
  public RatingChangeListener(MainActivity activity, AdManager adManager)
  {
    this.activity = activity;
    this.adManager = adManager;
  }
  
  @Override
  public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
  {
    // A rating of 3 or more releases the AdManager and opens the rating flow. Lower ratings only
    // show a thank-you toast.
    if (rating >= 3){
    	adManager.destroy();
        activity.rateApp();
    } else{
        Toast.makeText(activity, "Thank For Your FeedBack", Toast.LENGTH_SHORT).show();
      }
    // The activity finishes whatever the rating.
    activity.finish();
  }
  public final MainActivity activity;
public final AdManager adManager;
}
