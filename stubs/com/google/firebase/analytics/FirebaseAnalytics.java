// Stand-in for Firebase Analytics (not served here): events are only written to the log; a.f is the shrunk event call.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public final EventLog a = new EventLog();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public static final class EventLog {

        /** The two flags and the timestamp change nothing for a log line. */
        public void f(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
            Log.i("FirebaseAnalytics", "event " + name + " " + params);
        }
    }
}
