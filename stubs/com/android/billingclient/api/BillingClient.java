// Stand-in for the Play billing client (not served here): connect and read SKU details; purchases answer unpaid.
package com.android.billingclient.api;

import java.util.List;

public abstract class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    /** True while connected to the billing service. */
    public abstract boolean isReady();

    /** True from startConnection until the connection is ended. */
    public abstract boolean a();

    /** Connects; listener hears the setup result. */
    public abstract void startConnection(BillingClientStateListener listener);

    /** Reads the details of the given SKUs of one type ("inapp" or "subs"). */
    public abstract void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener);
}
