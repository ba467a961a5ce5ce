/*
 * Shows one intruder photo, picked by its index in IntruderImagesActivity.imagePaths, together
 * with its modification time. It has buttons to open the photo in another app, share it or delete
 * it. Open and share pass a FileProvider content URI with read permission. Delete shows a reused
 * dialog whose button handlers get the path. When PinStore has neither a PIN nor a recovery key,
 * ads load into the options layout inside that delete dialog; otherwise the layout is hidden.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import ads.AdManager;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage.PinStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IntruderSingleImgActivity extends AppCompatActivity {
    public ImageView backButton;
    public LinearLayout optionsLayout;
    public TextView dateText;
    public String imagePath = "";
    public PinStore pinStore;
    public File imageFile = null;
    public View dialogView;
    public int position;

    @Override
    public void onBackPressed() {
        // Back always goes to a fresh grid, because the grid finished itself when this screen
        // opened.
        startActivity(new Intent(IntruderSingleImgActivity.this,
                IntruderImagesActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // With no extras or no "pos" key, position is 0, which is the first photo.
            position = b.getInt("pos");
        }
        setContentView(R.layout.activity_intruder_single_img);
        pinStore = new PinStore(this);

        final ImageView imageView = findViewById(R.id.logo);
        Button deleteImage = findViewById(R.id.del_btn);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated once here, without a parent, and reused by every delete click. optionsLayout
        // lives inside this view, not in the screen's own layout.
        dialogView = inflater.inflate(R.layout.delete_file_option, null);
        optionsLayout = dialogView.findViewById(R.id.imageLayout);
        dateText = findViewById(R.id.date);

        // With an empty list, imagePath stays "", so the File below names no real file and
        // lastModified returns 0.
        if(IntruderImagesActivity.imagePaths.isEmpty()){
            Toast.makeText(this, "No image has taken yet", Toast.LENGTH_SHORT).show();
        }else {
            if (position != -1) {
                imagePath = IntruderImagesActivity.imagePaths.get(position);
            }
        }

         imageFile = new File(imagePath);
        Date date = new Date(imageFile.lastModified());
        final String name = imageFile.getName();
        // The quoted newline splits the output into two lines. The weekday, day, month name and
        // year go on the first line and the time on the second, in the default locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy'\n' HH:mm:ss");
        dateText.setText(sdf.format(date));

        findViewById(R.id.open_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK. The
                    // viewer gets the photo as a FileProvider URI it may read, as share does.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // getUriForFile throws IllegalArgumentException if no provider with this
                    // authority covers the file. Only ActivityNotFoundException is caught here.
                    intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", imageFile), "image/*");
                    getApplicationContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                File file = new File(imagePath);
                intent.setType("image/*");
                Uri finalPath = null;
                // From API 23 the photo is shared as a content URI with a read grant. Older
                // versions pass a file URI.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                finalPath = FileProvider.getUriForFile(getApplicationContext(),
                        getApplicationContext().getApplicationContext().getPackageName() + ".provider",
                        file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else{
                    finalPath = Uri.fromFile(file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, finalPath);
                // The resolveActivity check avoids starting a chooser when nothing can receive the
                // image.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "Share image"));
                }
            }
        });

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = imagePath;
                final AlertDialog.Builder builder = new AlertDialog.Builder(IntruderSingleImgActivity.this);

                LayoutInflater inflater = LayoutInflater.from(IntruderSingleImgActivity.this);
                if(dialogView == null){
                    dialogView = inflater.inflate(R.layout.delete_file_option, null);
                }

                // A view can have only one parent, so a dialogView still attached to an earlier
                // dialog is detached before setView. removeAllViews clears that old parent.
                if(dialogView.getParent() != null){
                    ((ViewGroup)dialogView.getParent()).removeAllViews();
                }

                // The options layout is hidden when a PIN or recovery key exists. Nothing in this
                // screen makes it visible again, so it stays hidden on later clicks.
                if(!(pinStore.getPin().equals("") && pinStore.getRecoveryKey().equals(""))){
                    optionsLayout.setVisibility(View.GONE);
                }

                Button okDialog = dialogView.findViewById(R.id.ok);
                Button noDialog = dialogView.findViewById(R.id.notNow);

                builder.setView(dialogView);
                final AlertDialog mAlertDialog = builder.create();
                // The dialog closes through its buttons or back, not through a tap outside it.
                mAlertDialog.setCanceledOnTouchOutside(false);

                okDialog.setOnClickListener(new DeleteImageListener(IntruderSingleImgActivity.this, path, mAlertDialog));
                noDialog.setOnClickListener(new CancelDialogListener(IntruderSingleImgActivity.this, mAlertDialog));
                mAlertDialog.show();
                Log.i("time : ",""+sdf.format(date));
                Log.i("time : ",""+String.valueOf(date));
                Log.e("path  ", imagePath);
                Log.e("name ", name);
            }
        });

        // load the image file into the preview, with a placeholder drawable
        Glide.with(this).load(imagePath).placeholder(R.drawable.radio_button_on).into(imageView);

        // This listener replaces the one set on the same button above, so taps on the button use
        // this one. The system back key still goes through onBackPressed.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntruderSingleImgActivity.this,IntruderImagesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                IntruderSingleImgActivity.this.finish();
            }
        });


        // Uses the same empty-PIN condition as the delete dialog. The ad goes into optionsLayout,
        // so it appears inside that dialog.
        if(pinStore.getPin().equals("") && pinStore.getRecoveryKey().equals("")){
            AdManager imageLoadAd = new AdManager(this, 2);
            imageLoadAd.loadAd(optionsLayout);
        }
    }
}
