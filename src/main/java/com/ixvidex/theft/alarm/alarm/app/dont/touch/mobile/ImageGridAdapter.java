package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid adapter of IntruderImagesActivity: one square thumbnail per image path, decoded from the
 * file at a reduced size so that a folder of camera photos does not exhaust memory.
 */
public class ImageGridAdapter extends BaseAdapter {
    /** Longest side, in pixels, that a thumbnail is decoded to at most twice. */
    public static final int THUMB_SIZE = 256;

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
        return imagePaths == null ? 0 : imagePaths.size();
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
        imageView.setImageBitmap(decodeThumbnail(path));
        return imageView;
    }

    /**
     * Reads the image bounds first, then decodes with the smallest power-of-two sample size that
     * brings the longer side down to about THUMB_SIZE. Returns null when the file is not an image.
     */
    public static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
