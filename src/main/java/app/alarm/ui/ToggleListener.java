/*
 * One switch listener shared by four feature screens. Each constructor fixes type to pick the
 * screen, and onCheckedChanged turns the matching background service on or off and saves the
 * choice as 1 or 0. The battery (0) and motion (2) switches act at once. Charger removal (1) only
 * arms while the phone is plugged in and otherwise shows an explanation dialog. Pickpocket (3)
 * hands the on case to a confirmation dialog, whose PocketDialogListener buttons start the
 * service.
 */
package app.alarm.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.BatteryNotificationActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.ChargerRemovalAlert;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MotionDetection;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PickPocketAlarmActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.AntITouchService;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.BatteryLowFullService;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PluginControlService;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.PocketAlertService;

import compat.ContextCompat;

import prefs.AdPolicy;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 battery, 1 charger removal, 2 motion, 3 pickpocket; only the constructors set it, so each
     * cast in onCheckedChanged matches target.
     */
    public final int type;
    public final Object target;

    public ToggleListener(ChargerRemovalAlert chargerRemovalAlert) {
        this.type = 1;
        this.target = chargerRemovalAlert;
    }

    public ToggleListener(BatteryNotificationActivity batteryNotificationActivity) {
        this.type = 0;
        this.target = batteryNotificationActivity;
    }

    public ToggleListener(PickPocketAlarmActivity pickPocketAlarmActivity) {
        this.type = 3;
        this.target = pickPocketAlarmActivity;
    }

    public ToggleListener(MotionDetection motionDetection) {
        this.type = 2;
        this.target = motionDetection;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                BatteryNotificationActivity batteryNotificationActivity = (BatteryNotificationActivity) this.target;
                if (z) {
                    ContextCompat.startForegroundService(batteryNotificationActivity, new Intent(batteryNotificationActivity, BatteryLowFullService.class));
                    // The battery switch state is written straight to AdPolicy.prefs under
                    // switchBtnValue, not through a settings method.
                    AdPolicy.prefs.edit().putInt("switchBtnValue", 1).apply();
                    return;
                } else {
                    batteryNotificationActivity.stopService(new Intent(batteryNotificationActivity, BatteryLowFullService.class));
                    AdPolicy.prefs.edit().putInt("switchBtnValue", 0).apply();
                    return;
                }
            case 1:
                ChargerRemovalAlert chargerRemovalAlert = (ChargerRemovalAlert) this.target;
                if (z) {
                    // Registering a null receiver for BATTERY_CHANGED returns the sticky battery
                    // intent without subscribing; plugged is -1 if missing and 0 on battery. Only
                    // USB or AC counts, so wireless charging or no charger falls through to the
                    // dialog.
                    int intExtra = chargerRemovalAlert.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("plugged", -1);
                    if (intExtra == BatteryManager.BATTERY_PLUGGED_USB || intExtra == BatteryManager.BATTERY_PLUGGED_AC) {
                        ContextCompat.startForegroundService(chargerRemovalAlert, new Intent(chargerRemovalAlert, PluginControlService.class));
                        chargerRemovalAlert.settings.setChargeRemovalState(1);
                        return;
                    }
                    // If this listener is attached to toggleSwitch, setChecked(false) re-enters
                    // onCheckedChanged with z false and runs the off branch below before this call
                    // returns.
                    chargerRemovalAlert.toggleSwitch.setChecked(false);
                    androidx.appcompat.app.AlertDialog.Builder chargerDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(chargerRemovalAlert);
                    if (chargerRemovalAlert.inflatedView == null) {
                        chargerRemovalAlert.inflatedView = LayoutInflater.from(chargerRemovalAlert).inflate(R.layout.remove_charger_alert, (ViewGroup) null);
                    }
                    // A View can have only one parent, and the cached inflatedView can still sit
                    // in an earlier dialog's container; emptying that container lets setView reuse
                    // it.
                    if (chargerRemovalAlert.inflatedView.getParent() != null) {
                        ((ViewGroup) chargerRemovalAlert.inflatedView.getParent()).removeAllViews();
                    }
                    chargerDialogBuilder.setView(chargerRemovalAlert.inflatedView);
                    // Kept in a static field of ChargerRemovalAlert, which replaces any earlier
                    // dialog reference.
                    ChargerRemovalAlert.dialog = chargerDialogBuilder.create();
                    ChargerRemovalAlert.dialog.setCancelable(true);
                    if (ChargerRemovalAlert.dialog.getWindow() != null) {
                        ChargerRemovalAlert.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    ChargerRemovalAlert.dialog.setCanceledOnTouchOutside(true);
                    ChargerRemovalAlert.dialog.show();
                    chargerRemovalAlert.inflatedView.findViewById(R.id.okBtn).setOnClickListener(DismissDialogListener.instance);
                    // Even without a charger, the service is stopped and state 0 is saved, so a
                    // failed attempt leaves the feature off.
                    chargerRemovalAlert.stopChargeService();
                    chargerRemovalAlert.settings.setChargeRemovalState(0);
                    return;
                }
                chargerRemovalAlert.stopChargeService();
                chargerRemovalAlert.settings.setChargeRemovalState(0);
                return;
            case 2:
                MotionDetection motionDetection = (MotionDetection) this.target;
                // During this callback, compoundButton.isChecked() holds the same value as z.
                if (compoundButton.isChecked()) {
                    motionDetection.settings.setAntiTouchState(1);
                    ContextCompat.startForegroundService(motionDetection, new Intent(motionDetection, AntITouchService.class));
                    return;
                }
                motionDetection.settings.setAntiTouchState(0);
                motionDetection.stopService(new Intent(motionDetection, AntITouchService.class));
                return;
            default:
                PickPocketAlarmActivity pickPocketAlarmActivity = (PickPocketAlarmActivity) this.target;
                if (z) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(pickPocketAlarmActivity);
                    // Because the dialog is not cancelable, only the OK or Cancel button settles
                    // the switch state.
                    builder.setCancelable(false);
                    builder.setTitle("Alert").setMessage("Put Your Phone in Pocket To Start the Alarm!").setPositiveButton("ok", new PocketDialogListener(pickPocketAlarmActivity, 0)).setNegativeButton("Cancel", new PocketDialogListener(pickPocketAlarmActivity, 1));
                    builder.show();
                    return;
                }
                // Turning off needs no confirmation: the saved state goes to 0 and the service
                // stops at once.
                pickPocketAlarmActivity.settings.setPocketAlertState(0);
                pickPocketAlarmActivity.stopService(new Intent(pickPocketAlarmActivity, PocketAlertService.class));
                return;
        }
    }
}
