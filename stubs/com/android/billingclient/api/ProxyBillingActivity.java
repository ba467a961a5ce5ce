// Stand-in for Play billing's purchase screen (not served here): no payment is taken, so it answers "user canceled" at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zza;

/**
 * Sends USER_CANCELED through BUY_INTENT at once and closes, where Play Billing's screen runs the
 * store's purchase flow.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent != null) {
            Intent answer = new Intent();
            answer.putExtra(PurchaseResultReceiver.EXTRA_RESPONSE_CODE, BillingClient.BillingResponseCode.USER_CANCELED);
            try {
                buyIntent.send(this, 0, answer);
            } catch (PendingIntent.CanceledException e) {
                zza.f("BillingClient", "The purchase answer could not be sent: " + e);
            }
        } else {
            zza.f("BillingClient", "Purchase screen started without a BUY_INTENT");
        }
        finish();
    }
}
