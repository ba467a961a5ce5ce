/*
 * Button handler for the pocket alarm dialogs. ToggleListener creates id 0 for OK and id 1 for
 * Cancel, both on PickPocketAlarmActivity. OK saves state 1, starts PocketAlertService and
 * registers the activity for proximity events, while Cancel unchecks the switch, saves state 0 and
 * stops the service. The AlertDialog constructor sets id 2, which only dismisses.
 */
package app.alarm.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.PickPocketAlarmActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.IntruderDetailACtivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.PocketAlertService;

public final class PocketDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    /**
     * Pass only 0 or 1 here: any other value reaches the default branch, which casts the activity
     * to AlertDialog.
     */
    public PocketDialogListener(PickPocketAlarmActivity pickPocketAlarmActivity, int i) {
        this.id = i;
        this.target = pickPocketAlarmActivity;
    }

    public PocketDialogListener(AlertDialog alertDialog) {
        this.id = 2;
        this.target = alertDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                PickPocketAlarmActivity pickPocketAlarmActivity = (PickPocketAlarmActivity) this.target;
                pickPocketAlarmActivity.settings.setPocketAlertState(1);
                pickPocketAlarmActivity.startService(new Intent(pickPocketAlarmActivity, PocketAlertService.class));
                dialogInterface.dismiss();
                // "sensor" is the value of Context.SENSOR_SERVICE; the manager and the chosen
                // sensor are kept on the activity rather than in this listener.
                SensorManager sensorManager = (SensorManager) pickPocketAlarmActivity.getSystemService("sensor");
                pickPocketAlarmActivity.sensorManager = sensorManager;
                // The default proximity sensor is stored in proximitySensor, and the activity
                // receives its events.
                Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                pickPocketAlarmActivity.proximitySensor = defaultSensor;
                pickPocketAlarmActivity.sensorManager.registerListener(pickPocketAlarmActivity, defaultSensor, SensorManager.SENSOR_DELAY_UI);
                return;
            case 1:
                PickPocketAlarmActivity pickPocketAlarmActivity2 = (PickPocketAlarmActivity) this.target;
                // The switch is reset to off because the user declined, and the saved state and
                // the service are then brought in line with it.
                pickPocketAlarmActivity2.pocketSwitch.setChecked(false);
                dialogInterface.dismiss();
                pickPocketAlarmActivity2.settings.setPocketAlertState(0);
                pickPocketAlarmActivity2.stopService(new Intent(pickPocketAlarmActivity2, PocketAlertService.class));
                return;
            default:
                AlertDialog alertDialog = (AlertDialog) this.target;
                alertDialog.dismiss();
                return;
        }
    }
}
