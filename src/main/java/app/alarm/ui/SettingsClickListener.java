/*
 * Handles clicks on the settings screen, chosen by kind. Kind 0 opens a tone picker dialog, 1 and
 * 2 store the sound and vibrate check boxes, 3 opens a password dialog, 4 finishes the activity, 5
 * cancels the tone picker, and any other kind confirms it. The tone picker creates listeners of
 * kind 5 and 6 for its buttons. These share the activity's toneIndex, pendingTone and toneDialog
 * fields, so the picker must be opened before either button can run. All values are written
 * through AdPolicy.prefs.
 */
package app.alarm.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import prefs.AdPolicy;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SettingsActivity;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so the activity is stored the same way for every
        // kind.
        switch (kind) {
            default:
                this.activity = activity;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsActivity settingsActivity = this.activity;

                Objects.requireNonNull(settingsActivity);

                AlertDialog.Builder toneDialogBuilder = new AlertDialog.Builder(settingsActivity);

                // The picker view is inflated once and then reused. On later opens it may still be
                // attached to the previous dialog, and a view can have only one parent, so its old
                // parent's children are removed before it goes into a new dialog.
                if (settingsActivity.tonePickerView == null) {
                    settingsActivity.tonePickerView = LayoutInflater.from(settingsActivity).inflate(R.layout.tone_picker, null);
                }

                if (settingsActivity.tonePickerView.getParent() != null) {
                    ((ViewGroup) settingsActivity.tonePickerView.getParent()).removeAllViews();
                }

                RadioGroup radioToneGroup = settingsActivity.tonePickerView.findViewById(R.id.picker);
                RadioButton radio1 = settingsActivity.tonePickerView.findViewById(R.id.radio1);
                RadioButton radio2 = settingsActivity.tonePickerView.findViewById(R.id.radio2);
                RadioButton radio3 = settingsActivity.tonePickerView.findViewById(R.id.radio3);
                RadioButton radio4 = settingsActivity.tonePickerView.findViewById(R.id.radio4);
                RadioButton radio5 = settingsActivity.tonePickerView.findViewById(R.id.radio5);
                RadioButton radio6 = settingsActivity.tonePickerView.findViewById(R.id.radio6);
                RadioButton radio7 = settingsActivity.tonePickerView.findViewById(R.id.radio7);

                // radio7 is hidden, which leaves six tone choices.
                radio7.setVisibility(View.GONE);

                LinearLayout cancel = settingsActivity.tonePickerView.findViewById(R.id.cancel);
                LinearLayout ok = settingsActivity.tonePickerView.findViewById(R.id.ok);

                // Example: a stored index of 3 shows "Tone 3", checks radio3 and sets pendingTone
                // to 3. An index outside 1 to 6 leaves every radio unchecked, but the label still
                // shows the number.
                settingsActivity.toneIndex = settingsActivity.settings.getToneIndex();
                settingsActivity.toneLabel.setText("Tone " + settingsActivity.toneIndex);
                // Until another tone is picked, OK keeps the stored one.
                settingsActivity.pendingTone = settingsActivity.toneIndex;

                switch (settingsActivity.toneIndex) {
                    case 1:
                        radio1.setChecked(true);
                        break;
                    case 2:
                        radio2.setChecked(true);
                        break;
                    case 3:
                        radio3.setChecked(true);
                        break;
                    case 4:
                        radio4.setChecked(true);
                        break;
                    case 5:
                        radio5.setChecked(true);
                        break;
                    case 6:
                        radio6.setChecked(true);
                        break;
                }

                radioToneGroup.setOnCheckedChangeListener(new RingtoneSelectionListener(settingsActivity));

                // Cancel and OK reuse this class with kinds 5 and 6. Both dismiss toneDialog, which
                // is assigned just below.
                cancel.setOnClickListener(new SettingsClickListener(settingsActivity, 5));
                ok.setOnClickListener(new SettingsClickListener(settingsActivity, 6));

                toneDialogBuilder.setView(settingsActivity.tonePickerView);
                // Set before the dialog is built, so Back cannot close it past cancel and OK.
                toneDialogBuilder.setCancelable(false);
                settingsActivity.toneDialog = toneDialogBuilder.create();

                // getWindow() can return null, so the transparent background is applied only when
                // a window exists.
                if (settingsActivity.toneDialog.getWindow() != null)
                    settingsActivity.toneDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                settingsActivity.toneDialog.setCanceledOnTouchOutside(false);

                // The dialog is not shown while the activity is finishing, because showing a
                // dialog from a finishing activity can fail.
                if (settingsActivity.toneDialog != null && !settingsActivity.isFinishing())
                    settingsActivity.toneDialog.show();

                return;
            }
            case 1: {
                SettingsActivity activity = this.activity;
                AdPolicy adPolicy = activity.settings;
                // The box's state after the click is saved as "isOn", replacing whatever was
                // stored before.
                boolean check = activity.soundCheckBox.isChecked();
                Objects.requireNonNull(adPolicy);
                AdPolicy.prefs.edit().putBoolean("isOn", check).apply();
                return;
            }
            case 2: {
                SettingsActivity activity2 = this.activity;
                AdPolicy adPolicy = activity2.settings;
                boolean check = activity2.vibrateCheckBox.isChecked();
                Objects.requireNonNull(adPolicy);
                AdPolicy.prefs.edit().putBoolean("isVibrator", check).apply();
                return;
            }
            case 3: {
                SettingsActivity settingsActivity;
                settingsActivity = this.activity;
                Objects.requireNonNull(settingsActivity);
                AlertDialog.Builder passwordDialogBuilder = new AlertDialog.Builder(settingsActivity);

                // The same one-time inflation and parent removal as the tone view applies, so the
                // view can be reused across dialogs.
                if (settingsActivity.passwordDialogView == null) {
                    settingsActivity.passwordDialogView = LayoutInflater.from(settingsActivity).inflate(R.layout.dialog_show_password, null);
                }

                if (settingsActivity.passwordDialogView.getParent() != null) {
                    ((ViewGroup) settingsActivity.passwordDialogView.getParent()).removeAllViews();
                }

                EditText password = settingsActivity.passwordDialogView.findViewById(R.id.password);
                Button eye = settingsActivity.passwordDialogView.findViewById(R.id.eye);
                Objects.requireNonNull(settingsActivity.settings);
                // The field is filled with the stored "setPass" value, or a built-in default when
                // none is stored.
                password.setText(AdPolicy.prefs.getString("setPass", "1100"));

                // A one-element array lets the touch listener below keep and change this flag; it
                // starts as false.
                final boolean[] stat = {false};

                // Two PasswordToggleListener instances are used: a click on the eye gets the
                // activity and the field, and a touch on the field gets the field and stat.
                eye.setOnClickListener(new PasswordToggleListener(settingsActivity, password));

                password.setOnTouchListener(new PasswordToggleListener(password, stat));

                passwordDialogBuilder.setView(settingsActivity.passwordDialogView);
                settingsActivity.passwordDialog = passwordDialogBuilder.create();

                passwordDialogBuilder.setCancelable(false);

                if (settingsActivity.passwordDialog.getWindow() != null)
                    settingsActivity.passwordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Unlike the tone dialog, a touch outside the password dialog dismisses it.
                settingsActivity.passwordDialog.setCanceledOnTouchOutside(true);

                if (settingsActivity.passwordDialog != null && !settingsActivity.isFinishing())
                    settingsActivity.passwordDialog.show();

                return;
            }
            case 4: {
                Activity activity3 = this.activity;
                activity3.finish();
                return;
            }
            case 5: {
                SettingsActivity settingsActivity;
                settingsActivity = this.activity;
                // Both Cancel and OK stop the alarm sound before the dialog closes, so no sound
                // keeps playing afterwards.
                settingsActivity.stopAlarmSound();
                // Cancel discards the pending choice by setting pendingTone to -1.
                settingsActivity.pendingTone = -1;
                settingsActivity.toneDialog.dismiss();
                return;
            }
            default: {
                // OK saves three values, each with its own apply: pendingTone as
                // "ringtoneAlarm", "istoneselected" = true, and toneIndex as "radioSelection".
                SettingsActivity settingsActivity2 = this.activity;
                settingsActivity2.stopAlarmSound();
                settingsActivity2.toneDialog.dismiss();
                AdPolicy adPolicy = settingsActivity2.settings;
                // Example: with stored tone 3 and no new pick, pendingTone is still 3 from when
                // the picker opened, so OK writes 3. After Cancel it is -1, but reopening the
                // picker resets it from the stored index before OK can run.
                int ringtoneIndex = settingsActivity2.pendingTone;
                Objects.requireNonNull(adPolicy);
                AdPolicy.prefs.edit().putInt("ringtoneAlarm", ringtoneIndex).apply();
                Objects.requireNonNull(settingsActivity2.settings);
                AdPolicy.prefs.edit().putBoolean("istoneselected", true).apply();
                AdPolicy adPolicy2 = settingsActivity2.settings;
                int radioSelection = settingsActivity2.toneIndex;
                Objects.requireNonNull(adPolicy2);
                AdPolicy.prefs.edit().putInt("radioSelection", radioSelection).apply();
                // The label is refreshed from toneIndex, the same value just saved as
                // "radioSelection".
                settingsActivity2.toneLabel.setText("Tone " + settingsActivity2.toneIndex);
            }
        }
    }
}
