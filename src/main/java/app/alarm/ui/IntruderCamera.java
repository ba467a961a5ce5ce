package app.alarm.ui;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.CapturePictureServiceCopy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes one photo with the front camera for the intruder alert, without a visible preview, and
 * saves the JPEG into the app's external files folder under IntruderAlert/, where
 * ShowIntrudersActivity lists it. The service that started it is stopped once the photo is saved
 * or the capture fails.
 */
@SuppressWarnings("deprecation")
public class IntruderCamera implements Camera.PictureCallback {
    public static final String TAG = "IntruderCamera";
    public final CapturePictureServiceCopy service;
    public Camera camera;
    public SurfaceTexture previewTexture;

    public IntruderCamera(CapturePictureServiceCopy service) {
        this.service = service;
    }

    /**
     * Opens the front camera (the first camera when the device has no front one) and asks it for
     * a picture. Errors from opening or previewing reach the caller, which stops the service.
     */
    public void startCamera() throws IOException {
        int cameraId = findFrontCamera();
        if (cameraId < 0) {
            throw new IOException("No camera on this device");
        }
        camera = Camera.open(cameraId);
        try {
            // A picture can only be taken while a preview runs; an offscreen texture stands in
            // for the screen.
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
            camera.takePicture(null, null, this);
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            throw e;
        }
    }

    /**
     * The id of the first front-facing camera, else 0 when there is any camera, else -1.
     */
    public static int findFrontCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return count > 0 ? 0 : -1;
    }

    @Override // android.hardware.Camera.PictureCallback
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            if (data != null && data.length > 0) {
                File photo = savePhoto(data);
                Log.i(TAG, "Intruder photo saved: " + photo.getPath());
            }
        } catch (IOException e) {
            Log.e(TAG, "Intruder photo not saved", e);
        } finally {
            releaseCamera();
            service.stopSelf();
        }
    }

    /**
     * Writes the JPEG as IntruderAlert/Intruder_yyyyMMdd_HHmmss_SSS.jpg; the names sort by time, so the
     * intruder list shows the newest first.
     */
    public File savePhoto(byte[] jpeg) throws IOException {
        File folder = new File(service.getExternalFilesDir(null) + "/IntruderAlert/");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File photo = new File(folder, "Intruder_" + stamp + ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        try {
            out.write(jpeg);
        } finally {
            out.close();
        }
        return photo;
    }

    public void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }
}
