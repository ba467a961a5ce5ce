// Stand-in for Firebase Remote Config settings (not served here): holds the fetch interval set on its Builder.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    final long minimumFetchIntervalSeconds;

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.minimumFetchIntervalSeconds = builder.b;
    }

    public static final class Builder {
        /** Minimum seconds between two fetches. */
        public long b;
    }
}
