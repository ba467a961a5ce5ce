// Stand-in for Play billing's SkuDetails (not served here): one product's details, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** The original JSON. */
    public final String a;
    /** The parsed JSON. */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
        if (a().isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
    }

    /** The SKU id. */
    public String a() {
        return b.optString("productId");
    }

    /** The SKU type, "inapp" or "subs". */
    public String b() {
        return b.optString("type");
    }

    /** The package the SKU belongs to, or "". */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
