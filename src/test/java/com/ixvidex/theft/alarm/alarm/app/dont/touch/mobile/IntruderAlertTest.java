/*
 * Robolectric tests for the intruder alarm, run end to end through the app's own classes.
 * Failed-password broadcasts raise a stored counter until it reaches the attempt count chosen on
 * the spinner. At that point they start the capture service and a looping sound. The capture
 * service opens the front camera, and its picture callback writes the photo into the folder that
 * the list and detail screens read back. Results are passed from one screen to the next by hand,
 * and helpers write small JPEGs and find list cells by walking the view tree.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.recievers.IntruderAdminReciver;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.CapturePictureServiceCopy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.alarm.ui.IntruderCamera;
import config.AppConfig;
import prefs.AdPolicy;

@RunWith(RobolectricTestRunner.class)
public class IntruderAlertTest {
    private Application app;
    /**
     * The app's photo folder under the external files dir; photo() writes here and the capture
     * test lists it.
     */
    private File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        folder = new File(app.getExternalFilesDir(null), "IntruderAlert");
        // Static player shared across tests; cleared so the null and playing checks below see only
        // this test's player.
        AppConfig.mediaPlayer = null;
        // The host's player knows no sound files; every one plays as a 1 s sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void thresholdFiresOnTheChosenFailureAndResets() {
        IntruderAlert screen = Robolectric.buildActivity(IntruderAlert.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.spinner);
        // Index 2 is expected to mean three attempts, as the assert after the switch click checks.
        spinner.setSelection(2);
        // Runs the spinner's posted selection callback before the switch click saves the settings.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.intruderSwitch).performClick();
        assertEquals(3, screen.settings.getAttemptsBeforeRingtone());
        assertEquals(1, screen.settings.getIntruderMode());

        // onReceive is called directly, so each failure is handled at once without a broadcast
        // round trip.
        IntruderAdminReciver receiver = new IntruderAdminReciver();
        Intent failed = new Intent(DeviceAdminReceiver.ACTION_PASSWORD_FAILED);
        receiver.onReceive(app, failed);
        receiver.onReceive(app, failed);
        assertNull(shadowOf(app).getNextStartedService());
        // The counter starts at 1 and each failure adds one, so after two failures it reads 3.
        assertEquals(3, AdPolicy.prefs.getInt("setIntruderFailedPasswordCounter", 1));
        assertNull(AppConfig.mediaPlayer);

        // Third failure: the counter (3) equals the chosen threshold (3), so the service and sound
        // start and the counter drops back to 1.
        receiver.onReceive(app, failed);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CapturePictureServiceCopy.class.getName(), started.getComponent().getClassName());
        assertEquals(1, AdPolicy.prefs.getInt("setIntruderFailedPasswordCounter", 1));
        assertTrue(AppConfig.mediaPlayer.isPlaying());
        assertTrue(AppConfig.mediaPlayer.isLooping());

        // A correct password stops the sound that the third failure started.
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED));
        assertFalse(AppConfig.mediaPlayer.isPlaying());
    }

    @Test
    public void captureUsesTheFrontCameraAndWritesThePhoto() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and 1 faces front, so opening id 1 shows the service chose by facing
        // and not by taking the first id.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        CapturePictureServiceCopy service = Robolectric.buildService(CapturePictureServiceCopy.class)
                .create().startCommand(0, 1).get();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The service stops itself once it has asked for the picture.
        assertTrue(shadowOf(service).isStoppedBySelf());

        // The host's camera hands back no bytes; hand the callback a JPEG as a device camera does.
        byte[] jpeg = jpeg();
        // The callback is built on the service as its context and writes into the same folder the
        // list reads.
        new IntruderCamera(service).onPictureTaken(jpeg, null);
        File[] photos = folder.listFiles();
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().endsWith(".jpg"));
        // The file holds exactly the bytes the camera handed over.
        assertArrayEquals(jpeg, Files.readAllBytes(photos[0].toPath()));
    }

    @Test
    public void listShowsPhotosNewestNameFirstOrTheEmptyText() throws Exception {
        ActivityController<ShowIntrudersActivity> screen = Robolectric.buildActivity(ShowIntrudersActivity.class).setup();
        ShowIntrudersActivity list = screen.get();
        // With no photo folder yet, the empty text shows in place of the list.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_intruders).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rv_intruders).getVisibility());

        // Photos taken while the list is in the background show when it comes back.
        photo("Intruder_20240101_080000_000.jpg");
        photo("Intruder_20240102_080000_000.jpg");
        // Pausing and resuming makes the list read the folder again.
        screen.pause().resume();
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_intruders).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rv_intruders).getVisibility());
        List<View> cells = cells(list);
        assertEquals(2, cells.size());
        // Each image carries its file name as content description; the name that sorts later comes
        // first.
        assertEquals("Intruder_20240102_080000_000.jpg", cells.get(0).findViewById(R.id.img_intruder).getContentDescription());
        assertEquals("Intruder_20240101_080000_000.jpg", cells.get(1).findViewById(R.id.img_intruder).getContentDescription());
    }

    @Test
    public void deleteAsksRemovesTheFileAndTheListReloads() throws Exception {
        File older = photo("Intruder_20240101_080000_000.jpg");
        File newer = photo("Intruder_20240102_080000_000.jpg");
        ShowIntrudersActivity list = Robolectric.buildActivity(ShowIntrudersActivity.class).setup().get();
        // The first cell is the newer photo, which is the one deleted below.
        cells(list).get(0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(11, open.requestCode);
        assertEquals(IntruderDetailACtivity.class.getName(), open.intent.getComponent().getClassName());

        // The detail screen gets the same intent the list sent, so it knows which file to show.
        IntruderDetailACtivity detail = Robolectric.buildActivity(IntruderDetailACtivity.class, open.intent).setup().get();
        detail.findViewById(R.id.img_delete_intruder_detail).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The file survives until the dialog is confirmed.
        assertTrue(newer.exists());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the confirm button finish before the file is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(newer.exists());
        assertTrue(detail.isFinishing());

        // Hands the detail screen's result back to the list, which then reloads and shows only the
        // older photo.
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        List<View> cells = cells(list);
        assertEquals(1, cells.size());
        assertEquals(older.getName(), cells.get(0).findViewById(R.id.img_intruder).getContentDescription());
    }

    /**
     * Creates the folder if needed and writes a real JPEG, so screens that decode the file can
     * load it.
     */
    private File photo(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg());
        }
        return file;
    }

    /**
     * An 8×8 black RGB image encoded by the JVM's ImageIO, since no device camera is present.
     */
    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** The item views the grid shows, row by row. */
    private static List<View> cells(ShowIntrudersActivity activity) {
        List<View> cells = new ArrayList<>();
        collect(activity.findViewById(R.id.rv_intruders), cells);
        return cells;
    }

    /**
     * Depth-first in child order, so cells come out row by row; a view that finds img_intruder as
     * itself is the image, and its parent is the cell.
     */
    private static void collect(View view, List<View> cells) {
        if (view.findViewById(R.id.img_intruder) == view) {
            cells.add((View) view.getParent());
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }
}
