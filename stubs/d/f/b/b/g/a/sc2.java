// Stand-in for the old ads SDK's native loader builder under its shrunk name (ads not served here): a takes the listener, D1 builds; load hands a placeholder native ad to the listener.
package d.f.b.b.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public final class sc2 {
    private final String adUnitId;
    private w3 nativeAdListener;

    sc2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(w3 nativeAdListener) throws RemoteException {
        this.nativeAdListener = nativeAdListener;
    }

    /** The builder is its own loader here. */
    public sc2 D1() throws RemoteException {
        return this;
    }

    /** Answers later on the main thread; an empty ad unit id loads nothing. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty() && nativeAdListener != null)
                    nativeAdListener.listener.onNativeAdLoaded(new NativeAd());
            }
        });
    }
}
