// Stand-in for Play billing's internal helpers (not served here): logging and reading answer bundles.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zza {
    private zza() {
    }

    /** The RESPONSE_CODE of an answer: 0 when absent, 6 (error) when there is no answer or no number. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        Log.w(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The DEBUG_MESSAGE of an answer, or "". */
    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    /** Logs a step. */
    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs a problem. */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
