/*
 * Background detector armed after the countdown. It listens to the proximity sensor, and on the
 * first reading that counts as covered it records "proximity" in "prefrences", opens the EnterPin
 * screen and stops itself. On creation it resets "proximity" to false and sets
 * "antiPickPocketSwitch" to true. On destruction it sets that switch flag back to false, and
 * AntiPickPocket reads it to restore its switch.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

public class AntiPickPocketService extends Service implements SensorEventListener {
    public SensorManager sensorManager, secondSensorManager;
    public Sensor proximitySensor;
    public Intent enterPinIntent, stopServiceIntent;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. Recreation runs
        // onCreate again, which re-arms the sensor.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences preferences = getSharedPreferences("prefrences",MODE_PRIVATE);
        prefsEditor = preferences.edit();

        prefsEditor.putBoolean("proximity", false);
        prefsEditor.putBoolean("antiPickPocketSwitch", true);
        prefsEditor.apply();

        // getDefaultSensor returns null on a device without a proximity sensor, leaving
        // proximitySensor null.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if(sensorManager != null){
             proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        secondSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if(secondSensorManager != null){
            secondSensorManager.registerListener(this, null, SensorManager.SENSOR_DELAY_UI);
        }
        // Proximity readings at the normal rate are delivered to onSensorChanged.
        sensorManager.registerListener(this,proximitySensor,SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SharedPreferences prefs  = getSharedPreferences("prefrences",MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("antiPickPocketSwitch", false);
        prefsEditor.apply();
        // unregisterListener(this) removes this listener from every sensor it is registered for on
        // that manager.
        secondSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if(event.sensor.getType()==Sensor.TYPE_PROXIMITY)
        {
            if(event.sensor.getType()==Sensor.TYPE_PROXIMITY){
                // Proximity values are distances in centimetres. Readings from -4 to 4 count as
                // covered, unless the sensor's maximum range is that small: many sensors report
                // only 0 or their maximum, and the maximum means far.
                if (event.values[0] >= -4 && event.values[0] <= 4 && event.values[0] < event.sensor.getMaximumRange()) {
                    SharedPreferences prefs  = getSharedPreferences("prefrences",MODE_PRIVATE);
                    prefsEditor = prefs.edit();
                    prefsEditor.putBoolean("proximity", true);
                    prefsEditor.apply();

                    // These guards make the PIN screen and the stop request happen at most once
                    // per instance, even if more readings arrive before unregistering takes
                    // effect. A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    if(enterPinIntent == null){
                        enterPinIntent = new Intent(AntiPickPocketService.this, EnterPin.class);
                        enterPinIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(enterPinIntent);
                    }
                    secondSensorManager.unregisterListener(this);

                    // Stopping runs onDestroy, which writes "antiPickPocketSwitch" as false.
                    // "proximity" stays true, for AntiPickPocket.onResume to read.
                    if(stopServiceIntent == null){
                        stopServiceIntent = new Intent(getApplicationContext(), AntiPickPocketService.class);
                        stopService(stopServiceIntent);
                    }
                }
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
