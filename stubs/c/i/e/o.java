// Stand-in for the support library's TaskStackBuilder under its shrunk name c.i.e.o (not served here).
package c.i.e;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * `b_4` is the intent stack, a(Class) adds the activity's manifest parents, a(code, flags) gives a
 * PendingIntent starting the whole stack.
 */
public class o {
    public final ArrayList<Intent> b_4 = new ArrayList<>();

    private final Context context;

    public o(Context context) {
        this.context = context;
    }

    public o a(Class<?> activityClass) {
        int insertAt = b_4.size();
        PackageManager packageManager = context.getPackageManager();
        try {
            String parent = packageManager.getActivityInfo(new ComponentName(context, activityClass), 0).parentActivityName;
            while (parent != null) {
                ComponentName component = new ComponentName(context.getPackageName(), parent);
                b_4.add(insertAt, new Intent().setComponent(component));
                parent = packageManager.getActivityInfo(component, 0).parentActivityName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public PendingIntent a(int requestCode, int flags) {
        if (b_4.isEmpty()) {
            throw new IllegalStateException("No intents added to the task stack");
        }
        Intent[] intents = b_4.toArray(new Intent[0]);
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivities(context, requestCode, intents, flags);
    }
}
