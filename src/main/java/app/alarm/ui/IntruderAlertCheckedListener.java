/*
 * Handles two switches on the IntruderAlert screen, chosen by kind. Kind 0 turns intruder photos
 * on, asking for the camera permission first when needed, or turns them off. Any other kind stores
 * "allowRingtoneIntruder" as 1 or 0 in the shared preferences reached through AdPolicy.prefs.
 */
package app.alarm.ui;

import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import prefs.AdPolicy;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.IntruderAlert;

import java.util.Objects;

public final class IntruderAlertCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final IntruderAlert intruderAlert;
    public final int kind;

    public IntruderAlertCheckedListener(IntruderAlert intruderAlert, int kind) {
        this.kind = kind;
        this.intruderAlert = intruderAlert;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                IntruderAlert activity = this.intruderAlert;
                Objects.requireNonNull(activity);
                if (isChecked) {
                    // If the camera permission is already granted, the photo dialog opens at once.
                    // Otherwise the permission request is made with request code 1, and nothing
                    // else happens on this path.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        activity.showIntruderPhotoDialog();
                        return;
                    }
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 1);
                    return;
                }
                // Switching off clears the stored photo setting and also removes the app's device
                // admin status, so both are undone together.
                activity.settings.setIntruderPhotoEnabled(0);
                activity.devicePolicyManager.removeActiveAdmin(activity.adminComponent);
                return;
            }
            default: {
                IntruderAlert activity = this.intruderAlert;
                if (isChecked) {
                    // requireNonNull throws only when settings is null; the write itself goes
                    // through the static AdPolicy.prefs and does not use the settings instance.
                    Objects.requireNonNull(activity.settings);
                    AdPolicy.prefs.edit().putInt("allowRingtoneIntruder", 1).apply();
                } else {
                    Objects.requireNonNull(activity.settings);
                    AdPolicy.prefs.edit().putInt("allowRingtoneIntruder", 0).apply();
                }
            }
        }
    }
}
