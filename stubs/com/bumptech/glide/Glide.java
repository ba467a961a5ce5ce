// Stand-in for Glide (not served here): decodes the file with BitmapFactory into the ImageView; a web address gets a plain placeholder.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    /** Gives the request manager of a context. */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
