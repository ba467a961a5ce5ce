/*
 * The share sheet waits for the share entry's animation to end because this listener is attached
 * to that animation. Only onAnimationEnd acts; the start and repeat callbacks are empty.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

/**
 * Shares the app once the share entry's animation finishes: a plain-text message with the app's
 * store link goes to the system chooser.
 */
public class MainSpinListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public MainSpinListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The app's name becomes the subject, for share targets such as email that use one.
        intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getString(R.string.app_name));
        // getPackageName builds the store link from the installed package name.
        intent.putExtra(Intent.EXTRA_TEXT, "Keep your phone safe from thieves and snoopers: https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        // createChooser shows the picker every time, even when a default share target has been
        // set.
        this.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
