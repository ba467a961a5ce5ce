package app.alarm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SettingsActivity;

import prefs.AdPolicy;

/**
 * The button of the settings screen's password dialog (view id eye). It stores the typed password
 * as the PIN that stops an alarm ("setPass", the value EnterPin checks) and closes the dialog.
 * Showing and hiding the typed text is PasswordVisibilityTouchListener's job, on the field itself.
 */
public final class PasswordToggleListener implements View.OnClickListener {
    public final SettingsActivity settings;
    public final EditText passwordInput;

    public PasswordToggleListener(SettingsActivity settingsActivity, EditText passwordInput) {
        this.settings = settingsActivity;
        this.passwordInput = passwordInput;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity activity = this.settings;
        String password = this.passwordInput.getText().toString();
        // The same rules as the PIN screen: nothing is stored for an empty or short entry, and the
        // dialog stays open so it can be corrected.
        if (password.isEmpty()) {
            Toast.makeText(activity, "Please enter pin code first.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 4) {
            Toast.makeText(activity, "Password length must be 4 digit.", Toast.LENGTH_SHORT).show();
            return;
        }
        AdPolicy.prefs.edit().putString("setPass", password).apply();
        Toast.makeText(activity, "Password saved", Toast.LENGTH_SHORT).show();
        if (activity.dialogB != null) {
            activity.dialogB.dismiss();
        }
    }
}
