// Stand-in for Play billing's BillingFlowParams (not served here): what one purchase flow asks for.
package p2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class c_2 {
    /** Extra params are set (the first SKU names a package). */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Purchase token of the SKU being replaced. */
    public String c;
    /** Obfuscated profile id. */
    public String d;
    /** Proration mode. */
    public int e;
    /** The SKUs to buy. */
    public ArrayList<SkuDetails> f;
    /** Vr purchase flow. */
    public boolean g;
}
