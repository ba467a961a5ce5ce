package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.AlertDialog;
import android.view.View;

/**
 * "Not now" of the delete confirmation in IntruderSingleImgActivity: closes the dialog and keeps
 * the photo and the screen.
 */
public class CancelDialogListener implements View.OnClickListener {
    public IntruderSingleImgActivity activity;
    public AlertDialog dialog;

    public CancelDialogListener(IntruderSingleImgActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
