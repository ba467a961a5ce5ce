// Stand-in for Play services SuccessContinuation (not served here): turns a successful result into a next Task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result);
}
