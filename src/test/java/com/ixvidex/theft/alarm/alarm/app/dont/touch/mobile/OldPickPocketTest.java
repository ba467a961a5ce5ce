/*
 * Robolectric tests for the pickpocket alarm. Turning its switch on shows a countdown dialog and
 * starts a timer service; the timer's ticks update the dialog text, and its end starts the pocket
 * detection service. That service turns proximity readings into an opened PIN screen and a cleared
 * switch. Three screens keep the countdown dialog in a static field, so all three are cleared
 * before each test to keep a dialog from an earlier test out of the checks.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.anti_pickpocket.PickPocketAlarmActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class OldPickPocketTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The main preferences file, opened under the name the app writes.
        prefs = app.getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        PickPocketAlarmActivity.countdownDialog = null;
        AntiPickPocket.countdownDialog = null;
        MotionDetection.countdownDialog = null;
    }

    @Test
    public void countdownTicksReachTheDialogAndItsEndStartsThePocketService() {
        PickPocketAlarmActivity activity =
                Robolectric.buildActivity(PickPocketAlarmActivity.class).setup().get();
        // Full progress is saved as the volume in a second file, "prefrence", and shown as 100%.
        activity.volumeSeekBar.setProgress(activity.volumeSeekBar.getMax());
        assertEquals(activity.volumeSeekBar.getMax(),
                app.getSharedPreferences("prefrence", 0).getInt("volume", -1));
        assertEquals("100%", activity.volumePercentText.getText().toString());

        activity.pocketSwitch.performClick();
        assertTrue(prefs.getBoolean("pocketSwitch", false));
        assertTrue(PickPocketAlarmActivity.countdownDialog.isShowing());
        // Robolectric only records the start, so the test creates the timer itself from that
        // intent.
        Intent timer = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundTimer.class.getName(), timer.getComponent().getClassName());

        BackgroundTimer service =
                Robolectric.buildService(BackgroundTimer.class, timer).create().get();
        // Lets the timer post its first tick.
        ShadowLooper.idleMainLooper();
        long left = service.countdownIntent.getLongExtra("countdown", 0);
        // More than 9 s left at the first tick.
        assertTrue(left > 9000);
        // The text shows whole seconds by integer division, e.g. 9950 ms shows 9, and one second
        // later the next tick shows 8.
        assertEquals(left / 1000 + "", activity.countdownText.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(left / 1000 - 1 + "", activity.countdownText.getText().toString());

        // Ten more seconds pass the countdown's end, which closes the dialog, starts detection and
        // stops the timer.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(PickPocketAlarmActivity.countdownDialog.isShowing());
        assertEquals(AntiPickPocketService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(BackgroundTimer.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A countdown stopped before its end starts no detector.
        Robolectric.buildService(BackgroundTimer.class).create().destroy();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void nearReadingOpensEnterPinStopsTheServiceAndTurnsTheSwitchOff() {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // This sensor reports far as its maximum, 1 cm.
        shadowOf(proximity).setMaximumRange(1f);
        shadowOf(sensorManager).addSensor(proximity);
        // Switch on, so the trip below has a switch to turn off.
        prefs.edit().putBoolean("pocketSwitch", true).commit();

        Robolectric.buildService(AntiPickPocketService.class).create();
        // Readings of 5 and 1 are at or above the 1 cm range, so neither counts as near: the flag
        // stays false and no screen opens.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[]{5f}).build());
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[]{1f}).build());
        assertFalse(prefs.getBoolean("proximity", true));
        assertNull(shadowOf(app).getNextStartedActivity());

        // 0 is below the range, so it counts as near and trips the alarm.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertTrue(prefs.getBoolean("proximity", false));
        Intent pin = shadowOf(app).getNextStartedActivity();
        assertEquals(EnterPin.class.getName(), pin.getComponent().getClassName());
        assertEquals(AntiPickPocketService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Back on the screen, the tripped alarm shows as switched off.
        PickPocketAlarmActivity activity =
                Robolectric.buildActivity(PickPocketAlarmActivity.class).setup().get();
        // The screen reads the switch from the preference that the tripped service cleared.
        assertFalse(activity.pocketSwitch.isChecked());
        assertFalse(prefs.getBoolean("pocketSwitch", true));
    }
}
