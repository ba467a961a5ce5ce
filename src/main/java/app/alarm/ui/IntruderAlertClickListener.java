/*
 * Routes clicks on the IntruderAlert screen by kind. Kind 0 opens ShowIntrudersActivity, 1 opens
 * SettingsActivity with "SettingColor" set to "intruderColor", and 2 acts as Back. Any other kind
 * closes the alert's dialog and asks the system to make the app a device admin.
 */
package app.alarm.ui;

import android.content.Intent;
import android.view.View;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.IntruderAlert;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SettingsActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.ShowIntrudersActivity;

import java.util.Objects;

public final class IntruderAlertClickListener implements View.OnClickListener {
    public final IntruderAlert intruderAlert;
    public final int kind;

    public IntruderAlertClickListener(IntruderAlert intruderAlert, int kind) {
        this.kind = kind;
        this.intruderAlert = intruderAlert;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                IntruderAlert activity = this.intruderAlert;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, ShowIntrudersActivity.class));
                return;
            }
            case 1: {
                IntruderAlert activity = this.intruderAlert;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("SettingColor", "intruderColor"));
                return;
            }
            case 2: {
                IntruderAlert activity = this.intruderAlert;
                activity.onBackPressed();
                return;
            }
            default: {
                IntruderAlert alert = this.intruderAlert;
                // The alert's dialog is closed before the system admin prompt starts, so it is no
                // longer showing behind that prompt.
                alert.dialog.dismiss();
                Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
                intent.putExtra("android.app.extra.DEVICE_ADMIN", alert.adminComponent);
                intent.putExtra("android.app.extra.ADD_EXPLANATION", "Before uninstalling the app please deactivate the activated options");
                // The result comes back to the activity's onActivityResult under request code 18.
                // ADD_EXPLANATION is the text the system shows in its admin prompt.
                alert.startActivityForResult(intent, 18);
            }
        }
    }
}
