// Stand-in for the Google Mobile Ads wrapper of an AdListener (ads not served here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class zzbdb {
    final AdListener listener;

    public zzbdb(AdListener listener) {
        this.listener = listener;
    }
}
