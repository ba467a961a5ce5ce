// Stand-in for the store's billing service (not served here): an in-process store where every asked SKU is on sale.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zza;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class LocalBillingService {
    private static int nextRequest;

    private final Context context;

    LocalBillingService(Context context) {
        this.context = context;
    }

    /** Details of each asked SKU. */
    List<SkuDetails> getSkuDetails(String skuType, List<String> skus) throws JSONException {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", skuType);
            json.put("skuDetailsToken", "details-" + sku);
            details.add(new SkuDetails(json.toString()));
        }
        return details;
    }

    /**
     * A buy intent for sku: RESPONSE_CODE 0 and a BUY_INTENT back to the app, which the purchase
     * page (ProxyBillingActivity) sends with its answer.
     */
    public Bundle getBuyIntent(int apiVersion, String sku, String skuType, Bundle extras) {
        zza.e("BillingService", "Buy intent v" + apiVersion + " for " + sku + " (" + skuType + ")");
        Intent result = new Intent(PurchaseResultReceiver.ACTION);
        result.setPackage(context.getPackageName());
        int requestCode;
        synchronized (LocalBillingService.class) {
            requestCode = nextRequest++;
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BillingClient.BillingResponseCode.OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, requestCode, result,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        return answer;
    }
}
