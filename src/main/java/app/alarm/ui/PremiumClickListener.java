package app.alarm.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.GetPremiumScreen;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

/**
 * The premium screen's buttons. kind 0 acts as the back button; any other kind is the buy button,
 * which plays the tap animation and leaves the purchase request to PurchaseAnimationListener.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final GetPremiumScreen screen;
    public final int kind;

    public PremiumClickListener(GetPremiumScreen getPremiumScreen, int kind) {
        this.screen = getPremiumScreen;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.screen.onBackPressed();
                return;
            default:
                GetPremiumScreen screen = this.screen;
                Animation animation = AnimationUtils.loadAnimation(screen.getApplicationContext(), R.anim.click);
                animation.setAnimationListener(new PurchaseAnimationListener(screen));
                view.startAnimation(animation);
                return;
        }
    }
}
