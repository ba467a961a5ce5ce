// Stand-in for Google Mobile Ads' native media view (ads not served here): a plain frame showing the placeholder ad's "Ad".
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView media = new TextView(context);
        media.setText("Ad");
        media.setGravity(Gravity.CENTER);
        addView(media, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
