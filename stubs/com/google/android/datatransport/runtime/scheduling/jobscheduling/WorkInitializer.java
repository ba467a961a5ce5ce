// Stand-in for the data transport's start-up scheduling (not served here): the store to read and the scheduler to use.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class WorkInitializer {
    public EventStore b;
    public WorkScheduler c;
}
