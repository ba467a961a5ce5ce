/*
 * Covers the wrong-password alarm and the screens around it. WrongPasswordAlarmActivity picks
 * after how many failures to ring and turns the mode on. WrongPassReciver counts failed unlocks,
 * starts a looping AppConfig.mediaPlayer at the chosen count and stops it on success.
 * SettingsActivity's tone picker and sound and vibrate boxes are checked, along with the unlock
 * rules of PasswordMainActivity. State is shared through AdPolicy.prefs and the static
 * AppConfig.mediaPlayer. setUp clears that player and gives every sound source a one-second
 * length, so playback can start on the host.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.recievers.WrongPassReciver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import prefs.AdPolicy;

@RunWith(RobolectricTestRunner.class)
public class WrongPasswordSettingsTest {
    /**
     * The application context is what the receiver gets in onReceive, as a broadcast would deliver
     * it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The player is static, so it is cleared before each case; otherwise one started in an
        // earlier case would break the null check after the first failure.
        AppConfig.mediaPlayer = null;
        // The host's player knows no sound files; every one plays as a 1 s sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void receiverRingsAtTheChosenFailureAndResets() {
        WrongPasswordAlarmActivity screen = Robolectric.buildActivity(WrongPasswordAlarmActivity.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.ringtone_spinner);
        // Selecting index 1 stores an attempt count of 2, as the check below reads back.
        spinner.setSelection(1);
        // AdapterView posts its selection callback instead of calling it inline, so the looper is
        // drained before the stored count is read.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.switch_alarm_enabled).performClick();
        assertEquals(2, AdPolicy.prefs.getInt("ringtoneAfterAttemptsWrongPass", 1));
        // The switch click sets wrong-password mode 1.
        assertEquals(1, screen.settings.getWrongPassMode());

        WrongPassReciver receiver = new WrongPassReciver();
        Intent failed = new Intent(DeviceAdminReceiver.ACTION_PASSWORD_FAILED);
        // First failure with a threshold of 2: no player exists yet and the stored counter reads
        // 2.
        receiver.onReceive(app, failed);
        assertNull(AppConfig.mediaPlayer);
        assertEquals(2, AdPolicy.prefs.getInt("setWrongPassFailedPasswordCounter", 1));

        // The second failure reaches the chosen count, so the player starts looping and the
        // counter goes back to 1, ready for the next series.
        receiver.onReceive(app, failed);
        assertTrue(AppConfig.mediaPlayer.isPlaying());
        assertTrue(AppConfig.mediaPlayer.isLooping());
        assertEquals(1, AdPolicy.prefs.getInt("setWrongPassFailedPasswordCounter", 1));

        // The success intent stops the same player the failures started; the field stays set, so
        // isPlaying can be read.
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED));
        assertFalse(AppConfig.mediaPlayer.isPlaying());
    }

    @Test
    public void tonePickerOkStoresTheToneAndCancelStoresNothing() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView label = settings.findViewById(R.id.tone_label);

        // The view with id vibrate opens the tone picker, and choosing radio3 starts a preview
        // through settings.mediaPlayer.
        settings.findViewById(R.id.vibrate).performClick();
        settings.tonePickerView.findViewById(R.id.radio3).performClick();
        assertTrue(settings.mediaPlayer.isPlaying());
        // Back leaves the picker open, so the preview stops only through cancel or OK.
        settings.toneDialog.onBackPressed();
        // Back leaves the dialog showing.
        assertTrue(settings.toneDialog.isShowing());
        settings.tonePickerView.findViewById(R.id.cancel).performClick();
        assertFalse(settings.toneDialog.isShowing());
        // Cancel stops the preview, writes none of the three tone keys and leaves the label at
        // "Tone 1".
        assertFalse(settings.mediaPlayer.isPlaying());
        assertFalse(AdPolicy.prefs.contains("ringtoneAlarm"));
        assertFalse(AdPolicy.prefs.contains("radioSelection"));
        assertFalse(AdPolicy.prefs.contains("istoneselected"));
        assertEquals("Tone 1", label.getText().toString());

        settings.findViewById(R.id.vibrate).performClick();
        settings.tonePickerView.findViewById(R.id.radio3).performClick();
        // OK stores 3 under both ringtoneAlarm and radioSelection, sets istoneselected and
        // relabels to "Tone 3", so radio3 maps to 3.
        settings.tonePickerView.findViewById(R.id.ok).performClick();
        assertFalse(settings.toneDialog.isShowing());
        assertEquals(3, AdPolicy.prefs.getInt("ringtoneAlarm", 0));
        assertEquals(3, AdPolicy.prefs.getInt("radioSelection", 0));
        assertTrue(AdPolicy.prefs.getBoolean("istoneselected", false));
        assertEquals("Tone 3", label.getText().toString());
    }

    @Test
    public void soundAndVibrateBoxesStoreTheirValues() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.sound_checkbox).performClick();
        settings.findViewById(R.id.vibrate_checkbox).performClick();
        // Both boxes start unchecked, so one click each turns them on; sound is stored under
        // "isOn".
        assertTrue(AdPolicy.prefs.getBoolean("isOn", false));
        assertTrue(settings.settings.isVibrationEnabled());

        settings.findViewById(R.id.vibrate_checkbox).performClick();
        assertFalse(settings.settings.isVibrationEnabled());
        // A second screen reads the stored values: sound still on, vibrate off after its second
        // click.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.sound_checkbox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.vibrate_checkbox)).isChecked());
    }

    @Test
    public void passwordScreenRefusesWrongEntriesAndUnlocksWithTheRightOne() {
        // Protection and the PIN are stored before the screen is built; apply updates the
        // in-memory values at once, so the screen sees them.
        AdPolicy.getInstance(app).setPasswordProtection(true);
        AdPolicy.prefs.edit().putString("setPass", "2580").apply();
        PasswordMainActivity screen = Robolectric.buildActivity(PasswordMainActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.passwordBox);

        // An empty box gives only a toast.
        screen.findViewById(R.id.unlockButton).performClick();
        assertEquals("Enter Password First", ShadowToast.getTextOfLatestToast());

        box.setText("1111");
        screen.findViewById(R.id.unlockButton).performClick();
        // A wrong entry sets an error on the box, clears it, keeps protection on and starts
        // nothing.
        assertEquals("Wrong Password!", box.getError().toString());
        assertEquals("", box.getText().toString());
        assertTrue(screen.settings.isPasswordProtection());
        assertNull(shadowOf(screen).getNextStartedActivity());

        box.setText("2580");
        screen.findViewById(R.id.unlockButton).performClick();
        // The matching PIN turns protection off and opens MainActivity.
        assertFalse(screen.settings.isPasswordProtection());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
