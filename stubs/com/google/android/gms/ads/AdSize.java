// Stand-in for Google Mobile Ads' banner size (ads not served here): BANNER is the 320x50 banner, INVALID a size with no known dimensions, d marks an inline adaptive size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    public boolean d;
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
