/*
 * Tests the tilt alarm screen and service, the sensitivity bar, and the pocket alarm screen and
 * service. setUp drops the AdPolicy singleton, sets the shared alarm fields to known values,
 * enables vibration in the prefs, gives every media source a one-second length, and registers an
 * accelerometer and a proximity sensor with a 5 cm range. Synthetic SensorEvents go straight to
 * onSensorChanged, and the checks read AppConfig.mediaPlayer and the vibrator shadow. Screens
 * write "antiTouchState" and "pocketAlertState" to AdPolicy.prefs and start or stop the matching
 * service.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.AntITouchService;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.PocketAlertService;

import config.AppConfig;
import prefs.AdPolicy;

/**
 * The anti-touch (tilt) and pocket (proximity) alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiTouchPocketTest {
    private Application app;
    private Vibrator vibrator;
    private Sensor proximity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Drops the singleton left by an earlier test before getInstance is called below.
        AdPolicy.instance = null;
        AppConfig.bannerEnable = false;
        AppConfig.mediaPlayer = null;
        AppConfig.pocketAlarmOn = false;
        // With a threshold of 10, a move from 0 to 8 degrees stays within it, while -30 is past it
        // from either earlier reading.
        AppConfig.threshold = 10;
        // Robolectric's MediaInfo takes a duration and a preparation delay: here 1000 ms and none,
        // so players can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AdPolicy.getInstance(app);
        // commit() writes at once, so the vibration flag is stored before any service reads it.
        AdPolicy.prefs.edit().putBoolean("isVibrator", true).commit();
        vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // A maximum range of 5 makes distance(5f) the uncovered reading and distance(0f) the
        // covered one.
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(proximity).setWakeUpFlag(true);
        shadowOf(sensors).addSensor(proximity);
    }

    /** An accelerometer reading of gravity turned by the given degrees in the screen plane. */
    private static float[] tilt(double degrees) {
        // Worked example: tilt(0) gives (0, 9.8, 0), upright; tilt(-30) gives about (-4.9, 8.49,
        // 0).
        double r = Math.toRadians(degrees);
        return new float[]{(float) (9.8 * Math.sin(r)), (float) (9.8 * Math.cos(r)), 0f};
    }

    private static float[] distance(float cm) {
        // A proximity event carries the distance in values[0].
        return new float[]{cm};
    }

    @Test
    public void tiltPastThresholdRingsAndWithinDoesNot() {
        MotionDetection screen = Robolectric.buildActivity(MotionDetection.class).setup().get();
        screen.motionSwitch.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AntITouchService.class.getName(), started.getComponent().getClassName());
        // Switching on stores state 1.
        assertEquals(1, AdPolicy.prefs.getInt("antiTouchState", 0));

        // The service is started with the same intent the screen sent, as start id 1.
        ServiceController<AntITouchService> controller = Robolectric.buildService(AntITouchService.class, started).create().startCommand(0, 1);
        AntITouchService service = controller.get();
        service.onSensorChanged(SensorEventBuilder.newBuilder(service.sensor, tilt(0)).build());
        service.onSensorChanged(SensorEventBuilder.newBuilder(service.sensor, tilt(8)).build());
        // The alarm must stay silent after a move of 8 degrees.
        assertFalse(AppConfig.mediaPlayer.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
        service.onSensorChanged(SensorEventBuilder.newBuilder(service.sensor, tilt(-30)).build());
        // -30 degrees is past the threshold, so sound and vibration both start.
        assertTrue(AppConfig.mediaPlayer.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());

        // Switching off stops the service, which silences the alarm.
        screen.motionSwitch.performClick();
        assertEquals(AntITouchService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Switching off stores state 0.
        assertEquals(0, AdPolicy.prefs.getInt("antiTouchState", 1));
        controller.destroy();
        assertFalse(AppConfig.mediaPlayer.isPlaying());

        // Readings wrap at 180 degrees: a small move across it is no tilt.
        AntITouchService upsideDown = Robolectric.buildService(AntITouchService.class).create().get();
        // 178 and -178 are 4 degrees apart across the wrap, so the alarm stays silent.
        upsideDown.onSensorChanged(SensorEventBuilder.newBuilder(upsideDown.sensor, tilt(178)).build());
        upsideDown.onSensorChanged(SensorEventBuilder.newBuilder(upsideDown.sensor, tilt(-178)).build());
        assertFalse(AppConfig.mediaPlayer.isPlaying());
    }

    @Test
    public void openingKeepsTheStoredSensitivityAndTheBarsTopIsLevelFive() {
        AdPolicy.getInstance(app).setSensitivityLevel(1);
        Robolectric.buildActivity(MotionDetection.class).setup();
        // Opening the screen keeps level 1 as stored.
        assertEquals(1, AdPolicy.getInstance(app).getSensitivityLevel());
        AdPolicy.getInstance(app).setSensitivityLevel(2);
        MotionDetection screen = Robolectric.buildActivity(MotionDetection.class).setup().get();
        assertEquals(2, AdPolicy.getInstance(app).getSensitivityLevel());
        // Level 2 maps to a 120 second interval.
        assertEquals(120, AppConfig.motionIntervalSeconds);

        // Moving the bar to its top gives level 5, a 40 second interval, and stores the level.
        screen.sensitivitySeekBar.setProgress(100);
        assertEquals("5", screen.levelText.getText().toString());
        assertEquals(5, AdPolicy.getInstance(app).getSensitivityLevel());
        assertEquals(40, AppConfig.motionIntervalSeconds);
    }

    @Test
    public void pocketDialogOkArmsAndCancelStops() {
        PickPocketAlarmActivity screen = Robolectric.buildActivity(PickPocketAlarmActivity.class).setup().get();
        // Switching on first asks for confirmation in a dialog.
        screen.pocketSwitch.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, AdPolicy.prefs.getInt("pocketAlertState", 0));
        assertEquals(PocketAlertService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Once armed, the screen itself listens to the proximity sensor.
        assertTrue(shadowOf(screen.sensorManager).hasListener(screen, screen.proximitySensor));

        // A second click switches off and stops the service without a dialog.
        screen.pocketSwitch.performClick();
        assertEquals(PocketAlertService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        screen.pocketSwitch.performClick();
        // Cancelling the dialog leaves the switch off, stores 0, stops the service and starts
        // nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.pocketSwitch.isChecked());
        assertEquals(0, AdPolicy.prefs.getInt("pocketAlertState", 1));
        assertEquals(PocketAlertService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void coveredThenUncoveredRingsAndCoverSilences() {
        ServiceController<PocketAlertService> controller = Robolectric.buildService(PocketAlertService.class).create();
        PocketAlertService service = controller.get();
        // Not armed yet: an uncovered reading stays silent.
        service.onSensorChanged(SensorEventBuilder.newBuilder(proximity, distance(5f)).build());
        assertFalse(AppConfig.mediaPlayer.isPlaying());

        // The screen, armed through its dialog, arms the alarm on the first covered reading.
        PickPocketAlarmActivity screen = Robolectric.buildActivity(PickPocketAlarmActivity.class).setup().get();
        screen.pocketSwitch.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The screen's own listener receives the covered reading and sets the shared armed flag.
        screen.onSensorChanged(SensorEventBuilder.newBuilder(proximity, distance(0f)).build());
        assertTrue(AppConfig.pocketAlarmOn);
        service.onSensorChanged(SensorEventBuilder.newBuilder(proximity, distance(0f)).build());
        // A covered reading only arms the alarm; it does not ring.
        assertFalse(AppConfig.mediaPlayer.isPlaying());

        service.onSensorChanged(SensorEventBuilder.newBuilder(proximity, distance(5f)).build());
        // Uncovered while armed: the alarm rings and vibrates.
        assertTrue(AppConfig.mediaPlayer.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());

        service.onSensorChanged(SensorEventBuilder.newBuilder(proximity, distance(0f)).build());
        // Covering the sensor again silences both sound and vibration.
        assertFalse(AppConfig.mediaPlayer.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());

        // Stopping the service disarms it.
        service.onSensorChanged(SensorEventBuilder.newBuilder(proximity, distance(5f)).build());
        // The alarm was made to ring just before, so destroy is shown to silence a playing alarm
        // and clear the armed flag.
        controller.destroy();
        assertFalse(AppConfig.mediaPlayer.isPlaying());
        assertFalse(AppConfig.pocketAlarmOn);
    }
}
