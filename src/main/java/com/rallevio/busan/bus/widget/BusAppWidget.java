/*
 * Home screen widget that lists bookmarks and opens the matching screen when one is tapped.
 * onUpdate sets the home icon to open MainActivity, binds the list to BusRemoteViewsService, whose
 * factory builds the rows, and gives the list a broadcast template aimed back at this provider. A
 * row tap merges that row's fill-in extras into the template and arrives in onReceive as
 * EVENT_CLICK_ITEM, which starts RouteActivity for a bus or ArrivalActivity for a stop. Refresh
 * requests arrive as ACTION_APPWIDGET_UPDATE carrying the widget ids.
 */
package com.rallevio.busan.bus.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.rallevio.busan.bus.ArrivalActivity;
import com.rallevio.busan.bus.MainActivity;
import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.RouteActivity;
import com.rallevio.busan.bus.vo.BookmarkVo;

public class BusAppWidget extends AppWidgetProvider {

    static final String EVENT_CLICK_ITEM = "EVENT_CLICK_ITEM";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Each pass builds the same views and applies them to the whole appWidgetIds array, not
        // only to the single id it logs.
        final int N = appWidgetIds.length;

        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];
            Log.d("APP", "appWidgetId : " + appWidgetId);
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.iv_home, pendingIntent);

            Intent adapter = new Intent(context, BusRemoteViewsService.class);
            rv.setRemoteAdapter(R.id.lv_list, adapter);
            // The template must be mutable so each row's fill-in intent can add TYPE and the id
            // extras before the broadcast is sent.
            rv.setPendingIntentTemplate(R.id.lv_list, getPendingSelfIntent(context, EVENT_CLICK_ITEM, appWidgetIds));


            // Makes the list's factory run onDataSetChanged and reload bookmarks, so the widget
            // shows the current list.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_list);
            appWidgetManager.updateAppWidget(appWidgetIds, rv);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (EVENT_CLICK_ITEM.equals(intent.getAction())) {
            // Extras carry both the ids set by getPendingSelfIntent and the tapped row's fill-in
            // values; a type matching neither constant starts nothing.
            Bundle bundle = intent.getExtras();
            int[] appWidgetIds = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            String type = intent.getStringExtra("TYPE");

            if (BookmarkVo.TP_BUS.equals(type)) {
                // 버스 클릭 이벤트
                Intent i = new Intent(context, RouteActivity.class);
                i.putExtra("BUS_ID", intent.getStringExtra("BUS_ID"));
                i.putExtra("BUS_NO", intent.getStringExtra("BUS_NO"));
                i.putExtra("BUS_ROUTE", intent.getStringExtra("BUS_ROUTE"));

                // 위젯에서 activity 접근하는 방법
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (BookmarkVo.TP_BUSSTOP.equals(type)) {
                // 정류장 클릭 이벤트
                Intent i = new Intent(context, ArrivalActivity.class);
                i.putExtra("BUSSTOP_ID", intent.getStringExtra("BUSSTOP_ID"));
                i.putExtra("BUSSTOP_NAME", intent.getStringExtra("BUSSTOP_NAME"));
                i.putExtra("BUSSTOP_NO", intent.getStringExtra("BUSSTOP_NO"));
                i.putExtra("BUSSTOP_LNG", intent.getStringExtra("BUSSTOP_LNG"));
                i.putExtra("BUSSTOP_LAT", intent.getStringExtra("BUSSTOP_LAT"));
                i.putExtra("SEARCH_TYPE", intent.getStringExtra("SEARCH_TYPE"));

                // Starting an activity from a context that is not an Activity needs this flag, as
                // in the bus branch above.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Ids come from the broadcast extras, as BusWidgetHelper sends them; a broadcast
            // without them is ignored.
            int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            if (appWidgetIds != null) {
                this.onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    public static final int TYPE_MAIN_CLICKED = 0;
    public static final int TYPE_ITEM_CLICKED = 1;
    public final static int TYPE_FOLDER_CLICKED = 2;
    public static final int TYPE_FROM_ACTIVITY = 3;

    /**
     * Explicit broadcast to this provider with the given action; request code 0 with
     * FLAG_UPDATE_CURRENT means later calls reuse the same PendingIntent and replace its extras.
     */
    public static PendingIntent getPendingSelfIntent(Context context, String action, int[] appWidgetIds) {

        Intent intent = new Intent(context, BusAppWidget.class);
        intent.setAction(action);

        if (appWidgetIds != null) {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        }

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
