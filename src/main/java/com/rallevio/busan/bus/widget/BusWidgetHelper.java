/*
 * Lets an activity ask every BusAppWidget instance to refresh by broadcasting
 * ACTION_APPWIDGET_UPDATE with all current widget ids; BusAppWidget.onReceive passes it on to
 * onUpdate, which reloads the list.
 */
package com.rallevio.busan.bus.widget;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

public class BusWidgetHelper {
    public static void sendBroadcast(Activity activity) {
        try {
            Application app = activity.getApplication();

            Intent intent = new Intent(activity, BusAppWidget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids[] = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, BusAppWidget.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            activity.sendBroadcast(intent);
        } catch (Exception e) {
            // Failures are logged and swallowed, so the caller goes on without a refresh.
            Log.e("ERR", Log.getStackTraceString(e));
        }
    }
}
