/*
 * Stores an int preference through apply(), which updates memory at once and writes to disk
 * asynchronously.
 */
package app.alarm.ui;

import android.content.SharedPreferences;

public final class PreferenceUtils {
    public static void putPreference(SharedPreferences pref, String key, int value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value).apply();
    }
}
