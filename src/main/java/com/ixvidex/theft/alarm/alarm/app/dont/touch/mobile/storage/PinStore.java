package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' view of the "prefrences" file: the stored PIN, password, pattern and
 * recovery key, each "" until saved.
 */
public class PinStore {
    public static final String PREFS_NAME = "prefrences";

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PinStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getPin() {
        return prefs.getString("pin", "");
    }

    public String getPassword() {
        return prefs.getString("setPass", "");
    }

    public String getPattern() {
        return prefs.getString("pattern", "");
    }

    public String getRecoveryKey() {
        return prefs.getString("recoveryKey", "");
    }
}
