// Stand-in for the data transport's event store (not served here): what the upload scheduling asks of it.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    /** Drops stored events that are too old to send; returns how many went. */
    int e();

    /** The destinations that still have events waiting. */
    Iterable<TransportContext> z();
}
