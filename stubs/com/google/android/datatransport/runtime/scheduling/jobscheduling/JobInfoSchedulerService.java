// Stand-in for the data transport's upload job (not served here): nothing is stored to upload, so a job ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** Jobs started so far in this process. */
    public static int m;

    @Override
    public boolean onStartJob(JobParameters params) {
        m++;
        // No work is pending, so the job is finished when this returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
