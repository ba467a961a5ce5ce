// Stand-in for Play billing's BillingResult (not served here): the response code of one billing call.
package p2;

public final class d_2 {
    /** Response code, one of BillingClient.BillingResponseCode. */
    public int a;
}
