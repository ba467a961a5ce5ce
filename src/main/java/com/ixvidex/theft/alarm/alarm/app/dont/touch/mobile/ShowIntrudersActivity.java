/*
 * Shows intruder photos from the IntruderAlert folder under the app's external files directory in
 * a two-column grid. reloadIntruders rebuilds intruderList in place. The adapter holds that same
 * list, so a reload plus notifyDataSetChanged refreshes the grid. Reloads run on create, on every
 * resume, and when request 11 returns RESULT_OK with "isForDelete" set. A missing folder, an
 * unreadable folder or an empty folder all show the no-intruders text and hide the grid.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import adapters.IntruderAdapter;
import models.IntruderItem;
import app.alarm.ui.ActivityClickListener;
import app.alarm.ui.AnimatedActivity;

public class ShowIntrudersActivity extends AnimatedActivity {
    public final static int DEFAULT_FLAG = 0;
    /**
     * The adapter is built around this exact list object, so it must be cleared and refilled,
     * never replaced.
     */
    public ArrayList<IntruderItem> intruderList;
    public IntruderAdapter intruderAdapter;
    public File intruderDir;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a result for request code 11 that reports a deletion triggers a reload. Other
        // results leave the list as it is, although onResume reloads anyway.
        if (i == 11 && i2 == RESULT_OK && intent != null && intent.getBooleanExtra("isForDelete", false)) {
            reloadIntruders();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.show_intruders_activity);
        RecyclerView rvIntruders = findViewById(R.id.rv_intruders);
        this.intruderList = new ArrayList<>();
        this.intruderDir = new File(getExternalFilesDir(null) + "/IntruderAlert/");
        this.intruderAdapter = new IntruderAdapter(this, this.intruderList);
        rvIntruders.setLayoutManager(new GridLayoutManager(this, 2));
        rvIntruders.setAdapter(this.intruderAdapter);
        reloadIntruders();
        findViewById(R.id.btn_back).setOnClickListener(new ActivityClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up photos saved while the screen was hidden. On first start it
        // runs right after the reload in onCreate.
        reloadIntruders();
    }

    @SuppressLint({"SimpleDateFormat", "ObsoleteSdkInt", "NotifyDataSetChanged"})
    public final void reloadIntruders() {
        // Clearing first means every branch that finds no photos leaves an empty list, not stale
        // entries.
        this.intruderList.clear();
        // isDirectory is false both for a missing path and for a plain file, so both show the
        // empty state.
        if (!this.intruderDir.isDirectory()) {
            findViewById(R.id.tv_no_intruders).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_intruders).setVisibility(View.GONE);
        } else if (this.intruderDir.exists()) {
            File[] listFiles = this.intruderDir.listFiles();
            if (listFiles != null) {
                if (listFiles.length > 0) {
                    // An earlier empty load hid the grid; photos taken since show it again.
                    findViewById(R.id.tv_no_intruders).setVisibility(View.GONE);
                    findViewById(R.id.rv_intruders).setVisibility(View.VISIBLE);
                    // Files sort by path, and the later reverse makes the order descending. For
                    // example, a.jpg, b.jpg and c.jpg are listed as c, b, a.
                    Arrays.sort(listFiles);
                    for (File file : listFiles) {
                        // Each item keeps the file name and path, plus the last-modified time
                        // formatted as day-month-year, for example 05-03-2024.
                        this.intruderList.add(new IntruderItem(file.getName(), file.getPath(), new SimpleDateFormat("dd-MM-yyyy").format(new Date(file.lastModified()))));
                    }
                    if (this.intruderList != null && this.intruderList.size() > 0) {
                        Collections.reverse(this.intruderList);
                    }
                } else {
                    findViewById(R.id.tv_no_intruders).setVisibility(View.VISIBLE);
                    findViewById(R.id.rv_intruders).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.tv_no_intruders).setVisibility(View.VISIBLE);
                findViewById(R.id.rv_intruders).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.tv_no_intruders).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_intruders).setVisibility(View.GONE);
        }
        // This runs in every branch, so an emptied list also reaches the adapter.
        this.intruderAdapter.notifyDataSetChanged();
    }
}
