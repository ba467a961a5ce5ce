// Stand-in for the Play billing client's connection state (not served here): state, context and the connected service.
package com.android.billingclient.api;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import billing.BillingConnection;

public abstract class b_2 extends BillingClient {
    static final int DISCONNECTED = 0;
    static final int CONNECTING = 1;
    static final int CONNECTED = 2;
    static final int CLOSED = 3;

    /** Connection state, one of the four above. */
    public int a = DISCONNECTED;
    /** Receives the purchase page's answers; k() stops it. */
    public PurchaseResultReceiver d;
    public Context e;
    /** The connected billing service, null when not connected. */
    public LocalBillingService f;
    /** Connection to a bound billing service; stays null, the stand-in service answers in-process. */
    public BillingConnection g;
    /** Executor for requests; stays null, requests run on the calling thread. */
    public ExecutorService q;

    @Override
    public boolean isReady() {
        return a == CONNECTED && f != null;
    }

    @Override
    public boolean a() {
        return a == CONNECTING || a == CONNECTED;
    }
}
