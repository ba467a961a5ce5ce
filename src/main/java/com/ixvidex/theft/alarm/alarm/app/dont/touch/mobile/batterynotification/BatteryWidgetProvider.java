/*
 * Handles widget update requests by starting BatteryReceiver, which fills in the battery data.
 * Meanwhile each widget gets a bare layout whose icon opens MainActivity when tapped.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.batterynotification;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public class BatteryWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The service is started once per widget ID, but a running service is not created again,
        // so its receiver stays registered only once.
        for (int appWidgetId : appWidgetIds) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);

            context.startService(new Intent(context, BatteryReceiver.class));

            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.battery_widget);
            updateViews.setOnClickPendingIntent(R.id.icon, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, updateViews);
        }
    }
}
