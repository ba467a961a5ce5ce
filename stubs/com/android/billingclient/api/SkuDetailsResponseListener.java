// Stand-in for Play billing's SKU details listener (not served here): hears the details asked for.
package com.android.billingclient.api;

import java.util.List;

import p2.d_2;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(d_2 result, List<SkuDetails> skuDetailsList);
}
