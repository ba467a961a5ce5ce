/*
 * Grid of the photos saved in the IntruderAlert folder on external storage. Paths are sorted with
 * FileDateComparator, reversed, and kept in the static imagePaths list. IntruderSingleImgActivity
 * indexes that list by the "pos" extra it is started with. This screen finishes on a tap and is
 * started again from the single view's back action.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class IntruderImagesActivity extends AppCompatActivity {
    public GridView gridView;
    /**
     * Rebuilt on every onCreate. An index passed as "pos" is valid only against the list built
     * here.
     */
    public static ArrayList<String> imagePaths;
    public ImageGridAdapter imageAdapter;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intruder_gridview);

        backButton = findViewById(R.id.back);

        imagePaths = new ArrayList<>();
        imagePaths.clear();
        String path = Environment.getExternalStorageDirectory().toString();
        File folderPath = new File(path+"/IntruderAlert");
        File[] listFile;
        // listFiles returns null on an I/O error, so the null check is needed even for an existing
        // directory.
        if(folderPath.isDirectory() && folderPath.exists() && (listFile = folderPath.listFiles()) != null){
            if (listFile.length > 0) {
                Arrays.sort(listFile, new FileDateComparator(this));

                for (File file : listFile) {
                    imagePaths.add(file.getAbsolutePath());
                }
                // Reversing flips whatever order the comparator produced.
                Collections.reverse(imagePaths);

            } else {
                Toast.makeText(getApplicationContext(),"No image File Available",
                        Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getApplicationContext(),"folder Not found",
                    Toast.LENGTH_SHORT).show();
        }

        // The adapter is set even when the list is empty or the folder is missing, which leaves an
        // empty grid under the toast.
        gridView = findViewById(R.id.gridView);
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        gridView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(IntruderImagesActivity.this,
                        IntruderSingleImgActivity.class).putExtra("pos",position));
                IntruderImagesActivity.this.finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntruderImagesActivity.this.onBackPressed();
            }
        });
    }
}
