// Stand-in for Play billing's purchases listener (not served here): hears how a purchase flow ended.
package com.android.billingclient.api;

import java.util.List;

import p2.d_2;

public interface PurchasesUpdatedListener {
    /** purchases is null unless result is OK. */
    void onPurchasesUpdated(d_2 result, List<Purchase> purchases);
}
