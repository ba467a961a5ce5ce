// Stand-in for Firebase Remote Config's set-settings job (not served here): applies settings to a config when run.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class b_2 implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public b_2(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
