package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.core.base.common.shared.support.lib.util.main.BaseActivity;
import app.core.base.common.shared.support.lib.util.main.config.AppConfig;

import java.io.File;

public class IntruderDetailACtivity extends BaseActivity {
    public String fileDate, imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        if (AppConfig.useNewLayout) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getColor(R.color.colorWhite));
            }
            setContentView(R.layout.activity_intruder_detail);
        } else {
            setContentView(R.layout.activity_intruder_detail_3);
        }
        ImageView imageView = findViewById(R.id.img_intruder_detail);
        fileDate = "";
        imagePath = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileDate = bundle.getString("dateOfFile");
            imagePath = bundle.getString("path");
            d.c.a.b_2.b(this).f.d(this).j(this.imagePath).A(imageView);

        }
        findViewById(R.id.img_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final TextView
                txtTime = findViewById(R.id.txt_time_intruder);
        txtTime.setText(fileDate);

        final View btnDelete = findViewById(R.id.img_delete_intruder_detail);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final File file = new File(imagePath);
                if (file.exists()) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(IntruderDetailACtivity.this);
                    builder1.setMessage("Are you sure you want to delete this image?");
                    builder1.setCancelable(true);
                    final AlertDialog alert11 = builder1.create();
                    alert11.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    alert11.dismiss();
                                    if (file.exists()) {
                                        if (file.delete()) {
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("isForDelete", true);
                                            setResult(RESULT_OK, returnIntent);
                                            Activity activity = IntruderDetailACtivity.this;
                                            if (activity != null) {
                                                try {
                                                    if (!activity.isFinishing()) {
                                                        Toast.makeText(activity, "Image deleted successfully", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception ignore) {
                                                }
                                            }
                                            finish();
                                        }
                                    }
                                }
                            });

                    alert11.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    alert11.dismiss();
                                }
                            });
                    alert11.show();
                }
            }
        });
        View btnShare = findViewById(R.id.img_share_intruder_detail);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(imagePath);
                if (file.exists()) {
                    String type = "image/*";
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(type);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        Uri uri = FileProvider.a(IntruderDetailACtivity.this, IntruderDetailACtivity.this.getApplicationContext().getPackageName() + ".provider").b(file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    } else {
                        Uri uri = Uri.fromFile(file);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }
                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
