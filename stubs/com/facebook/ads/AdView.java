// Stand-in for Facebook Audience Network's banner view (ads not served here): a load shows a plain "Ad" text and reports loaded and impression to the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Fetches nothing: after a main-thread post, unless destroyed, a centred "Ad" text 50dp high (100
 * px at density 2) replaces the children, and the listener hears loaded, then impression; an empty
 * placement id gives onError instead.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Answers later on the main thread, as the real service does. An empty placement id is an
     * error.
     */
    public void loadAd(final AdViewLoadConfig loadAdConfig) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = loadAdConfig.listener;
                if (destroyed)
                    return;
                if (placementId == null || placementId.isEmpty()) {
                    if (listener != null)
                        listener.onError(AdView.this, new AdError());
                    return;
                }
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
                removeAllViews();
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                    listener.onLoggingImpression(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
