/*
 * Wraps one of two deferred actions in a Runnable so it can be run later: handing a loaded SKU
 * details map to a BillingManager's listener, or marking a scheduler job finished. The constructor
 * that was called fixes kind, and run() casts target and argument back to the types that
 * constructor took.
 */
package app.alarm.ui;

import android.app.job.JobParameters;

import com.android.billingclient.api.SkuDetails;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.BillingManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Map;

public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * The BillingManager constructor sets 0 and the JobInfoSchedulerService constructor sets 1;
     * run() sends every value other than 0 to the job branch.
     */
    public final int kind; // This is used to distinguish between different runnables

    public DeferredRunnable(BillingManager target, Map<String, SkuDetails> argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public DeferredRunnable(JobInfoSchedulerService target, JobParameters argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BillingManager manager = (BillingManager) target;
                Map<String, SkuDetails> map = (Map<String, SkuDetails>) argument;
                BillingManager.PurchaseListener listener = manager.purchaseListener;
                // The listener may not be set when the details arrive; in that case the map is
                // dropped and no callback runs.
                if (listener != null) {
                    listener.onSkuDetailsLoaded(map);
                }
                break;
            }
            default: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int i = JobInfoSchedulerService.m;
                // Passing false to jobFinished tells the scheduler that this job needs no
                // reschedule.
                service.jobFinished(jobParameters, false);
                break;
            }
        }
    }
}
