/*
 * Robolectric tests for the settings check boxes, the charger notification service and the
 * intruder photo gallery. Each box writes a boolean into the shared prefs file. The notification
 * box also starts or stops NotiService, which the test creates itself from the started intent and
 * drives with power broadcasts. Notification id 10 is expected on connect and its removal on
 * disconnect, and none is expected while the charger alarm is on. The gallery tests write files
 * into the IntruderAlert folder, order them by modified time and follow the newest through the
 * single viewer to its deletion.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OldSettingsGalleryTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        // Static dialog shared across tests, cleared so an earlier test's dialog does not linger.
        ChargerRemovalAlert.dialog = null;
    }

    @Test
    public void settingsBoxesStoreTheirValues() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.vibrateCheckBox.performClick();
        // First clicks turn both boxes on; the second flash click turns it off again.
        settings.flashCheckBox.performClick();
        assertTrue(prefs.getBoolean("isVibrator", false));
        assertTrue(prefs.getBoolean("isOn", false));

        settings.flashCheckBox.performClick();
        assertFalse(prefs.getBoolean("isOn", true));
    }

    @Test
    public void notificationBoxPostsTheChargerPromptOnPowerConnected() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.notificationCheckBox.performClick();
        assertTrue(prefs.getBoolean("notification", false));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotiService.class.getName(), service.getComponent().getClassName());
        // Created by hand, since Robolectric only records the start request.
        Robolectric.buildService(NotiService.class, service).create();

        NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        // On connect, id 10 is posted and its tap opens the charger alarm screen.
        Notification prompt = shadowOf(manager).getNotification(10);
        assertEquals(ChargerRemovalAlert.class.getName(), shadowOf(prompt.contentIntent)
                .getSavedIntent().getComponent().getClassName());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(manager).getNotification(10));

        // Unchecking writes false and stops the service.
        settings.notificationCheckBox.performClick();
        assertFalse(prefs.getBoolean("notification", true));
        assertEquals(NotiService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void noChargerPromptWhileTheChargerAlarmIsOn() {
        // Sticky, so the charger alarm screen can still read it when it registers after the
        // broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", 1));
        // Turns the charger alarm on before the prompt service starts.
        Robolectric.buildActivity(ChargerRemovalAlert.class).setup().get().toggleSwitch.performClick();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.notificationCheckBox.performClick();
        Robolectric.buildService(NotiService.class, shadowOf(app).getNextStartedService()).create();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10));
    }

    @Test
    public void galleryListsTwoPhotosAndDeleteRemovesOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "IntruderAlert");
        folder.mkdirs();
        // Modified times of 1,000,000 ms and 2,000,000 ms make b.jpg the newer file and so item 0;
        // the bytes are not an image because this test never decodes them.
        File older = photo(folder, "a.jpg", 1_000_000L);
        File newer = photo(folder, "b.jpg", 2_000_000L);

        IntruderImagesActivity grid =
                Robolectric.buildActivity(IntruderImagesActivity.class).setup().get();
        assertEquals(2, grid.gridView.getAdapter().getCount());
        assertEquals(newer.getAbsolutePath(), grid.gridView.getAdapter().getItem(0));

        // Position 0 is the newer photo; no view is needed for the click.
        grid.gridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(IntruderSingleImgActivity.class.getName(), open.getComponent().getClassName());
        IntruderSingleImgActivity single =
                Robolectric.buildActivity(IntruderSingleImgActivity.class, open).setup().get();
        // The viewer holds the clicked file's absolute path.
        assertEquals(newer.getAbsolutePath(), single.imagePath);

        // Open hands the viewer a content URI that it may read.
        single.findViewById(R.id.open_button).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the stream shows the URI resolves to a readable file.
        app.getContentResolver().openInputStream(view.getData()).close();

        single.findViewById(R.id.del_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirm dialog uses its own layout, so its OK is found by id and not as a dialog
        // button.
        confirm.findViewById(R.id.ok).performClick();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertTrue(single.isFinishing());
        // After the delete, the viewer opens the grid again and finishes.
        assertEquals(IntruderImagesActivity.class.getName(),
                shadowOf(single).getNextStartedActivity().getComponent().getClassName());

        // A fresh grid reads the folder again and finds only the older file.
        grid = Robolectric.buildActivity(IntruderImagesActivity.class).setup().get();
        assertEquals(1, grid.gridView.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryDrawsRealPhotos() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "IntruderAlert");
        folder.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        IntruderImagesActivity grid =
                Robolectric.buildActivity(IntruderImagesActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            ImageView cell = (ImageView) grid.gridView.getAdapter().getView(i, null, grid.gridView);
            assertEquals(40, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        }
    }

    private static File photo(File folder, String name, long time) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The gallery orders by this time, so callers set it and do not depend on when the write
        // ran.
        file.setLastModified(time);
        return file;
    }
}
