// Stand-in for Firebase Remote Config's value set (not served here): one map of keys to string values.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;

public final class ConfigContainer {
    private final Map<String, String> values = new HashMap<>();

    public ConfigContainer(Map<String, String> values) {
        this.values.putAll(values);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public synchronized Map<String, String> getAll() {
        return new HashMap<>(values);
    }

    public synchronized void setAll(Map<String, String> newValues) {
        values.clear();
        values.putAll(newValues);
    }
}
