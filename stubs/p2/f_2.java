// Stand-in for Play billing's plain buy-intent request (not served here): asks the connected service for a buy intent.
package p2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.LocalBillingService;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class f_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;
    private final String skuType;

    public f_2(BillingClientImpl client, SkuDetails sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        LocalBillingService service = client.f;
        if (service == null) {
            throw new IllegalStateException("Billing service is not connected");
        }
        return service.getBuyIntent(3, sku.a(), skuType, new Bundle());
    }
}
