/*
 * Handles checked-state changes in WrongPasswordAlarmActivity, chosen by kind: kind 0 drives the
 * alert switch through a setup dialog whose view is inflated once and reused, and any other kind
 * writes allowRingtoneWrongPass as 1 or 0 straight into AdPolicy.prefs.
 */
package app.alarm.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.WrongPasswordAlarmActivity;

import prefs.AdPolicy;

import java.util.Objects;

public final class WrongPassCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final WrongPasswordAlarmActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                WrongPasswordAlarmActivity wrongPasswordAlarmActivity = this.activity;
                Objects.requireNonNull(wrongPasswordAlarmActivity);
                // Turning the switch on shows the setup dialog. Turning it off calls settings.setWrongPassAlertValue(0)
                // and removes the device admin.
                if (compoundButton.isChecked()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(wrongPasswordAlarmActivity);
                    // The dialog view is inflated on the first check and kept in adminDialogView,
                    // so later checks reuse the same view.
                    if (wrongPasswordAlarmActivity.adminDialogView == null) {
                        wrongPasswordAlarmActivity.adminDialogView = LayoutInflater.from(wrongPasswordAlarmActivity).inflate(R.layout.activity_password_alarm, (ViewGroup) null);
                    }
                    // A reused view may still sit inside the previous dialog's container, and
                    // Android throws IllegalStateException when a view that already has a parent
                    // is attached again, so the old parent is cleared first.
                    if (wrongPasswordAlarmActivity.adminDialogView.getParent() != null) {
                        ((ViewGroup) wrongPasswordAlarmActivity.adminDialogView.getParent()).removeAllViews();
                    }
                    ((Button) wrongPasswordAlarmActivity.adminDialogView.findViewById(R.id.btnRemove)).setOnClickListener(new WrongPasswordClickListener(wrongPasswordAlarmActivity, 2));
                    View view = wrongPasswordAlarmActivity.adminDialogView;
                    builder.setView(view);
                    // Every check stores a new dialog in the activity's dialog field, replacing
                    // the reference to any earlier one.
                    wrongPasswordAlarmActivity.dialog = builder.create();
                    // Together with setCanceledOnTouchOutside(false) below, this stops back
                    // presses and outside taps from closing the dialog.
                    wrongPasswordAlarmActivity.dialog.setCancelable(false);
                    if (wrongPasswordAlarmActivity.dialog.getWindow() != null) {
                        wrongPasswordAlarmActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    wrongPasswordAlarmActivity.dialog.setCanceledOnTouchOutside(false);
                    wrongPasswordAlarmActivity.dialog.show();
                    return;
                }
                wrongPasswordAlarmActivity.settings.setWrongPassAlertValue(0);
                wrongPasswordAlarmActivity.devicePolicyManager.removeActiveAdmin(wrongPasswordAlarmActivity.adminComponent);
                return;
            default:
                AnimatedActivity animatedActivity = this.activity;
                if (isChecked) {
                    // requireNonNull throws before the write if the activity's settings field is
                    // null, although the value goes to AdPolicy.prefs directly rather than through
                    // settings.
                    Objects.requireNonNull(animatedActivity.settings);
                    AdPolicy.prefs.edit().putInt("allowRingtoneWrongPass", 1).apply();
                    return;
                }
                Objects.requireNonNull(animatedActivity.settings);
                AdPolicy.prefs.edit().putInt("allowRingtoneWrongPass", 0).apply();
                return;
        }
    }

    public WrongPassCheckListener(WrongPasswordAlarmActivity wrongPasswordAlarmActivity, int kind) {
        this.kind = kind;
        this.activity = wrongPasswordAlarmActivity;
    }
}
