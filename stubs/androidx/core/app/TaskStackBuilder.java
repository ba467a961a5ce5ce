// Stand-in for the support library's TaskStackBuilder (not served here).
package androidx.core.app;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * addParentStack adds the activity's manifest parents, addNextIntent one intent, getPendingIntent
 * gives a PendingIntent starting the whole stack.
 */
public class TaskStackBuilder {
    private final ArrayList<Intent> intents = new ArrayList<>();

    private final Context context;

    private TaskStackBuilder(Context context) {
        this.context = context;
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    public TaskStackBuilder addNextIntent(Intent intent) {
        intents.add(intent);
        return this;
    }

    public TaskStackBuilder addParentStack(Class<?> activityClass) {
        int insertAt = intents.size();
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only parentActivityName is read; the library also falls back to the
            // android.support.PARENT_ACTIVITY meta-data.
            String parent = packageManager.getActivityInfo(new ComponentName(context, activityClass), 0).parentActivityName;
            while (parent != null) {
                ComponentName component = new ComponentName(context.getPackageName(), parent);
                intents.add(insertAt, new Intent().setComponent(component));
                parent = packageManager.getActivityInfo(component, 0).parentActivityName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public PendingIntent getPendingIntent(int requestCode, int flags) {
        if (intents.isEmpty()) {
            throw new IllegalStateException("No intents added to the task stack");
        }
        Intent[] stack = intents.toArray(new Intent[0]);
        // The library also adds FLAG_ACTIVITY_TASK_ON_HOME to the first intent.
        stack[0] = new Intent(stack[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivities(context, requestCode, stack, flags);
    }
}
