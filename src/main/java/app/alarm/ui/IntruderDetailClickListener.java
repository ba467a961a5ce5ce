/*
 * Serves three actions of the intruder detail screen, chosen by kind: 0 goes back, 1 asks before
 * deleting the image at imagePath, and any other value shares that image through a chooser.
 */
package app.alarm.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.IntruderDetailACtivity;

import java.io.File;
import java.util.Objects;

public final class IntruderDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final IntruderDetailACtivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                IntruderDetailACtivity backActivity = this.activity;
                backActivity.onBackPressed();
                return;
            case 1:
                IntruderDetailACtivity deleteActivity = this.activity;
                Objects.requireNonNull(deleteActivity);
                // new File throws NullPointerException if imagePath is null, and a path that no
                // longer exists makes the click do nothing.
                File file = new File(deleteActivity.imagePath);
                if (file.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(deleteActivity);
                    builder.setMessage("Are you sure you want to delete this image?");
                    builder.setCancelable(true);
                    // The dialog is created before its buttons are set because
                    // DeleteImageClickListener needs this dialog instance in order to dismiss it.
                    AlertDialog dialog = builder.create();
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DeleteImageClickListener(deleteActivity, dialog, file));
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new PocketDialogListener(dialog));
                    dialog.show();
                    return;
                }
                return;
            default:
                IntruderDetailACtivity shareActivity = this.activity;
                Objects.requireNonNull(shareActivity);
                File file2 = new File(shareActivity.imagePath);
                if (file2.exists()) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("image/*");
                    // The authority is the package name plus ".provider"; getUriForFile throws
                    // IllegalArgumentException unless a FileProvider with that authority is
                    // declared and covers the file's directory.
                    Uri uri = FileProvider.getUriForFile(shareActivity, shareActivity.getApplicationContext().getPackageName() + ".provider", file2);
                    // The read grant lets the app picked in the chooser open the content URI
                    // without file access of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    if (intent.resolveActivity(shareActivity.getPackageManager()) != null) {
                        shareActivity.startActivity(Intent.createChooser(intent, "Share via"));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public IntruderDetailClickListener(IntruderDetailACtivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
