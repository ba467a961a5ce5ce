// Stand-in for Google Mobile Ads' banner view (ads not served here): a load shows a plain "Ad" text and reports loaded and impression to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The answer comes later on the main thread, as from the real service, so a listener set
     * right after this call still hears it. An empty ad unit id fails the load.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null)
                        adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                // A size with no known dimensions fills the width at the 50dp banner height.
                int width = adSize.width > 0 ? Math.round(adSize.width * density) : LayoutParams.MATCH_PARENT;
                int height = Math.round((adSize.height > 0 ? adSize.height : 50) * density);
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                removeAllViews();
                addView(placeholder, new LayoutParams(width, height));
                if (adListener != null) {
                    adListener.onAdLoaded();
                    adListener.onAdImpression();
                }
            }
        });
    }

    /** The placeholder has nothing running, so resume and pause have nothing to do. */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
