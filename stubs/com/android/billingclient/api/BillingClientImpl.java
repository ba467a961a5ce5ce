// Stand-in for the Play billing client (not served here): talks to an in-process store that never takes payment.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zza;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import p2.d_2;
import p2.k_2;

/**
 * Billing answers unpaid: every purchase flow ends with USER_CANCELED and no Purchase.
 */
public class BillingClientImpl extends b_2 {
    private static final String TAG = "BillingClient";

    /** Library version sent with buy-intent requests. */
    public String b = "stand-in";
    /** The main thread. */
    public Handler c = new Handler(Looper.getMainLooper());
    /** What the connected service supports: subscriptions, extra params, pending purchases. */
    public boolean h;
    public boolean j;
    public boolean k;
    /** ... offer id tokens, api version 15, multi-item purchases. */
    public boolean m;
    public boolean n;
    public boolean o;
    /** Pending purchases are enabled for this client. */
    public boolean p = true;

    private final PurchasesUpdatedListener purchasesListener;

    public BillingClientImpl(Context context, PurchasesUpdatedListener purchasesListener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesListener = purchasesListener;
        this.d = new PurchaseResultReceiver(this);
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(k_2.l);
            return;
        }
        if (a == CLOSED) {
            zza.f(TAG, "Client was already closed and can't be reused.");
            listener.onBillingSetupFinished(k_2.m);
            return;
        }
        a = CONNECTING;
        d.register();
        f = new LocalBillingService(e);
        h = true;
        j = true;
        k = true;
        m = true;
        n = true;
        o = true;
        a = CONNECTED;
        listener.onBillingSetupFinished(k_2.l);
    }

    @Override
    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(k_2.m, null);
            return;
        }
        List<SkuDetails> details;
        try {
            details = f.getSkuDetails(skuType, skus);
        } catch (Exception ex) {
            zza.f(TAG, "querySkuDetailsAsync got an exception: " + ex);
            d_2 error = new d_2();
            error.a = BillingResponseCode.ERROR;
            listener.onSkuDetailsResponse(error, null);
            return;
        }
        listener.onSkuDetailsResponse(k_2.l, details);
    }

    /** Reports result, with no purchases, to the PurchasesUpdatedListener. */
    public void c(d_2 result) {
        deliver(result, null);
    }

    void deliver(d_2 result, List<Purchase> purchases) {
        if (purchasesListener != null) {
            purchasesListener.onPurchasesUpdated(result, purchases);
        }
    }

    /**
     * Runs a request. It runs at once on the calling thread, so it is done before this returns and
     * the timeout, onTimeout and handler never come into play.
     */
    public <T> Future<T> e(Callable<T> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<>(request);
        task.run();
        return task;
    }
}
