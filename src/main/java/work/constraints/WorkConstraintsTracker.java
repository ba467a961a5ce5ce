package work.constraints;

import android.content.Context;

import logger.Logger2;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkStateController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import model.WorkSpec;

import utils.TaskExecutor;

/**
 * Tracks the {@link ConstraintController}s and provides a convenience method, {@link
 * #areConstraintsMet(String)}, that tells whether a {@link WorkSpec} is held back by any of them.
 */
public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {

    /**
     * Tag passed to Logger2 for the message written when a controller holds back work.
     */
    public static final String TAG = Logger2.createTag("WorkConstraintsTracker");

    public final ConstraintsCallback callback;
    public final ConstraintController[] controllers;
    public final Object lock;

    /**
     * Builds all seven controllers on the application context and the lock shared by every method
     * here.
     */
    public WorkConstraintsTracker(
            Context context,
            TaskExecutor taskExecutor,
            ConstraintsCallback callback) {

        // The controllers are given the application context.
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        // This order is the order areConstraintsMet checks in, so when several controllers hold
        // back the same work, only the first in this list is logged.
        this.controllers = new ConstraintController[] {
                new BatteryNotLowController(appContext, taskExecutor),
                new BatteryChargingController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkStateController(appContext, taskExecutor)
        };

        lock = new Object();
    }

    /**
     * Check if no constraint holds back a particular {@link WorkSpec}.
     *
     * <p>The first controller that constrains it is logged.
     *
     * @param workSpecId The id {@link WorkSpec}
     * @return {@code true} if all constraints for that {@link WorkSpec} are satisfied.
     */
    public boolean areConstraintsMet(String workSpecId) {
        // Holding the lock keeps replace and reset from changing the tracked ids while the
        // controllers are being checked.
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object currentValue = controller.currentValue;
                // A controller with no current value yet, or one that does not track this id,
                // never holds the work back.
                if (currentValue != null && controller.isConstrained(currentValue)
                        && controller.workSpecIds.contains(workSpecId)) {
                    Logger2.get().log(
                            TAG, String.format("Work %s constrained by %s",
                                    workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
        }

        // An id that no controller tracks is also reported as met.
        return true;
    }

    /**
     * Passes the {@link WorkSpec}s to observe to every controller.
     *
     * @param workSpecs All {@link WorkSpec}s that need to be observed by the
     * {@link ConstraintController}s
     */
    public void replace(Iterable<WorkSpec> workSpecs) {
        // Each step runs over all controllers before the next starts. Every controller is detached
        // before any tracked set changes and is reattached only after all of them are replaced.
        synchronized (lock) {
            // Unregister controllers
            for (ConstraintController controller : controllers) {
                // Controllers already detached are skipped, so updateCallback is not called twice
                // for them.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }

            // Update tracked |WorkSpec|s
            for (ConstraintController controller : controllers) {
                // The same Iterable is read once per controller, so it must be one that can be
                // iterated repeatedly; a one-shot iterator would leave later controllers with
                // nothing.
                controller.replace(workSpecs);
            }

            // Re-register controllers
            for (ConstraintController controller : controllers) {
                // Controllers already attached to this tracker are skipped.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    /**
     * Clears the tracked ids of every controller that has any and notifies its listener.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                // Controllers with no tracked ids are left alone and send no notification.
                if (!controller.workSpecIds.isEmpty()) {
                    controller.workSpecIds.clear();
                    controller.listener.onConstraintChanged(controller);
                }
            }
        }
    }
}
