package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Activity;
import android.content.Intent;

/**
 * Back key of the older secondary screens (Settings, Uninstalinformation). Back never leaves the
 * app from such a screen: when it is the last screen of its task (opened from a notification or a
 * shortcut), MainActivity is opened in its place; otherwise the screen simply closes and the one
 * underneath shows again.
 */
public class AppExit {

    public static void handleBack(Activity activity) {
        if (activity.isTaskRoot()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
