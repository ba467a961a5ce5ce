// Stand-in for Glide's request builder (not served here): placeholder, then the file decoded with BitmapFactory.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class RequestBuilder {
    /** The model: the file path. */
    private final String path;

    private int placeholder;

    RequestBuilder(String path) {
        this.path = path;
    }

    public RequestBuilder placeholder(int placeholderResId) {
        this.placeholder = placeholderResId;
        return this;
    }

    public void into(ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (path != null && path.contains("://")) {
            // A web image is not fetched here: a plain solid placeholder takes its place.
            view.setImageDrawable(new ColorDrawable(0xFF607D8B));
            return;
        }
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
