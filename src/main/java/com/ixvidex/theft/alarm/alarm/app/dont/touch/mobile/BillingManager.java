package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.alarm.ui.DeferredRunnable;
import p2.d_2;

/**
 * Connects to Play billing for the one premium product. Once connected it reads the product's
 * details and hands them to the listener on the main thread; a failed connection, and a purchase
 * flow that ends without the product, report "not purchased"; a purchase of the product reports
 * it. The purchase flow itself is started by the premium screen with this manager's client.
 */
public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {
    public static final String PREMIUM_SKU = "com.ixvidex.theft.alarm.alarm.app.for.dont.touch.mobile";
    public static final String SKU_TYPE = "inapp";

    public BillingClient billingClient;
    public final Activity activity;
    /**
     * Cleared when the screen goes away, so no callback reaches a finished screen.
     */
    public PurchaseListener purchaseListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface PurchaseListener {
        void onPurchased(Purchase purchase);

        void onNotPurchased();

        void onSkuDetailsLoaded(Map<String, SkuDetails> skuDetails);
    }

    public BillingManager(Activity activity, PurchaseListener purchaseListener) {
        this.activity = activity;
        this.purchaseListener = purchaseListener;
        billingClient = new BillingClientImpl(activity, this);
        billingClient.startConnection(this);
    }

    /**
     * True once the client has been dropped (see isReleased) or the screen is destroyed; the client
     * must not be used then.
     */
    public boolean isDestroyed() {
        return isReleased() || activity.isDestroyed();
    }

    /**
     * True once the screen has ended the connection and dropped the client.
     */
    public boolean isReleased() {
        return billingClient == null;
    }

    @Override
    public void onBillingSetupFinished(d_2 result) {
        if (result.a != BillingClient.BillingResponseCode.OK) {
            if (purchaseListener != null) {
                purchaseListener.onNotPurchased();
            }
            return;
        }
        if (!isDestroyed()) {
            billingClient.querySkuDetailsAsync(SKU_TYPE, Collections.singletonList(PREMIUM_SKU), this);
        }
    }

    /**
     * The details arrive keyed by product id and are delivered through the main thread's queue.
     */
    @Override
    public void onSkuDetailsResponse(d_2 result, List<SkuDetails> skuDetailsList) {
        if (result.a != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            return;
        }
        Map<String, SkuDetails> skuDetails = new HashMap<>();
        for (SkuDetails details : skuDetailsList) {
            skuDetails.put(details.a(), details);
        }
        handler.post(new DeferredRunnable(this, skuDetails));
    }

    @Override
    public void onPurchasesUpdated(d_2 result, List<Purchase> purchases) {
        if (purchaseListener == null) {
            return;
        }
        if (result.a == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains(PREMIUM_SKU)) {
                    purchaseListener.onPurchased(purchase);
                    return;
                }
            }
        }
        purchaseListener.onNotPurchased();
    }
}
