// Stand-in for Google Mobile Ads' video options (ads not served here): the placeholder ads have no video, so nothing is kept.
package com.google.android.gms.ads;

public final class VideoOptions {

    public static final class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
