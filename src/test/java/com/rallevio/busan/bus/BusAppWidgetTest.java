/*
 * Checks the home-screen bus widget under Robolectric. setUp stores two bookmarks, creates a
 * widget through the shadow AppWidgetManager and builds the row factory from
 * BusRemoteViewsService. The helpers row and click apply the factory's RemoteViews and bind them
 * to the widget's ListView, the way a home screen does, so tests can read rows and capture the
 * activity a click starts. The tests cover row text and click targets, the home button, and a
 * bookmark saved in RouteActivity reaching the widget.
 */
package com.rallevio.busan.bus;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.vo.BookmarkVo;
import com.rallevio.busan.bus.widget.BusAppWidget;
import com.rallevio.busan.bus.widget.BusRemoteViewsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusAppWidgetTest {
    Application app;
    ShadowAppWidgetManager widgets;
    int widgetId;
    /**
     * Created once in setUp and shared by the helpers and every test, so all rows come from the
     * same factory state.
     */
    RemoteViewsService.RemoteViewsFactory factory;

    @Before
    public void setUp() throws Exception {
        // Points the JVM's HTTP proxy at the local server, so any network call the widget or
        // RouteActivity makes is answered from the sample data.
        Site.up();
        app = RuntimeEnvironment.getApplication();
        // The bus bookmark is added before the stop bookmark, yet the tests expect the stop at
        // position 0, so the widget lists the newest bookmark first.
        BookmarkHelper.addBookmark(app, BookmarkVo.getInstanceForBus("출근", "5200041000", "41", "서면 ~ 연산동"));
        BookmarkHelper.addBookmark(app, BookmarkVo.getInstanceForBusstop("집 앞", "505780000", "부산시청", "13001", "129.0747635", "35.179665", "f_stop"));

        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Rebuilds the view on every update, so after an update getViewFor returns a different
        // View object; the assertNotSame in the last test depends on this.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        widgetId = widgets.createWidget(BusAppWidget.class, R.layout.widget);
        factory = Robolectric.setupService(BusRemoteViewsService.class).onGetViewFactory(new Intent());
        // The home screen calls onCreate before asking for a count or rows, so it is called here
        // by hand before any test uses the factory.
        factory.onCreate();
    }

    /** A row as the home screen shows it in the widget's list. */
    private View row(int position, ViewGroup parent) {
        RemoteViews views = factory.getViewAt(position);
        // Marks the views as a child of a widget collection, as a launcher inflates list rows, so
        // a click on the row is handled as a list item click.
        views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        return views.apply(app, parent);
    }

    /** Clicks a row of the widget's list, filled from the factory as the home screen fills it. */
    private Intent click(int position) {
        ListView list = widgets.getViewFor(widgetId).findViewById(R.id.lv_list);
        // Binds the factory through a plain adapter so the ListView gets real child rows built by
        // row(); getCount delegates to the factory.
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return factory.getCount();
            }

            public Object getItem(int position) {
                // ListView's item click path needs only the count, id and view, so no item object
                // is supplied.
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return row(position, parent);
            }
        });
        // Measuring and laying out at 480 by 800 pixels creates the child views; without it
        // getChildAt returns null and performItemClick has no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(position), position, position);
        // Gives the main looper 100 ms so the activity start triggered by the click is recorded
        // before it is read.
        Site.idle(100);
        // getNextStartedActivity removes the intent from the queue, so two clicks in one test each
        // see their own intent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void rowsListTheBookmarksAndOpenTheirScreens() {
        assertEquals(2, factory.getCount());
        View first = row(0, new FrameLayout(app));
        assertEquals("집 앞", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("부산시청 (13001)", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());

        // Row 0 is the stop bookmark, so it opens ArrivalActivity with the stop's id, latitude and
        // search type as extras.
        Intent stop = click(0);
        assertEquals(ArrivalActivity.class.getName(), stop.getComponent().getClassName());
        assertEquals("505780000", stop.getStringExtra("BUSSTOP_ID"));
        assertEquals("35.179665", stop.getStringExtra("BUSSTOP_LAT"));
        assertEquals("f_stop", stop.getStringExtra("SEARCH_TYPE"));

        // Row 1 is the bus bookmark and opens RouteActivity with the bus id and route text.
        Intent bus = click(1);
        assertEquals(RouteActivity.class.getName(), bus.getComponent().getClassName());
        assertEquals("5200041000", bus.getStringExtra("BUS_ID"));
        assertEquals("서면 ~ 연산동", bus.getStringExtra("BUS_ROUTE"));
    }

    @Test
    public void homeButtonOpensTheApp() {
        widgets.getViewFor(widgetId).findViewById(R.id.iv_home).performClick();
        Site.idle(100);

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBookmarkAddedOnAScreenShowsOnTheWidget() throws Exception {
        // The view is captured before the save so the test can tell afterwards that the widget
        // received an update.
        View before = widgets.getViewFor(widgetId);
        Intent intent = new Intent(app, RouteActivity.class).putExtra("BUS_ID", "5200010000").putExtra("BUS_NO", "10");
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        shadowOf(route).clickMenuItem(R.id.menu_bookmark);
        // Saving through the bookmark sheet stores the bookmark and sends the widget update that
        // replaces the view.
        Site.save(route.bsdEdit, "10번");
        Site.idle(100);

        assertNotSame(before, widgets.getViewFor(widgetId));
        // The factory does not reload by itself, so onDataSetChanged is called as the launcher
        // would after a data change; only then does it count the new bookmark.
        factory.onDataSetChanged();
        // Three rows: the two from setUp plus the one just saved.
        assertEquals(3, factory.getCount());
        // The new bookmark appears in row 0, consistent with newest-first ordering.
        assertEquals("10번", ((TextView) row(0, new FrameLayout(app)).findViewById(R.id.tv_name)).getText().toString());
    }
}
