package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid adapter of IntruderImagesActivity: one square cell per image path, showing the decoded file.
 */
public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> imagePaths;
    public int cellSize;

    public ImageGridAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        // 120dp cells, converted to pixels for the current screen.
        this.cellSize = (int) (120 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String path = imagePaths.get(position);
        imageView.setContentDescription(path);
        // A file that cannot be decoded (not an image, or deleted meanwhile) leaves the cell empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        return imageView;
    }
}
