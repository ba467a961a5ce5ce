/*
 * Handles the Yes button of the delete dialog built by IntruderDetailClickListener: it closes the
 * dialog and deletes the image file, and only when the delete succeeds does it set a result, show
 * a toast and finish the detail screen.
 */
package app.alarm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.IntruderDetailACtivity;

import config.AppConfig;

import java.io.File;
import java.util.Objects;

public final class DeleteImageClickListener implements DialogInterface.OnClickListener {
    public final IntruderDetailACtivity activity;
    public final AlertDialog dialog;
    public final File file;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        IntruderDetailACtivity detailActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        File file = this.file;
        Objects.requireNonNull(detailActivity);
        // The dialog is dismissed before the delete is tried, so it closes even when deletion
        // fails.
        alertDialog.dismiss();
        // If the file is already gone or delete() returns false, nothing else happens: no result
        // is set, no toast appears and the screen stays open.
        if (file.exists() && file.delete()) {
            Intent intent = new Intent();
            intent.putExtra("isForDelete", true);
            // RESULT_OK with isForDelete set to true tells the caller that the image is gone.
            detailActivity.setResult(Activity.RESULT_OK, intent);
            // Any exception from showing the toast is swallowed, so finish() below still runs.
            try {
                if (!detailActivity.isFinishing()) {
                    Toast.makeText(detailActivity, "Image deleted successfully", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
            detailActivity.finish();
        }
    }

    public DeleteImageClickListener(IntruderDetailACtivity activity, AlertDialog alertDialog, File file) {
        this.activity = activity;
        this.dialog = alertDialog;
        this.file = file;
    }
}
