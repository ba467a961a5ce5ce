// Stand-in for the crash reporter's helpers (not served here): the shared background executor.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
    /** Background threads for waiting work; daemon threads, so they never hold the process open. */
    public static final ExecutorService a = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "crash-reports");
        thread.setDaemon(true);
        return thread;
    });

    private Utils() {
    }
}
