/*
 * Schedules exact wake-up alarms for work specs, each keyed by an integer system id stored in the
 * work database. setAlarm reuses the id already recorded for a spec and cancels that spec's old
 * alarm first. Otherwise it takes the next id from a persisted counter and records it. cancelAlarm
 * and setExactAlarm build the same service intent and use the id as the request code, which is
 * what lets a later cancel find the PendingIntent an earlier set created.
 */
package alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;

import impl.WorkManagerImpl;

import model.Preference;
import model.PreferenceDao;
import model.PreferenceDao_Impl;
import model.SystemIdInfo;
import model.SystemIdInfoDao_Impl;

import utils.IdGenerator;

import work.Logger;

public class AlarmScheduler {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * triggerAt is wall-clock milliseconds, because setExactAlarm schedules with RTC_WAKEUP. A
     * spec that already has an id keeps it, so repeated calls replace its alarm rather than add
     * another.
     */
    public static void setAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAt) {
        WorkDatabase workDatabase = workManager.mWorkDatabase;
        SystemIdInfoDao_Impl workSpecDao = (SystemIdInfoDao_Impl) workDatabase.systemIdInfoDao();
        SystemIdInfo workSpec = workSpecDao.getSystemIdInfo(workSpecId);
        if (workSpec != null) {
            cancelAlarm(context, workSpecId, workSpec.systemId);
            setExactAlarm(context, workSpecId, workSpec.systemId, triggerAt);
        } else {
            int alarmId;
            Object obj = IdGenerator.class;
            // The class-level lock and the transaction make the counter's read, increment and
            // write atomic, so two callers cannot take the same id. Example: a stored 41 gives
            // alarmId 41 and stores 42; no stored value gives 0 and stores 1.
            synchronized (obj) {
                workDatabase.beginTransaction();
                try {
                    PreferenceDao dao = workDatabase.preferenceDao();
                    Long id = ((PreferenceDao_Impl)dao).getLongValue("next_alarm_manager_id");
                    if (id != null) {
                        alarmId = id.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // Wraps to 0 at Integer.MAX_VALUE instead of overflowing to a negative id.
                    int nextId = (alarmId == Integer.MAX_VALUE)
                        ? 0
                        : alarmId + 1;
                    dao = workDatabase.preferenceDao();
                    Preference preference = new Preference("next_alarm_manager_id", nextId);
                    ((PreferenceDao_Impl)dao).insertPreference(preference);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }
            workSpecDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager =
            (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent alarmServiceIntent = CommandHandler.c(context, workSpecId);
        // With FLAG_NO_CREATE, getService returns null when no matching PendingIntent exists, so
        // nothing is cancelled and none is created just to be cancelled.
        int alarmFlag = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getService(
            context,
            alarmId,
            alarmServiceIntent,
            alarmFlag);
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().a(TAG, String.format(
                "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setExactAlarm(
        Context context,
        String workSpecId,
        int alarmId,
        long triggerAt) {
        AlarmManager alarmManager =
            (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = CommandHandler.c(context, workSpecId);
        // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and intent and
        // replaces its extras, instead of creating a second one.
        int alarmFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getService(
            context,
            alarmId,
            alarmIntent,
            alarmFlag);

        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
