// Stand-in for Facebook Audience Network's banner size (ads not served here): the 50dp high banner.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
