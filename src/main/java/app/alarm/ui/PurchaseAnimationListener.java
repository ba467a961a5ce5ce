/*
 * When its animation ends, starts a Google Play purchase for one fixed SKU taken from the
 * GetPremiumScreen's loaded details map, driving the billing client's internals step by step. It
 * goes on only if the screen's BillingManager exists, is not destroyed and has a ready client;
 * otherwise it does nothing and reports nothing. It then checks the item list, builds a request
 * bundle from the client's capability flags and the item's details, and waits up to 5000 ms for
 * the reply. It starts ProxyBillingActivity with the returned BUY_INTENT. Invalid item lists throw
 * IllegalArgumentException; later failures hand a result to clientImpl.c and return.
 */
package app.alarm.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;

import config.AppConfig;
import app.alarm.util.Strings;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.BillingManager;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.GetPremiumScreen;
import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseAnimationListener implements Animation.AnimationListener {

    /**
     * billingManager and skuDetailsMap are read from the screen when the animation ends, so
     * details loaded while the animation runs are still used.
     */
    public final GetPremiumScreen screen;


    public PurchaseAnimationListener(GetPremiumScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        BillingManager billingManager = screen.billingManager;
        if (billingManager != null) {
            boolean destroyed = billingManager.isDestroyed();
            // isReady is called only on a manager that is not destroyed. A destroyed manager or a
            // client that is not ready ends the callback with no purchase and no error.
            if (destroyed ? false : billingManager.billingClient.isReady()) {
                // Launch the purchase flow once the SKU details have been loaded.
                if (screen.skuDetailsMap != null && screen.skuDetailsMap.size() > 0) {
                    Map<String, SkuDetails> skuDetailsList = screen.skuDetailsMap;
                    Integer[] values = AppConfig.ringtoneIds;
                    // Only this one product key is looked up. If the map lacks it, the callback
                    // ends silently.
                    SkuDetails skuDetails = skuDetailsList.get("com.ixvidex.theft.alarm.alarm.app.for.dont.touch.mobile");
                    if (skuDetails != null) {
                        BillingManager manager = screen.billingManager;
                        // The manager is read from the screen again and checked again before its
                        // client and activity are used.
                        if (!manager.isDestroyed()) {
                            BillingClient client = manager.billingClient;
                            Activity activity = manager.activity;
                            // Here the list always holds exactly one item, and that item is
                            // non-null, so the empty, null and multi-item checks below cannot fail
                            // on this path.
                            ArrayList<SkuDetails> skuList = new ArrayList<>();
                            skuList.add(skuDetails);
                            if (skuList.isEmpty()) {
                                throw new IllegalArgumentException("SkuDetails must be provided.");
                            }
                            int size = skuList.size();
                            for (int index = 0; index < size; index++) {
                                if (skuList.get(index) == null) {
                                    throw new IllegalArgumentException("SKU cannot be null.");
                                }
                            }
                            // With more than one item, every entry must match the first item on
                            // b() and then on c(), or the method throws. An entry is exempt when
                            // either its b() or the first item's b() is "play_pass_subs". For
                            // example, "subs" against any other unequal b() throws "SKUs should
                            // have the same type.".
                            if (skuList.size() > 1) {
                                SkuDetails first = skuList.get(0);
                                String firstType = first.b();
                                int typeCount = skuList.size();
                                for (int index = 0; index < typeCount; index++) {
                                    SkuDetails other = skuList.get(index);
                                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                            && !firstType.equals(other.b())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }
                                String firstPackage = first.c();
                                int packageCount = skuList.size();
                                for (int index = 0; index < packageCount; index++) {
                                    SkuDetails other = skuList.get(index);
                                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                            && !firstPackage.equals(other.c())) {
                                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                                    }
                                }
                            }
                            p2.c_2 params = new p2.c_2();
                            // params.a is true exactly when the first item's c() is non-empty. All
                            // other optional fields are cleared, so the later checks on b, c, d, e
                            // and g see null, 0 or false.
                            params.a = !skuList.get(0).c().isEmpty();
                            params.b = null;
                            params.d = null;
                            params.c = null;
                            params.e = 0;
                            params.f = skuList;
                            params.g = false;
                            BillingClientImpl clientImpl = (BillingClientImpl) client;
                            // Readiness is checked again on the client implementation. If it is
                            // not ready, p2.k_2.m is reported and no bundle is built.
                            if (!clientImpl.isReady()) {
                                clientImpl.c(p2.k_2.m);
                            } else {
                                ArrayList<SkuDetails> items = new ArrayList<>();
                                items.addAll(params.f);
                                SkuDetails firstSku = items.get(0);
                                String skuType = firstSku.b();
                                // Three capability gates are checked in order: a "subs" first item
                                // needs clientImpl.h, any extra param needs clientImpl.j, and more
                                // than one item needs clientImpl.o. The first gate that fails logs
                                // a message and reports its own result. Because params.a alone
                                // counts as an extra, an item with a non-empty c() needs j even
                                // though nothing else is set.
                                if (skuType.equals("subs") && !clientImpl.h) {
                                    zza.f("BillingClient", "Current client doesn't support subscriptions.");
                                    clientImpl.c(p2.k_2.o);
                                } else if ((params.g || params.b != null || params.d != null || params.e != 0 || params.a)
                                        && !clientImpl.j) {
                                    zza.f("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    clientImpl.c(p2.k_2.g);
                                } else if (items.size() > 1 && !clientImpl.o) {
                                    zza.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    clientImpl.c(p2.k_2.p);
                                } else {
                                    // Comma-separated description of the items for logging
                                    String skuNames = "";
                                    // Joins String.valueOf of each item, with ", " between items
                                    // and nothing after the last one. For items A and B this gives
                                    // "A, B"; for a single item it gives just that item's text.
                                    for (int i = 0; i < items.size(); i++) {
                                        String prefix = String.valueOf(skuNames);
                                        String item = String.valueOf(items.get(i));
                                        skuNames = Strings.concat(new StringBuilder(prefix.length() + item.length()),
                                                prefix, item);
                                        if (i < items.size() - 1) {
                                            skuNames = String.valueOf(skuNames).concat(", ");
                                        }
                                    }
                                    // The capacity adds 41 for the two fixed phrases:
                                    // "Constructing buy intent for " is 28 characters and ", item
                                    // type: " is 13. The capacity is only a size hint and does not
                                    // change the text.
                                    zza.e("BillingClient",
                                            new StringBuilder(String.valueOf(skuNames).length() + 41 + skuType.length())
                                                    .append("Constructing buy intent for ").append(skuNames)
                                                    .append(", item type: ").append(skuType).toString());
                                    Future future;
                                    // When clientImpl.j is set, a full bundle is built and passed
                                    // in p2.r_2. Otherwise only the first item and its b() go into
                                    // p2.f_2, with no bundle.
                                    if (clientImpl.j) {
                                        boolean pendingSupported = clientImpl.k;
                                        // "enablePendingPurchases" is set only when both k and p
                                        // are true on the client.
                                        boolean pendingEnabled = clientImpl.p;
                                        String libraryVersion = clientImpl.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = params.e;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(params.b)) {
                                            bundle.putString("accountId", params.b);
                                        }
                                        if (!TextUtils.isEmpty(params.d)) {
                                            bundle.putString("obfuscatedProfileId", params.d);
                                        }
                                        if (params.g) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(params.c)) {
                                            bundle.putString("oldSkuPurchaseToken", params.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        if (pendingSupported && pendingEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        // These are parallel lists. Every item adds one entry to
                                        // each, except detailsTokens, which receives only
                                        // non-empty tokens. Each has-flag records whether any item
                                        // gave a non-empty or non-zero value, so a list is sent
                                        // only when at least one entry carries something.
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> docIds = new ArrayList<>();
                                        int itemCount = items.size();
                                        boolean hasOfferIdTokens = false;
                                        boolean hasOfferIds = false;
                                        boolean hasOfferTypes = false;
                                        boolean hasDocIds = false;
                                        for (int index = 0; index < itemCount; index++) {
                                            SkuDetails details = items.get(index);
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                detailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = details.a;
                                            String offerIdToken = "";
                                            // offer_id_token is read by parsing details.a as JSON
                                            // again, not from details.b. If parsing fails, the
                                            // token stays empty and the item counts as having
                                            // none.
                                            try {
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException e) {}
                                            String offerId = details.b.optString("offer_id");
                                            int offerType = details.b.optInt("offer_type");
                                            String docId = details.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferTypes |= offerType != 0;
                                            hasDocIds |= !TextUtils.isEmpty(docId);
                                            docIds.add(docId);
                                        }
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (hasOfferIdTokens) {
                                            // Sending offer ID tokens requires clientImpl.m.
                                            // Without it, the flow stops with p2.k_2.h before any
                                            // request is made.
                                            if (!clientImpl.m) {
                                                clientImpl.c(p2.k_2.h);
                                                return;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferIds) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferTypes) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasDocIds) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                        }
                                        // hasPackageName records whether the first item's c() was
                                        // non-empty and is used in the choice of apiVersion below.
                                        boolean hasPackageName;
                                        if (!TextUtils.isEmpty(firstSku.c())) {
                                            bundle.putString("skuPackageName", firstSku.c());
                                            hasPackageName = true;
                                        } else {
                                            hasPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // Items after the first are listed by a() and b(); the
                                        // first item is passed on its own. Because this listener
                                        // always builds a one-item list, these keys are not sent
                                        // here.
                                        if (items.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                                            ArrayList<String> additionalTypes = new ArrayList<>(items.size() - 1);
                                            for (int index = 1; index < items.size(); index++) {
                                                additionalSkus.add(items.get(index).a());
                                                additionalTypes.add(items.get(index).b());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
                                        }
                                        // The proxy package name comes from the intent of the
                                        // BillingManager's activity. Its versionName is looked up
                                        // through the PackageManager of clientImpl.e, and a
                                        // package that is not installed is recorded as "package
                                        // not found" rather than raising an error.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        int apiVersion;
                                        // The first matching case wins: 15 when n is set and a
                                        // package name was sent, otherwise 9 when k is set,
                                        // otherwise 7 or 6 depending on params.g. Since g is false
                                        // here, the last case gives 6.
                                        if (clientImpl.n && hasPackageName) {
                                            apiVersion = 15;
                                        } else if (clientImpl.k) {
                                            apiVersion = 9;
                                        } else {
                                            apiVersion = params.g ? 7 : 6;
                                        }
                                        future = clientImpl.e(new p2.r_2(clientImpl, apiVersion, firstSku, skuType, params, bundle),
                                                5000L, null, clientImpl.c);
                                    } else {
                                        future = clientImpl.e(new p2.f_2(clientImpl, firstSku, skuType), 5000L, null, clientImpl.c);
                                    }
                                    try {
                                        // onAnimationEnd blocks here, on the UI thread where
                                        // animation callbacks run, for up to 5000 ms while it
                                        // waits for the reply.
                                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = zza.a(bundle, "BillingClient");
                                        zza.d(bundle, "BillingClient");
                                        // Any response code other than 0 is copied into a new
                                        // p2.d_2 and reported; only 0 goes on to start
                                        // ProxyBillingActivity. The capacity of 52 is the
                                        // 41-character message plus up to 11 characters for an int
                                        // such as -2147483648.
                                        if (responseCode != 0) {
                                            zza.f("BillingClient",
                                                    new StringBuilder(52)
                                                            .append("Unable to buy item, Error response code: ").append(responseCode)
                                                            .toString());
                                            p2.d_2 result = new p2.d_2();
                                            result.a = responseCode;
                                            clientImpl.c(result);
                                            return;
                                        }
                                        // The BUY_INTENT from the reply is passed to
                                        // ProxyBillingActivity, which is started from the
                                        // BillingManager's activity rather than from the screen.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT",
                                                (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                    } catch (TimeoutException | CancellationException e) {
                                        zza.f("BillingClient",
                                                new StringBuilder(String.valueOf(skuNames).length() + 68)
                                                        .append("Time out while launching billing flow: ; for sku: ").append(skuNames)
                                                        .append("; try to reconnect").toString());
                                        clientImpl.c(p2.k_2.n);
                                        return;
                                    } catch (Exception e) {
                                        zza.f("BillingClient",
                                                new StringBuilder(String.valueOf(skuNames).length() + 69)
                                                        .append("Exception while launching billing flow: ; for sku: ")
                                                        .append(skuNames).append("; try to reconnect").toString());
                                        clientImpl.c(p2.k_2.m);
                                        return;
                                    }
                                    p2.d_2 result = p2.k_2.l;
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
