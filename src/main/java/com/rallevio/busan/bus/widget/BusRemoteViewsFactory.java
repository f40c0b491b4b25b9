/*
 * Supplies the widget list's rows from the saved bookmarks. onCreate and onDataSetChanged both
 * rebuild items from BookmarkHelper, so a refresh started by the provider shows the current list,
 * and getCount and getViewAt read that snapshot. Each row gets a name, an icon and description for
 * its kind, and a fill-in intent whose extras match the keys BusAppWidget.onReceive reads.
 */
package com.rallevio.busan.bus.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.vo.BookmarkVo;

import java.util.ArrayList;

public class BusRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    Context context;
    ArrayList<BookmarkVo> items;

    public BusRemoteViewsFactory(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh list each time instead of reusing items, so the list object returned by
     * BookmarkHelper is not the one the widget reads from.
     */
    private void loadBookmarks() {
        items = new ArrayList<>();
        ArrayList<BookmarkVo> list = BookmarkHelper.getBookmarkList(context);
        for (BookmarkVo vo : list) {
            items.add(vo);
        }
    }

    @Override
    public void onCreate() {
        loadBookmarks();
    }

    @Override
    public void onDataSetChanged() {
        loadBookmarks();
    }

    @Override
    public void onDestroy() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // position is expected to lie between 0 and getCount() minus one of the current snapshot.
        BookmarkVo vo = items.get(position);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_bookmark_item);
        rv.setTextViewText(R.id.tv_name, vo.name);

        if (BookmarkVo.TP_BUS.equals(vo.type)) {
            // 버스
            rv.setInt(R.id.iv_type, "setImageResource", R.drawable.bus);
            rv.setTextViewText(R.id.tv_desc, vo.busNo + " (" + vo.busRoute + ")");

            Intent intent = new Intent();
            intent.putExtra("TYPE", vo.type);
            intent.putExtra("BUS_ID", vo.id);
            intent.putExtra("BUS_NO", vo.busNo);
            intent.putExtra("BUS_ROUTE", vo.busRoute);
            // These extras merge into the provider's template, so a tap broadcasts
            // EVENT_CLICK_ITEM carrying them.
            rv.setOnClickFillInIntent(R.id.ll_row, intent);
        } else {
            // 정류장
            rv.setInt(R.id.iv_type, "setImageResource", R.drawable.busstop);
            rv.setTextViewText(R.id.tv_desc, vo.busstopName + " (" + vo.busstopNo + ")");

            Intent intent = new Intent();
            intent.putExtra("TYPE", vo.type);
            intent.putExtra("BUSSTOP_ID", vo.id);
            intent.putExtra("BUSSTOP_NAME", vo.busstopName);
            intent.putExtra("BUSSTOP_NO", vo.busstopNo);
            intent.putExtra("BUSSTOP_LNG", vo.busstopLng);
            intent.putExtra("BUSSTOP_LAT", vo.busstopLat);
            intent.putExtra("SEARCH_TYPE", vo.busstopSearchType);
            rv.setOnClickFillInIntent(R.id.ll_row, intent);
        }

        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the framework show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 99;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they follow the index rather than a particular bookmark.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
