// Stand-in for the data transport's store lock (not served here): runs a section of work while holding the lock.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
