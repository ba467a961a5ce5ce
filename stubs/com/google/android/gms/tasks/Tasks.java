// Stand-in for Play services Tasks (not served here): makes tasks that finish on the given executor or at once.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    /** call: runs callable on executor; the task finishes with its result or its exception. */
    public static <TResult> Task<TResult> c(Executor executor, Callable<TResult> callable) {
        Task<TResult> task = new Task<>();
        executor.execute(() -> {
            TResult result;
            try {
                result = callable.call();
            } catch (Exception e) {
                task.finish(null, e);
                return;
            }
            task.finish(result, null);
        });
        return task;
    }

    /** forResult: a task already finished with result. */
    public static <TResult> Task<TResult> e(TResult result) {
        Task<TResult> task = new Task<>();
        task.finish(result, null);
        return task;
    }
}
