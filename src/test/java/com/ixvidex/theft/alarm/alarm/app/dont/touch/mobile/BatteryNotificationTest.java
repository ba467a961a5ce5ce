/*
 * Drives the battery details screen and the low/full service with sticky ACTION_BATTERY_CHANGED
 * broadcasts, idling the main looper so registered receivers run before the checks.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.BatteryLowFullService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AdPolicy;

/** Main version: the battery details screen, its switch and the low/full service. */
@RunWith(RobolectricTestRunner.class)
public class BatteryNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void sendLevel(int level, int scale) {
        // Only the level and scale extras are sent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastFillsDetailsAndSwitchStartsService() {
        BatteryNotificationActivity activity = Robolectric.buildActivity(BatteryNotificationActivity.class).setup().get();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 253).putExtra(BatteryManager.EXTRA_VOLTAGE, 3850));
        shadowOf(Looper.getMainLooper()).idle();
        // Worked example: level 45 of scale 50 is 90 %.
        assertEquals("90 %", activity.levelText.getText().toString());
        // The temperature extra is in tenths of a degree, so 253 becomes 25.3 degrees Celsius.
        assertEquals("25.3\u00B0C", activity.temperatureText.getText().toString());
        assertEquals("3850 mV", activity.voltageText.getText().toString());
        assertEquals("Li-ion", activity.technologyText.getText().toString());
        assertEquals(activity.getString(R.string.battery_good), activity.healthText.getText().toString());
        assertEquals(activity.getString(R.string.batt_charging), activity.statusText.getText().toString());

        activity.toggleSwitch.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BatteryLowFullService.class.getName(), started.getComponent().getClassName());
        // Switching on stores 1 under "switchBtnValue".
        assertEquals(1, AdPolicy.prefs.getInt("switchBtnValue", 0));
    }

    @Test
    public void lowAndFullLevelsNotifyAndMiddleDoesNot() {
        // The service is only created; its receiver picks up the broadcasts sent below.
        Robolectric.buildService(BatteryLowFullService.class).create();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        sendLevel(50, 100);
        // 50 % is between low and full, so no notification with id 3 appears.
        assertNull(shadowOf(manager).getNotification(3));
        sendLevel(15, 100);
        Notification low = shadowOf(manager).getNotification(3);
        assertEquals("Battery is 15 %", low.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        sendLevel(100, 100);
        // The full notification reuses id 3 and replaces the low one.
        Notification full = shadowOf(manager).getNotification(3);
        assertEquals("Battery is 100 %", full.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
