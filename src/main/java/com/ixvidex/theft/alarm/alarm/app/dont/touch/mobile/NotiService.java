/*
 * Keeps a charger listener alive while this started service exists, and uses it to offer the
 * charger removal alert through a notification. onCreate registers powerReceiver on the
 * application context for power connected and disconnected broadcasts, and onDestroy unregisters
 * it from that same context. On plug-in the receiver checks flags in the "prefrences" file and may
 * call showChargerNotification, which posts notification 10 whose tap opens ChargerRemovalAlert.
 * On unplug the receiver cancels notification 10. Settings starts and stops this service from its
 * notification checkbox.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class NotiService extends Service {
    public NotiService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so it runs only as a started service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The application context must be used here because onCreate registered on it;
        // unregistering a receiver that a context does not hold throws IllegalArgumentException.
        getApplicationContext().unregisterReceiver(powerReceiver);
        stopService(new Intent(getApplicationContext(), NotiService.class));


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which is harmless because the intent is never read; the new instance's
        // onCreate registers the receiver again.
        return START_STICKY;
    }

    /**
     * On plug-in, the charger prompt appears only if "notification" is on, the alert is
     * not armed ("chargeRemovalValue" 1) and "activity" is not flagged. Any open ChargerRemovalAlert dialog is dismissed in every
     * case.
     */
    public BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


                try {
                    if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {


                        SharedPreferences sharedPreferences = context.getSharedPreferences("prefrences", Context.MODE_PRIVATE);

                        boolean isNotificationChecked = sharedPreferences.getBoolean("notification", false);
                        boolean isCheckSwitchOn = sharedPreferences.getInt("chargeRemovalValue", 0) == 1;
                        boolean isAlertDialogOpen = sharedPreferences.getBoolean("activity", false);


                        if (isNotificationChecked && !isCheckSwitchOn) {
                            if (!isAlertDialogOpen) {
                                showChargerNotification("Charger Detection alert", "Do you want to enable Charger Removal Alert?", context);
                            }
                        }


                        // dialog is a static field of ChargerRemovalAlert, so this reaches
                        // whatever instance another component stored there; the null check skips
                        // dismissal when the field is unset.
                        if (ChargerRemovalAlert.dialog != null) {
                            ChargerRemovalAlert.dialog.dismiss();
                        }


                    }
                    if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {

                        // ID 10 matches the notification that showChargerNotification posts, so
                        // unplugging withdraws the prompt.
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancel(10);

                        }
                    }
                } catch (IllegalArgumentException e) {

                }
            }


    };

    /**
     * Posts notification 10, which plays the default notification sound, closes when tapped and
     * opens ChargerRemovalAlert. A later call replaces the earlier notification with the same ID
     * instead of adding a second one.
     */
    public void showChargerNotification(String title, String message, Context context) {

        Intent chargerRemovalIntent = new Intent(context, ChargerRemovalAlert.class);
        chargerRemovalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        chargerRemovalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK is needed to start an activity from a non-activity context such as a
        // receiver's. CLEAR_TASK clears the target task before ChargerRemovalAlert starts in it.
        chargerRemovalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // updates it instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0
                , chargerRemovalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The "default" channel ID is only a placeholder before O; from O on it is replaced by
        // "10001" below.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel that already exists does not change its vibration settings.
            // PlugInControlReceiver deletes "10001" on unplug, so the next call after that creates
            // the channel again with this pattern.
            NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId("10001");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

        }
        if (notificationManager != null) {
            notificationManager.notify(10, notificationBuilder.build());
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences(
                getResources().getString(R.string.app_name), 0);
        SharedPreferences.Editor editor = prefs.edit();


        // Registration happens in onCreate, which runs once per service instance. Repeated
        // startService calls only reach onStartCommand, so they add no duplicate registrations.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        // The receiver is registered on the application context and unregistered in onDestroy.
        getApplicationContext().registerReceiver(powerReceiver, filter);

    }
}
