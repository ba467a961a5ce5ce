// Stand-in for Google Mobile Ads' listener, under the shrunk names the app overrides: a() clicked, f() closed, h() impression, i() loaded, j() opened.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void f() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void h() {
    }

    public void i() {
    }

    public void j() {
    }
}
