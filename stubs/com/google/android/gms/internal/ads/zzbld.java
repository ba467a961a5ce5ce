// Stand-in for the Google Mobile Ads loader builder's listener holder (AdLoader.Builder field b, ads not served here): h0 takes the native ad listener, k2 the ad listener.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public final class zzbld {
    private final String adUnitId;
    private zzbza nativeAdListener;
    private zzbdb adListener;

    public zzbld(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void h0(zzbza nativeAdListener) throws RemoteException {
        this.nativeAdListener = nativeAdListener;
    }

    public void k2(zzbdb adListener) throws RemoteException {
        this.adListener = adListener;
    }

    /**
     * Answers later on the main thread: an empty ad unit id fails the load; otherwise the native
     * ad listener gets a placeholder ad, then the ad listener hears loaded and impression.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null)
                        adListener.listener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                    return;
                }
                if (nativeAdListener != null)
                    nativeAdListener.listener.onNativeAdLoaded(new NativeAd());
                if (adListener != null) {
                    adListener.listener.i();
                    adListener.listener.h();
                }
            }
        });
    }
}
