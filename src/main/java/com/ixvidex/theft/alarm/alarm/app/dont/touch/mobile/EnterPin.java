/*
 * Full-screen alarm screen that plays a looping tone, can vibrate and flash the torch and
 * background, and stays up until the saved PIN is typed on its own keypad. onCreate starts every
 * effect and wires the digit buttons, which only append to pinField. The confirm button compares
 * that text with the PIN stored under "setPass"; on a match it tears the effects down and finishes
 * the task. The flash loop and turnOffFlash share the torchOn, camera and cameraManager fields, so
 * the loop must leave handler before turnOffFlash runs, or the next tick would light the torch
 * again. onKeyDown, onPause and the focus callback keep the screen in front and immersive while
 * the alarm runs.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.base.common.shared.support.lib.util.main.AnimationStarter;
import base.BaseActivity;
import config.AppConfig;

import java.io.IOException;

public class EnterPin extends BaseActivity {

    public TextView pinField;
    public Button confirmButton, clearButton, button1, button2, button3, button4, button5, button6, button7, button8, button9, button0;
    public MediaPlayer alarmPlayer;
    public String enteredPin;
    public Vibrator vibrator;
    /**
     * Legacy camera opened only below API 23 while the torch is lit; turnOffFlash releases it and
     * sets it back to null, so each lit phase opens a fresh one.
     */
    public Camera camera = null;
    /**
     * Whether this activity has the torch lit. The flash loop and turnOffFlash both flip it and
     * both check it, so each acts only on the opposite state.
     */
    public boolean torchOn = false;
    /**
     * Self-reposting toggle, created only when the "isOn" preference is true and null otherwise.
     */
    public Runnable flashRunnable;
    public Camera.Parameters cameraParameters;
    public CameraManager cameraManager;
    /**
     * Main-thread handler that runs flashRunnable every 500 ms; the confirm path and onDestroy
     * remove the loop from it.
     */
    public Handler handler;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);
        // AppConfig.useNewLayout picks one of two layouts, and both must define every view id
        // looked up below.
        if (AppConfig.useNewLayout) {
            setContentView(R.layout.activity_enter_pin);
        }else{
            setContentView(R.layout.activity_enter_pin_old);
        }
        hideSystemUi();
        pinField = findViewById(R.id.enter_pin_mob);
        // The keypad buttons are the only input, and this keeps requestFocus after a wrong PIN
        // from bringing up the soft keyboard.
        pinField.setShowSoftInputOnFocus(false);
        button1 = findViewById(R.id.btn_1);
        button2 = findViewById(R.id.btn_2);
        button3 = findViewById(R.id.btn_3);
        button4 = findViewById(R.id.btn_4);
        button5 = findViewById(R.id.btn_5);
        button6 = findViewById(R.id.btn_6);
        button7 = findViewById(R.id.btn_7);
        button8 = findViewById(R.id.btn_8);
        button9 = findViewById(R.id.btn_9);
        button0 = findViewById(R.id.btn_0);
        confirmButton = findViewById(R.id.btn_pin_confirm);
        clearButton = findViewById(R.id.btn_pin_clear);

        handler = new Handler();
        try {
            // A stored tone of 0 means none was chosen, so the bundled beep resource is used.
            int alarmTone = preferences.getAlarmTone();
            if (alarmTone == 0) {
                alarmTone = R.raw.beep;
            }

            // Any failure in this block, such as create returning null for a bad resource id, ends
            // it early and only shows the exception message in a toast. The screen still comes up,
            // and later code tests alarmPlayer for null.
            alarmPlayer = MediaPlayer.create(getApplicationContext(), alarmTone);
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            SharedPreferences prefs = getSharedPreferences("prefrence", MODE_PRIVATE);
            // The volume comes from the "prefrence" file, or 10 when unset, and is applied both to
            // the music stream and to the player.
            int volume = prefs.getInt("volume", 10);
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
            alarmPlayer.setVolume((float) volume, (float) volume);
            alarmPlayer.start();
            // Looping keeps the tone going until the confirm path or onDestroy stops and releases
            // it.
            alarmPlayer.setLooping(true);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // From API 23 the torch is driven through CameraManager; older versions open a Camera
        // inside the flash loop.
        if (currentApiVersion >= android.os.Build.VERSION_CODES.M) {
            try {
                cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Light effects run only when "isOn" is true; otherwise flashRunnable stays null and
        // nothing is posted.
        if (preferences.prefs.getBoolean("isOn", false)) {
            LinearLayout mainLayout = findViewById(R.id.ll_setting);
            final AnimationDrawable animationDrawable = new AnimationDrawable();
            final Handler animationHandler = new Handler();
            // Two 300 ms frames with oneShot false make the background alternate between white and
            // yellow every 300 ms.
            animationDrawable.addFrame(new ColorDrawable(getResources().getColor(R.color.camera_light_white)), 300);
            animationDrawable.addFrame(new ColorDrawable(getResources().getColor(R.color.camera_light_yellow)), 300);
            animationDrawable.setOneShot(false);
            mainLayout.setBackgroundDrawable(animationDrawable);
            // The animation is handed to AnimationStarter 100 ms later rather than started here.
            animationHandler.postDelayed(new AnimationStarter(this, animationDrawable), 100);
            // Each tick flips the torch: if it is off it is lit, and if it is on turnOffFlash dims
            // it. The tick then reposts itself 500 ms later, giving 500 ms on and 500 ms off until
            // the callbacks are removed.
            flashRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!torchOn) {
                        try {
                            // Without a flash feature a tick does nothing but repost, and torchOn
                            // stays false.
                            boolean isFlashAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                            if (isFlashAvailable) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    try {
                                        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                                        if (cameraManager != null) {
                                            // Always uses the first camera id. An empty list
                                            // throws here, the outer catch takes it, and torchOn
                                            // stays false.
                                            String cameraId = cameraManager.getCameraIdList()[0];
                                            if (torchOn) {
                                            } else {
                                                cameraManager.setTorchMode(cameraId, true);
                                                torchOn = true;
                                            }
                                        }
                                    } catch (CameraAccessException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (torchOn) {

                                    } else {
                                        camera = Camera.open();
                                        cameraParameters = camera.getParameters();
                                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                        camera.setParameters(cameraParameters);
                                        try {
                                            // A throwaway SurfaceTexture gives startPreview a
                                            // target without showing anything on screen.
                                            camera.setPreviewTexture(new SurfaceTexture(0));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        camera.startPreview();
                                        torchOn = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        turnOffFlash();
                    }
                    // The repost sits outside the try, so the loop keeps running even after a tick
                    // throws.
                    handler.postDelayed(this, 500);
                }
            };
            handler.post(flashRunnable);
        }

        boolean enableVibration = preferences.isVibrationEnabled();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (enableVibration) {
            // Alternating wait and vibrate times in milliseconds, starting with no wait. Both
            // branches pass a repeat index, so the pattern loops until vibrator.cancel in
            // onDestroy.
            long[] vibrationPattern = new long[]{0, 800, 200, 1200, 300, 2000, 400, 4000};
            if (currentApiVersion >= Build.VERSION_CODES.O) {
                if (vibrator != null) {
                    vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, 1));
                }
            } else {
                if (vibrator != null) {
                    vibrator.vibrate(vibrationPattern, 0);
                }
            }
        }
        // Each digit button only appends its digit, with no length cap, so the field can grow past
        // the saved PIN's length.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("1");
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("2");
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("3");
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("4");
            }
        });

        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("5");
            }
        });

        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("6");
            }
        });

        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("7");
            }
        });


        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("8");
            }
        });

        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("9");
            }
        });

        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.append("0");
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinField.setText("");
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With no PIN saved under "setPass", the string "1100" is the one accepted.
                    String savedPin = preferences.prefs.getString("setPass", "1100");
                    boolean isMatch = false;
                    enteredPin = pinField.getText().toString();
                    // An empty field only shows a toast and leaves every alarm effect running.
                    if (enteredPin.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter Password First", Toast.LENGTH_LONG).show();
                    } else {
                        // Exact string match; the text is not trimmed, so the length must also
                        // agree.
                        if (savedPin.equals(enteredPin)) {
                            isMatch = true;
                        }
                        if (isMatch) {
                            try {
                                try {
                                    // Stops and releases only a player that is still playing. A
                                    // non-null player that is not playing is left for onDestroy to
                                    // release.
                                    if (!(alarmPlayer == null || !alarmPlayer.isPlaying())) {
                                        alarmPlayer.pause();
                                        alarmPlayer.stop();
                                        alarmPlayer.release();
                                        alarmPlayer = null;
                                    }
                                } catch (Exception e) {
                                }

                                // Resets the "attempts_no" counter in the default shared
                                // preferences, a different file from the "prefrence" one read for
                                // the volume.
                                PreferenceManager.getDefaultSharedPreferences(EnterPin.this).edit().putInt("attempts_no", 0).apply();
                                // The loop is removed before turnOffFlash, so a pending tick
                                // cannot relight the torch after it is dimmed.
                                handler.removeCallbacks(flashRunnable);
                                turnOffFlash();
                                // Ends the activity and drops its task from recents; onDestroy
                                // then runs the same teardown again, and its torchOn and null
                                // checks make that repeat harmless.
                                finishAndRemoveTask();
                            } catch (NullPointerException er) {

                            }
                        } else {
                            // A wrong entry longer than the saved PIN keeps its text, while one of
                            // the same or shorter length is cleared. With a saved "1234", "12345"
                            // stays in the field but "1243" or "12" is wiped, and both show the
                            // error.
                            if (savedPin.length() < enteredPin.length()) {
                                pinField.setError("Wrong Pin!");
                                pinField.requestFocus();
                            } else {
                                pinField.setText("");
                                pinField.setError("Wrong Pin!");
                                pinField.requestFocus();
                            }
                        }
                    }
                } catch (NullPointerException e) {

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the looping vibration pattern started in onCreate; the flash loop and torch then
        // get the same teardown as a correct PIN.
        vibrator.cancel();

        handler.removeCallbacks(flashRunnable);
        turnOffFlash();
        // A screen that goes away without the right PIN releases its alarm sound too.
        if (alarmPlayer != null) {
            alarmPlayer.stop();
            alarmPlayer.release();
            alarmPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onPause() {
        // Each time the activity is paused, its task is asked back to the front. A
        // RuntimeException from that call, such as a SecurityException, is ignored, and the pause
        // goes ahead.
        super.onPause();

        try {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            if (activityManager != null) {
                activityManager.moveTaskToFront(getTaskId(), 0);
            }
        } catch (RuntimeException exception) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both branches reapply the same flags, so the bars are hidden again after any focus
        // change.
        if (hasFocus) {
            hideSystemUi();
        } else {
            hideSystemUi();
        }

    }

    /**
     * Hides the status and navigation bars and lays content out behind them. With IMMERSIVE, a
     * user swipe can reveal the bars until this runs again.
     */
    public final void hideSystemUi() {
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Dims the torch only when torchOn says this activity lit it, using the same API split and
     * first camera id as the flash loop. Calling it with the torch already off changes nothing,
     * and any exception is swallowed.
     */
    public void turnOffFlash() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                    if (cameraManager != null) {
                        String cameraId = cameraManager.getCameraIdList()[0];
                        if (torchOn) {
                            cameraManager.setTorchMode(cameraId, false);
                            torchOn = false;

                        }
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {
                if (torchOn) {
                    // Releasing the camera and setting it to null lets the next lit phase of the
                    // loop open it afresh.
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    torchOn = false;

                }
            }
        } catch (Exception exception) {

        }
    }
}
