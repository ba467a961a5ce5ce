// Stand-in for the data transport's destination of events (not served here): one backend that events go to.
package com.google.android.datatransport.runtime;

public class TransportContext {
}
