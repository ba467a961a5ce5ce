// Stand-in for Play billing's extended buy-intent request (not served here): asks the connected service for a buy intent.
package p2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.LocalBillingService;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class r_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final SkuDetails sku;
    private final String skuType;
    private final Bundle extras;

    /** params are already written into extras by the caller. */
    public r_2(BillingClientImpl client, int apiVersion, SkuDetails sku, String skuType, c_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        LocalBillingService service = client.f;
        if (service == null) {
            throw new IllegalStateException("Billing service is not connected");
        }
        return service.getBuyIntent(apiVersion, sku.a(), skuType, extras);
    }
}
