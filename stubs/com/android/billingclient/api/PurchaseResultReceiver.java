// Stand-in for Play billing's purchase broadcast receiver (not served here): hands the purchase page's answer to the client.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import p2.d_2;

/**
 * Registers once and relays the purchase screen's response code (ERROR if absent) to the client's
 * listener, always with null purchases.
 */
public final class PurchaseResultReceiver extends BroadcastReceiver {
    static final String ACTION = "com.android.billingclient.api.PURCHASE_RESULT";
    static final String EXTRA_RESPONSE_CODE = "RESPONSE_CODE";

    private final BillingClientImpl client;
    private boolean registered;

    PurchaseResultReceiver(BillingClientImpl client) {
        this.client = client;
    }

    void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            client.e.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            client.e.registerReceiver(this, filter);
        }
        registered = true;
    }

    /** Stops receiving answers. */
    public void k() {
        if (registered) {
            client.e.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        d_2 result = new d_2();
        result.a = intent.getIntExtra(EXTRA_RESPONSE_CODE, BillingClient.BillingResponseCode.ERROR);
        client.deliver(result, null);
    }
}
