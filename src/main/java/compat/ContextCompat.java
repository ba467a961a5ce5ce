package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class ContextCompat {
    /**
     * From O a service started from the background must be a foreground service; before O a plain
     * start does.
     */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
