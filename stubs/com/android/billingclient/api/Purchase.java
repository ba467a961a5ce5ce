// Stand-in for Play billing's Purchase (not served here): one bought product, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    private final JSONObject parsed;

    public Purchase(String json) throws JSONException {
        this.parsed = new JSONObject(json);
    }

    /** The SKUs bought. */
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        if (parsed.has("productId")) {
            skus.add(parsed.optString("productId"));
        }
        return skus;
    }
}
