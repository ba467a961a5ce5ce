/*
 * Shows one captured intruder photo with its timestamp and offers back, delete and share actions.
 * The image path and date text arrive as the intent extras "path" and "dateOfFile". Glide loads
 * the path into the image view, and the date goes into the time label. Without any extras both
 * fields stay empty, and no image is requested.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import base.BaseActivity;
import config.AppConfig;

import app.alarm.ui.IntruderDetailClickListener;

public class IntruderDetailACtivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public String fileDate, imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Only the new layout gets a white status bar, and only from API 23, where
        // Context.getColor(int) exists.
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
            // Either extra may be missing, which leaves its field null. setText(null) then shows
            // an empty label.
            fileDate = bundle.getString("dateOfFile");
            imagePath = bundle.getString("path");
            Glide.with(this).load(this.imagePath).into(imageView);

        }
        // Back, delete (after a confirmation) and share are IntruderDetailClickListener's kinds 0,
        // 1 and 2.
        findViewById(R.id.img_back_btn).setOnClickListener(new IntruderDetailClickListener(this, 0));
        final TextView
                txtTime = findViewById(R.id.txt_time_intruder);
        // The label is filled after the extras are read, so it shows the passed date or stays
        // empty.
        txtTime.setText(fileDate);

        findViewById(R.id.img_delete_intruder_detail).setOnClickListener(new IntruderDetailClickListener(this, 1));
        findViewById(R.id.img_share_intruder_detail).setOnClickListener(new IntruderDetailClickListener(this, 2));

    }

    @Override
    public void onResume() {
        // These lifecycle overrides only call super and add no behaviour.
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
