package app.alarm.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.ChargerRemovalAlert;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PasswordMainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PasswrodMainActivity;

import ads.AdManager;
import ads.InterstitialHelper;
import config.AppConfig;
import prefs.AdPolicy;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

/**
 * One listener for the action buttons of three screens. The constructor fixes kind, so each cast
 * in onClick matches its target: 0 exits from the rating dialog, 1 closes the rating dialog, 2
 * opens the PIN screen from the charger alarm, 3 checks the password on the unlock screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The rating dialog's dismiss button: leaves the app.
     */
    public ActionClickListener(MainActivity mainActivity, AdManager adManager) {
        this.kind = 0;
        this.target = mainActivity;
        this.argument = adManager;
    }

    /**
     * The rating dialog's cancel button: closes the dialog and stays on the home screen.
     */
    public ActionClickListener(MainActivity mainActivity, RatingBar ratingBar) {
        this.kind = 1;
        this.target = mainActivity;
        this.argument = ratingBar;
    }

    /**
     * The charger alarm's password button: opens the screen that sets the PIN the alarm asks for.
     */
    public ActionClickListener(ChargerRemovalAlert chargerRemovalAlert, Button button) {
        this.kind = 2;
        this.target = chargerRemovalAlert;
        this.argument = button;
    }

    /**
     * The unlock button of the password screen: checks the typed password.
     */
    public ActionClickListener(PasswordMainActivity passwordMainActivity, EditText passwordBox) {
        this.kind = 3;
        this.target = passwordMainActivity;
        this.argument = passwordBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                AdManager adManager = (AdManager) this.argument;
                // The exit interstitial preloaded by onBackPressed gets its chance to show, then
                // the ads are released and the home screen finishes.
                InterstitialHelper.INSTANCE.showAndLoadInterstitial(activity, AppConfig.interExitEnable, AppConfig.interExitPriority, false, "EXIT_");
                adManager.destroy();
                if (activity.ratingDialog != null) {
                    activity.ratingDialog.dismiss();
                }
                activity.finish();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                activity.ratingDialog.dismiss();
                return;
            }
            case 2: {
                ChargerRemovalAlert activity = (ChargerRemovalAlert) this.target;
                Button button = (Button) this.argument;
                // The tap animation is only a visual cue; the PIN screen opens at once.
                button.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.click));
                activity.startActivity(new Intent(activity, PasswrodMainActivity.class));
                return;
            }
            default: {
                PasswordMainActivity activity = (PasswordMainActivity) this.target;
                EditText passwordBox = (EditText) this.argument;
                String entered = passwordBox.getText().toString();
                // The same "setPass" value, with the same default, that the alarm's PIN screen
                // checks.
                String saved = AdPolicy.prefs.getString("setPass", "1100");
                if (entered.isEmpty()) {
                    Toast.makeText(activity, "Enter Password First", Toast.LENGTH_SHORT).show();
                } else if (saved.equals(entered)) {
                    activity.disablePasswordProtection();
                } else {
                    passwordBox.setText("");
                    passwordBox.setError("Wrong Password!");
                    passwordBox.requestFocus();
                }
                return;
            }
        }
    }
}
