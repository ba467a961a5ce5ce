// Stand-in for Play billing's setup listener (not served here): hears how connecting ended.
package com.android.billingclient.api;

import p2.d_2;

public interface BillingClientStateListener {
    void onBillingSetupFinished(d_2 result);
}
