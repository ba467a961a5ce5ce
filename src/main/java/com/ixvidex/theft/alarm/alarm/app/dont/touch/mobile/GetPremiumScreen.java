/*
 * Premium purchase screen that serves as the purchase listener of a BillingManager created in
 * onCreate. The buy and back buttons share PremiumClickListener, with codes 1 and NONE.
 * onPurchased stores premium and opens PasswordMainActivity or MainActivity depending on
 * AppConfig.passwordSet, which back navigation also checks. onNotPurchased clears premium and
 * re-enables buying, and onSkuDetailsLoaded keeps the latest SKU map. onDestroy resets passwordSet
 * and tears down billing by detaching the listener, ending the client connection and dropping the
 * references.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import base.BaseActivity;
import billing.BillingConnection;
import config.AppConfig;
import prefs.AdPolicy;
import app.alarm.ui.PremiumClickListener;

public class GetPremiumScreen extends BaseActivity implements BillingManager.PurchaseListener {
    public static final int NONE = 0;
    public ImageView backButton;
    public Button buyButton;
    public AdPolicy premiumStore;
    public Map<String, SkuDetails> skuDetailsMap;
    public BillingManager billingManager;

    @Override
    public void onNotPurchased() {
        // With no purchase found, or no billing connection, the buy button is re-enabled and
        // premium is cleared.
        buyButton.setClickable(true);
        premiumStore.setPremium(false);
    }

    @Override
    public void onSkuDetailsLoaded(Map<String, SkuDetails> skuDetailsMap) {
        // Replaces any earlier map and does not merge with it.
        this.skuDetailsMap = skuDetailsMap;
    }

    @Override
    public void onPurchased(Purchase purchases) {
        premiumStore.setPremium(true);
        // passwordSet is read here before finish, which leads to onDestroy clearing it.
        if (AppConfig.passwordSet) {
            startActivity(new Intent(this, PasswordMainActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (AppConfig.passwordSet) {
            startActivity(new Intent(GetPremiumScreen.this, PasswordMainActivity.class));
        } else {
            startActivity(new Intent(GetPremiumScreen.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_screen_layout);
        backButton = findViewById(R.id.init_back_btn);
        buyButton = findViewById(R.id.buy_premium_btn);
        backButton.setOnClickListener(new PremiumClickListener(this, NONE));
        premiumStore = AdPolicy.getInstance(GetPremiumScreen.this);

        billingManager = new BillingManager(GetPremiumScreen.this, GetPremiumScreen.this);
        buyButton.setOnClickListener(new PremiumClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the button usable again each time the screen returns to the foreground, for
        // example after the purchase flow.
        buyButton.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static flag, so a later instance starts with false unless something sets it
        // again.
        AppConfig.passwordSet = false;
        BillingManager manager = billingManager;
        if (manager != null) {
            if (!manager.isReleased()) {
                // Cleared first, so no purchase callback can reach this finishing activity.
                manager.purchaseListener = null;
                if (manager.billingClient.a()) {
                    // Ends the billing connection and unbinds from the billing service.
                    com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) manager.billingClient;
                    try {
                        client.d.k();
                        if (client.g != null) {
                            BillingConnection connection = client.g;
                            // Both fields are set under the connection's own lock, so any code
                            // that locks the same object sees them change together.
                            synchronized (connection.lock) {
                                connection.listener = null;
                                connection.disconnected = true;
                            }
                        }
                        if (client.g != null && client.f != null) {
                            zza.e("BillingClient", "Unbinding from service.");
                            client.e.unbindService(client.g);
                            // Cleared after unbinding, so a repeated teardown skips the unbind.
                            client.g = null;
                        }
                        client.f = null;
                        ExecutorService executor = client.q;
                        if (executor != null) {
                            // shutdownNow interrupts running tasks and drops queued ones, and
                            // clearing the field keeps it from being shut down twice.
                            executor.shutdownNow();
                            client.q = null;
                        }
                    } catch (Exception e) {
                        // Any failure during teardown is only logged and never rethrown, so
                        // onDestroy always completes.
                        zza.f("BillingClient", "There was an exception while ending connection: " + String.valueOf(e));
                    } finally {
                        // Runs on success and on failure alike.
                        client.a = 3;
                    }
                }
                // Dropped even when the connection branch was skipped, so isReleased and this
                // block treat the manager as finished.
                manager.billingClient = null;
            }
            billingManager = null;
        }
    }
}
