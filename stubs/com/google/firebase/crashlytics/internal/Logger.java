// Stand-in for the crash reporter's logger (not served here): writes to android.util.Log under one tag.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public static final Logger b = new Logger("FirebaseCrashlytics");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /** True when messages of this Log level are written. */
    public boolean a(int level) {
        return Log.isLoggable(tag, level);
    }

    /** Writes a debug message. */
    public void b(String message) {
        if (a(Log.DEBUG)) {
            Log.d(tag, message);
        }
    }
}
