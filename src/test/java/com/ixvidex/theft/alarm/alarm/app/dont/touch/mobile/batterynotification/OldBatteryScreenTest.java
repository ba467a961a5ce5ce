/*
 * Checks the battery screen, BatteryNotifyService and the home-screen widget by sending sticky
 * ACTION_BATTERY_CHANGED broadcasts with fixed extras. sendBattery sends one and drains the main
 * looper so receivers update before anything is read. assertIcon compares an image's bitmap pixel
 * for pixel with a decoded drawable. The switch on the screen stores its flag and starts the
 * service, which posts ongoing notification 2 from the last battery values. A click on the
 * widget's icon starts MainActivity and BatteryReceiver, whose widgetViews then carry level and
 * icon.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.batterynotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Old version: the battery screen, its notification service and the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class OldBatteryScreenTest {
    /**
     * The application sends the broadcasts and records started activities and services, read
     * through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void sendBattery(int status, int level) {
        // Sticky, so a receiver registered after the send, such as a service created later, still
        // gets the latest values; each send replaces the one before. Temperature 253 is in tenths
        // of a degree, shown as " 25.3c"; voltage 3850 is in millivolts, shown as " 3.85V".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 253).putExtra(BatteryManager.EXTRA_VOLTAGE, 3850));
        // Draining runs the receivers the broadcast queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertIcon(int drawable, ImageView view) {
        // The cast throws ClassCastException if the image holds anything but a BitmapDrawable.
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(app.getResources(), drawable)));
    }

    @Test
    public void screenShowsDetailsAndSwitchKeepsOngoingNotification() {
        BatteryNotificationActivity activity = Robolectric.buildActivity(BatteryNotificationActivity.class).setup().get();
        sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, 30);
        // Each value on the screen begins with a space.
        assertEquals(" 30%", activity.levelView.getText().toString());
        assertEquals(" Charging", activity.statusView.getText().toString());
        assertEquals(" Good", activity.healthView.getText().toString());
        assertEquals(" 25.3c", activity.temperatureView.getText().toString());
        assertEquals(" 3.85V", activity.voltageView.getText().toString());
        assertEquals(" Li-ion", activity.technologyView.getText().toString());

        activity.toggleSwitch.performClick();
        // The preferences file and its key are both named "toggleSetting".
        assertTrue(app.getSharedPreferences("toggleSetting", 0).getBoolean("toggleSetting", false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BatteryNotifyService.class.getName(), started.getComponent().getClassName());

        // The service is only created; the sticky broadcast sent above gives it level 30.
        Robolectric.buildService(BatteryNotifyService.class, started).create();
        shadowOf(Looper.getMainLooper()).idle();
        Notification ongoing = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
        // The title ends with a space, while the text joins temperature and voltage.
        assertEquals("Battery level 30% ", ongoing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Temperature 25.3c Voltage 3.85V", ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // With a stored PIN the screen has no ads, and back closes it.
        app.getSharedPreferences("prefrences", 0).edit().putString("pin", "1234").commit();
        // This second screen is built after the PIN is stored, so it reads the PIN at creation.
        BatteryNotificationActivity locked = Robolectric.buildActivity(BatteryNotificationActivity.class).setup().get();
        locked.findViewById(R.id.backBtn).performClick();
        assertTrue(locked.isFinishing());
    }

    @Test
    public void screenPicksChargingIconByLevel() {
        BatteryNotificationActivity activity = Robolectric.buildActivity(BatteryNotificationActivity.class).setup().get();
        // Pairs of level and expected icon: 3 gives the alert, 9 gives 10, 30 gives 40, 79 gives
        // 80 and 100 gives 100. Only these points are checked, not the exact boundaries.
        int[][] levelIcon = {{3, R.drawable.battery_alert}, {9, R.drawable.battery_charging_10},
                {30, R.drawable.battery_charging_40}, {79, R.drawable.battery_charging_80},
                {100, R.drawable.battery_charging_100}};
        for (int[] pair : levelIcon) {
            sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, pair[0]);
            assertIcon(pair[1], activity.iconView);
        }
        // Discharging at 30 switches to the plain level icon for 40.
        sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 30);
        assertIcon(R.drawable.battery_level_40, activity.iconView);
    }

    @Test
    public void widgetUpdateSetsItsViews() {
        // createWidget returns an id for a widget of this provider and layout, and getViewFor
        // gives the view it shows.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(BatteryWidgetProvider.class, R.layout.battery_widget);
        widgets.getViewFor(widgetId).findViewById(R.id.icon).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BatteryReceiver.class.getName(), started.getComponent().getClassName());

        // The receiver service is only created before the sticky update at 50, discharging,
        // reaches it.
        BatteryReceiver receiver = Robolectric.buildService(BatteryReceiver.class, started).create().get();
        sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, 50);
        // widgetViews is applied onto a real view under a FrameLayout parent so its text and image
        // can be read; the widget shows "50%" with no leading space and the level-60 icon.
        View shown = receiver.widgetViews.apply(app, new FrameLayout(app));
        assertEquals("50%", ((TextView) shown.findViewById(R.id.levelTxt)).getText().toString());
        assertIcon(R.drawable.battery_level_60, (ImageView) shown.findViewById(R.id.icon));
    }
}
