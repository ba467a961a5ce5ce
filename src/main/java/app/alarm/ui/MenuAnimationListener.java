package app.alarm.ui;

import android.view.View;
import android.view.animation.Animation;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

/**
 * Opens or closes the home screen's menu panel once the menu button's animation finishes. The menu
 * button and the panel's close entry both use it, so each tap flips the panel.
 */
public class MenuAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public MenuAnimationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        View menuPanel = this.activity.findViewById(R.id.menu_panel);
        if (menuPanel != null) {
            menuPanel.setVisibility(menuPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        // The tap was guarded by tapLock; it is released here so the menu can be used again.
        this.activity.tapLock = 0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
