/*
 * Handles each power broadcast delivered to it, keeping "pluginSwitch" in step with the charger
 * and acting on unplug. PluginControlService also registers it for screen on and screen off; those
 * actions match neither branch, so they only cause the preferences to be read. On unplug it also
 * withdraws notification 10 and channel "10001", both of which NotiService creates.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Records the charger state in "pluginSwitch". When the alert is armed ("chargeRemovalValue" 1, as
 * ChargerRemovalAlert's switch stores it), removing the charger opens EnterPin at once.
 */
public class PlugInControlReceiver extends BroadcastReceiver {
    public PlugInControlReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("prefrences",Context.MODE_PRIVATE);
        // The reader and the editor point at the same "prefrences" file. Both flags are read
        // before any write, so they reflect the state at the moment of the broadcast.
        SharedPreferences.Editor editor = context.getSharedPreferences("prefrences",Context.MODE_PRIVATE).edit();
        boolean isNotificationCheckSwitchOn = sharedPreferences.getBoolean("notification", false);
        boolean isCheckSwitchOn = sharedPreferences.getInt("chargeRemovalValue", 0) == 1;

        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {


            editor.putBoolean("pluginSwitch",true);
            editor.apply();

            if(ChargerRemovalAlert.dialog != null){
                ChargerRemovalAlert.dialog.dismiss();
            }

        } else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {


            editor.putBoolean("pluginSwitch",false);
            editor.apply();

            if (isCheckSwitchOn) {

               // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TASK
               // clears that task first, so EnterPin becomes its root.
               context.startActivity(  new Intent(context, EnterPin.class)
                       .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK)
               );

            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(10);
            }
            // deleteNotificationChannel exists only from O on. Once "10001" is deleted,
            // NotiService's next prompt creates the channel again with its own settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(notificationManager != null){

                    notificationManager.deleteNotificationChannel("10001");
                }
            }



        }
    }
}
