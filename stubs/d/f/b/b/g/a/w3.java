// Stand-in for the old ads SDK's wrapper of a native ad loaded listener, under its shrunk name (ads not served here).
package d.f.b.b.g.a;

import com.google.android.gms.ads.nativead.NativeAd;

public final class w3 {
    final NativeAd.OnNativeAdLoadedListener listener;

    public w3(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
