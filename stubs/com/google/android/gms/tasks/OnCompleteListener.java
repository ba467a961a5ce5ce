// Stand-in for Play services OnCompleteListener (not served here): called once a Task is done.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
