/*
 * Runs one set of set-PIN rules against two set-PIN activities, one in the activities subpackage
 * and one in this package, each with its own input and button ids, and then checks ChangePinCode.
 * checkSetPinRules tries an empty entry, a two-digit entry and a four-digit entry. It checks the
 * toast for each refusal and that nothing is stored or started before the valid entry. After it,
 * it checks the stored PIN, the "switch" flag and the move to MainActivity. The ChangePinCode case
 * covers the PIN it shows first, the refusal of a short one, saving and showing a new one, and the
 * eye toggle at the field's right edge.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** The set-PIN rules of both set-PIN screens and of ChangePinCode. */
@RunWith(RobolectricTestRunner.class)
public class SetPinScreensTest {
    /**
     * The file name is spelled "prefrences" and mode 0 is private; the screens must write to this
     * same file for these reads to see their values.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefrences", 0);

    @Before
    public void setUp() {
        // The flag is static, so it is set before each case to build every screen with it on,
        // whatever an earlier case left.
        AppConfig.useNewLayout = true;
    }

    /** Empty and short entries only say so; four digits store the PIN under key, clear "switch" and open MainActivity. */
    private void checkSetPinRules(Activity activity, int inputId, int buttonId, String key) {
        EditText input = activity.findViewById(inputId);
        Button set = activity.findViewById(buttonId);
        // The first click comes with the field still empty.
        set.performClick();
        assertEquals("Please enter pin code first.", ShadowToast.getTextOfLatestToast());
        input.setText("12");
        set.performClick();
        assertEquals("Password length must be 4 digit.", ShadowToast.getTextOfLatestToast());
        // After both refusals nothing has been started and the key is absent, so a refused entry
        // stores nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.contains(key));
        input.setText("2580");
        set.performClick();
        // The null default means a missing key fails here instead of passing by accident.
        assertEquals("2580", prefs.getString(key, null));
        // The default is true, so only a stored false passes; a missing key would read true.
        assertFalse(prefs.getBoolean("switch", true));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldSetPinScreenStoresSetPass() {
        // The fully qualified name picks the subpackage class over the one of the same name in
        // this package; rateUs is the set button id as the layout names it.
        checkSetPinRules(Robolectric.buildActivity(com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities.PasswrodMainActivity.class).setup().get(),
                R.id.pinInput, R.id.rateUs, "setPass");
    }

    @Test
    public void setPinScreenStoresSetPass() {
        checkSetPinRules(Robolectric.buildActivity(PasswrodMainActivity.class).setup().get(),
                R.id.enter_text_main, R.id.btn_setpass_main, "setPass");
    }

    @Test
    public void changePinShowsSavesRefusesAndEyeToggles() {
        ChangePinCode screen = Robolectric.buildActivity(ChangePinCode.class).setup().get();
        // With nothing stored under setPass, the field starts at 1234.
        assertEquals("1234", screen.pinEditText.getText().toString());
        screen.pinEditText.setText("12");
        screen.saveButton.performClick();
        assertEquals("Please enter pin code 4 digits.", ShadowToast.getTextOfLatestToast());
        // The short entry leaves setPass unwritten.
        assertFalse(prefs.contains("setPass"));
        screen.pinEditText.setText("4321");
        screen.saveButton.performClick();
        assertEquals(screen.getString(R.string.pin_successfully_changed), ShadowToast.getTextOfLatestToast());
        assertEquals("4321", prefs.getString("setPass", null));
        // A newly built screen reads the saved value, so its field shows 4321, not 1234.
        assertEquals("4321", Robolectric.buildActivity(ChangePinCode.class).setup().get().pinEditText.getText().toString());

        // An ACTION_UP one pixel inside the right edge at y 1 counts as a tap on the eye. Each tap
        // flips passwordVisible: visible clears the transformation, and hidden restores a
        // PasswordTransformationMethod.
        float eyeX = screen.pinEditText.getRight() - 1;
        screen.pinEditText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, eyeX, 1, 0));
        assertTrue(screen.passwordVisible);
        assertNull(screen.pinEditText.getTransformationMethod());
        // The same tap again reverses the first one.
        screen.pinEditText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, eyeX, 1, 0));
        assertFalse(screen.passwordVisible);
        assertTrue(screen.pinEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
