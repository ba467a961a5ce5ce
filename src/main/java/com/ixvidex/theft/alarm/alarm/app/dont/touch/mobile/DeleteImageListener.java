package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * "Ok" of the delete confirmation in IntruderSingleImgActivity: closes the dialog, deletes the
 * photo and, once it is gone, returns to the grid, which lists the folder again.
 */
public class DeleteImageListener implements View.OnClickListener {
    public IntruderSingleImgActivity activity;
    public String path;
    public AlertDialog dialog;

    public DeleteImageListener(IntruderSingleImgActivity activity, String path, AlertDialog dialog) {
        this.activity = activity;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new File(path).delete();
        Toast.makeText(activity, "Image deleted", Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, IntruderImagesActivity.class));
        activity.finish();
    }
}
