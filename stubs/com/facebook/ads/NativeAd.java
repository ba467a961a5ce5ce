// Stand-in for Facebook Audience Network's native ad (ads not served here): a load gives placeholder texts; registering views fills the media view with a plain "Ad" text and logs an impression.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class NativeAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener listener;
    private MediaView registeredMediaView;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** Answers later on the main thread; an empty placement id is an error. */
    public void loadAd(NativeLoadAdConfig loadAdConfig) {
        listener = loadAdConfig.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null)
                    return;
                if (placementId == null || placementId.isEmpty())
                    listener.onError(NativeAd.this, new AdError());
                else
                    listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "Placeholder ad: ads are not served in this build.";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * The placeholder's media is a plain "Ad" text. The impression is logged later on the main
     * thread, once the views are on screen.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        registeredMediaView = mediaView;
        if (mediaView != null) {
            TextView media = new TextView(context);
            media.setText("Ad");
            media.setGravity(Gravity.CENTER);
            mediaView.addView(media);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null)
                    listener.onLoggingImpression(NativeAd.this);
            }
        });
    }

    public void unregisterView() {
        if (registeredMediaView != null)
            registeredMediaView.removeAllViews();
        registeredMediaView = null;
    }

    public void destroy() {
        destroyed = true;
        unregisterView();
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
