/*
 * Keeps one PlugInControlReceiver registered for as long as this started service lives. onCreate
 * creates the receiver and registers it for power connected, power disconnected, screen on and
 * screen off. onDestroy unregisters the same instance from the same service context.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class PluginControlService extends Service {
    /**
     * The instance is held in a field so that onDestroy can unregister exactly the object onCreate
     * registered.
     */
    public PlugInControlReceiver plugReceiver;
    public IntentFilter powerFilter;



    public PluginControlService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
      return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        plugReceiver = new PlugInControlReceiver();
        powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        powerFilter.addAction(Intent.ACTION_SCREEN_ON);
        powerFilter.addAction(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(plugReceiver,powerFilter);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(plugReceiver);

    }





    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY lets the system recreate the service after a kill, which re-runs onCreate
        // and re-registers the receiver.
        return START_STICKY;
    }
}
