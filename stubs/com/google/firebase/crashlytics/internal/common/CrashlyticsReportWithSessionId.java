// Stand-in for the crash reporter's report of one session (not served here): names the session it belongs to.
package com.google.firebase.crashlytics.internal.common;

public abstract class CrashlyticsReportWithSessionId {
    /** The session id. */
    public abstract String c();
}
