// Stand-in for Play billing's shared BillingResults (not served here): one result per outcome.
package p2;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class k_2 {
    /** Current client doesn't support multi-item purchases. */
    public static final d_2 p = result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    /** Current client doesn't support subscriptions. */
    public static final d_2 o = result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    /** Service timeout. */
    public static final d_2 n = result(BillingResponseCode.SERVICE_TIMEOUT);
    /** Service disconnected. */
    public static final d_2 m = result(BillingResponseCode.SERVICE_DISCONNECTED);
    /** OK. */
    public static final d_2 l = result(BillingResponseCode.OK);
    /** Current client doesn't support offer id tokens. */
    public static final d_2 h = result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    /** Current client doesn't support extra params for buy intent. */
    public static final d_2 g = result(BillingResponseCode.FEATURE_NOT_SUPPORTED);

    private k_2() {
    }

    private static d_2 result(int code) {
        d_2 result = new d_2();
        result.a = code;
        return result;
    }
}
