// Stand-in for the crash reporter's session coordinator (not served here): holds where reports are stored.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

public class SessionReportingCoordinator {
    public CrashlyticsReportPersistence b;
}
