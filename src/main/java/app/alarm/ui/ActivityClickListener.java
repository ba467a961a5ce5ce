/*
 * Shared back-button click handler for four screens. Each constructor stores its activity together
 * with a fixed id, and onClick switches on that id, casts the target back and calls its
 * onBackPressed. Only the constructors set the id, so each cast matches the stored type.
 */
package app.alarm.ui;

import android.view.View;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.BatteryNotificationActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.ChargerRemovalAlert;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.ShowIntrudersActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.TutorialActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 BatteryNotificationActivity, 1 ChargerRemovalAlert, 2
     * ShowIntrudersActivity, 3 TutorialActivity.
     */
    public final int id;
    public final Object target;

    public ActivityClickListener(TutorialActivity tutorialsActivity) {
        this.id = 3;
        this.target = tutorialsActivity;
    }

    public ActivityClickListener(BatteryNotificationActivity batteryNotificationActivity) {
        this.id = 0;
        this.target = batteryNotificationActivity;
    }

    public ActivityClickListener(ShowIntrudersActivity showIntrudersActivity) {
        this.id = 2;
        this.target = showIntrudersActivity;
    }

    public ActivityClickListener(ChargerRemovalAlert chargerRemovalAlert) {
        this.id = 1;
        this.target = chargerRemovalAlert;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BatteryNotificationActivity batteryNotificationActivity = (BatteryNotificationActivity) this.target;
                batteryNotificationActivity.onBackPressed();
                return;
            case 1:
                ChargerRemovalAlert chargerRemovalAlert = (ChargerRemovalAlert) this.target;
                chargerRemovalAlert.onBackPressed();
                return;
            case 2:
                ShowIntrudersActivity showIntrudersActivity = (ShowIntrudersActivity) this.target;
                showIntrudersActivity.onBackPressed();
                return;
            // Id 3 lands here, so a new id needs its own case above this default, or its target
            // would be cast to TutorialActivity.
            default:
                TutorialActivity tutorialsActivity = (TutorialActivity) this.target;
                tutorialsActivity.onBackPressed();
                return;
        }
    }
}
