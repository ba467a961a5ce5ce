/*
 * Tests the charger removal alarm. Its screen's switch starts or stops PluginControlService and
 * stores the state under "chargeRemovalValue". A power-disconnect broadcast while armed opens
 * EnterPin, which rings, vibrates and flashes until the right PIN is entered. Further tests reach
 * EnterPin through the old Settings screen's PIN change and its vibrate and flash boxes. setUp
 * resets the AdPolicy singleton, the static dialog and layout and banner flags, and gives media
 * sources a one-second length so players can start.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import config.AppConfig;
import prefs.AdPolicy;

/**
 * Arming the charger-removal alarm, the disconnect that opens EnterPin, and the PIN paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargerRemovalTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdPolicy.instance = null;
        AppConfig.bannerEnable = false;
        AppConfig.useNewLayout = true;
        ChargerRemovalAlert.dialog = null;
        // The silent raw sounds play as one-second media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void battery(int plugged) {
        // Per BatteryManager, a plugged value of 0 means on battery, 1 means AC and 2 means USB.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", plugged));
    }

    private ChargerRemovalAlert screen() {
        return Robolectric.buildActivity(ChargerRemovalAlert.class).setup().get();
    }

    private int stored() {
        // -1 means no state has been stored.
        return app.getSharedPreferences("prefrences", Context.MODE_PRIVATE).getInt("chargeRemovalValue", -1);
    }

    @Test
    public void armingWhilePluggedStartsServiceAndUnpluggedShowsDialog() {
        battery(2);
        ChargerRemovalAlert alert = screen();
        alert.toggleSwitch.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PluginControlService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, stored());
        // Reopened, the screen shows the stored state.
        assertTrue(screen().toggleSwitch.isChecked());

        // Switching off stops the service the activity manager lists as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        // The service component is listed as running, so the screen finds a service to stop.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        alert.toggleSwitch.performClick();
        assertEquals(PluginControlService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, stored());

        battery(0);
        // Unplugged, switching on is refused: the switch stays off, no service starts, 0 stays
        // stored, and a dialog explains why.
        alert.toggleSwitch.performClick();
        assertFalse(alert.toggleSwitch.isChecked());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, stored());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's OK button closes it.
        alert.inflatedView.findViewById(R.id.okBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disconnectWithAlarmArmedOpensEnterPin() {
        // The service is created before the alarm is armed, so the first disconnect opens nothing.
        Robolectric.buildService(PluginControlService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        battery(1);
        screen().toggleSwitch.performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EnterPin.class.getName(), opened.getComponent().getClassName());
        // The disconnect also stores false under "pluginSwitch".
        assertFalse(app.getSharedPreferences("prefrences", Context.MODE_PRIVATE).getBoolean("pluginSwitch", true));
    }

    @Test
    public void wrongEmptyAndRightPinsTakeTheirPaths() {
        AdPolicy.getInstance(app);
        // Both flags are stored before EnterPin opens, so its alarm starts with vibration and the
        // flashing background.
        AdPolicy.prefs.edit().putBoolean("isVibrator", true).putBoolean("isOn", true).commit();
        ActivityController<EnterPin> controller = Robolectric.buildActivity(EnterPin.class).setup();
        EnterPin pin = controller.get();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(pin.alarmPlayer.isPlaying());
        assertTrue(pin.alarmPlayer.isLooping());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(pin.findViewById(R.id.ll_setting).getBackground() instanceof android.graphics.drawable.AnimationDrawable);

        // An empty PIN gives a toast and changes nothing.
        pin.confirmButton.performClick();
        assertEquals("Enter Password First", ShadowToast.getTextOfLatestToast());

        TextView field = pin.pinField;
        pin.button1.performClick();
        pin.button2.performClick();
        pin.confirmButton.performClick();
        // Worked example: "12" is rejected; the field is cleared and shows an error, and the alarm
        // keeps playing.
        assertEquals("Wrong Pin!", field.getError().toString());
        assertEquals("", field.getText().toString());
        assertTrue(pin.alarmPlayer.isPlaying());

        pin.button1.performClick();
        pin.button1.performClick();
        pin.button0.performClick();
        pin.button0.performClick();
        assertEquals("1100", field.getText().toString());
        // With no PIN changed in this test, "1100" unlocks: the player is released and set to
        // null, and the screen finishes.
        pin.confirmButton.performClick();
        assertNull(pin.alarmPlayer);
        assertTrue(pin.isFinishing());
        controller.destroy();
        // Destroying the screen stops the vibration.
        assertFalse(shadowOf(vibrator).isVibrating());

        // A lock screen that goes away without the PIN releases its alarm sound too.
        ActivityController<EnterPin> closed = Robolectric.buildActivity(EnterPin.class).setup();
        android.media.MediaPlayer player = closed.get().alarmPlayer;
        closed.destroy();
        // END is the MediaPlayer state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void pinChangedFromOldSettingsUnlocksTheAlarm() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.changePinLayout.performClick();
        ChangePinCode change = Robolectric.buildActivity(ChangePinCode.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        change.pinEditText.setText("9753");
        // The saved "9753" replaces the earlier PIN, and EnterPin below accepts it.
        change.saveButton.performClick();

        EnterPin pin = Robolectric.buildActivity(EnterPin.class).setup().get();
        pin.pinField.setText("9753");
        pin.confirmButton.performClick();
        assertNull(pin.alarmPlayer);
        assertTrue(pin.isFinishing());
    }

    @Test
    public void oldSettingsVibrateAndFlashReachTheAlarm() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Each box is clicked once; EnterPin is then expected both to vibrate and to show the
        // animated background.
        settings.vibrateCheckBox.performClick();
        settings.flashCheckBox.performClick();
        EnterPin pin = Robolectric.buildActivity(EnterPin.class).setup().get();
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(pin.findViewById(R.id.ll_setting).getBackground() instanceof android.graphics.drawable.AnimationDrawable);
    }
}
