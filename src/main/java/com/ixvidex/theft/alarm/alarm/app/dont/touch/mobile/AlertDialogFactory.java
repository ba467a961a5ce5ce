package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import prefs.AdPolicy;

/**
 * Alarm tone picker of the older Settings screen ("Change alert"). Picking a tone plays a short
 * preview; OK stores the choice and shows its name in Settings, Cancel keeps the stored tone.
 * The name goes to the "tone" file under "nameoftone" (what Settings shows), and the tone number
 * 1 to 6 to the same settings keys the newer settings screen writes, which the alarms play.
 */
public class AlertDialogFactory extends DialogFragment {
    /** Tone names in the order of the alarms' tone numbers 1 to 6. */
    public static final String[] TONE_NAMES = {"Alarm tone 1", "Alarm tone 2", "Alarm tone 3",
            "Mosquito", "Bike horn", "Whistle"};
    public static final int[] TONE_SOUNDS = {R.raw.alarm1, R.raw.alarm2, R.raw.alarm3,
            R.raw.mosquitoes_sound, R.raw.bike_horn, R.raw.whistle_sound};

    /** Index into TONE_NAMES of the tone currently ticked in the list. */
    public int selected;
    public MediaPlayer previewPlayer;

    public static AlertDialogFactory newInstance() {
        return new AlertDialogFactory();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        String current = activity.getSharedPreferences("tone", Context.MODE_PRIVATE)
                .getString("nameoftone", TONE_NAMES[0]);
        selected = 0;
        for (int i = 0; i < TONE_NAMES.length; i++) {
            if (TONE_NAMES[i].equals(current)) {
                selected = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Alarm tone");
        builder.setSingleChoiceItems(TONE_NAMES, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected = which;
                playPreview(activity, which);
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveTone(activity, selected);
            }
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        // However the dialog closes, the preview stops with it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopPreview();
            }
        });
        return dialog;
    }

    public void playPreview(Context context, int index) {
        stopPreview();
        previewPlayer = MediaPlayer.create(context, TONE_SOUNDS[index]);
        previewPlayer.start();
    }

    public void stopPreview() {
        if (previewPlayer != null) {
            previewPlayer.stop();
            previewPlayer.release();
            previewPlayer = null;
        }
    }

    public static void saveTone(Context context, int index) {
        context.getSharedPreferences("tone", Context.MODE_PRIVATE).edit()
                .putString("nameoftone", TONE_NAMES[index]).apply();
        AdPolicy.getInstance(context);
        AdPolicy.prefs.edit().putInt("ringtoneAlarm", index + 1)
                .putBoolean("istoneselected", true)
                .putInt("radioSelection", index + 1).apply();
        if (Settings.toneNameText != null) {
            Settings.toneNameText.setText(TONE_NAMES[index]);
        }
    }
}
