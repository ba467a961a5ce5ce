// Stand-in for Firebase Remote Config's value reader (not served here): active values first, then defaults.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.HashMap;

public final class ConfigGetParameterHandler {
    private static final String TAG = "FirebaseRemoteConfig";

    /** The active (fetched and activated) values. */
    public final ConfigContainer c = new ConfigContainer(new HashMap<>());
    /** The default values from res/xml. */
    public final ConfigContainer d = new ConfigContainer(new HashMap<>());

    /** Tells that key was read from configs; there are no listeners here, so it is only logged. */
    public void a(String key, ConfigContainer configs) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Read '" + key + "' = '" + configs.get(key) + "'");
        }
    }

    /** The value set the container holds now. */
    public static ConfigContainer b(ConfigContainer container) {
        return container;
    }

    /** The value of key as a Long, or null when it is missing or no number. */
    public static Long c(ConfigContainer container, String key) {
        String value = container == null ? null : container.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Warns that key has no value of the asked type. */
    public static void e(String key, String type) {
        Log.w(TAG, "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
