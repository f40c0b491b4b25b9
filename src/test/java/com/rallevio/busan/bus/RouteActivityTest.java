/*
 * Tests RouteActivity, which loads a bus route's stops over HTTP from the sample data and lists
 * them in a RecyclerView. Each test opens the activity through open() with the bus extras, then
 * waits with Site.waitFor until the 12 rows of the sample route arrive. The tests cover row
 * colours and buses, refresh, saving a bookmark with its widget broadcast, tapping a stop to open
 * its arrivals, and the failure toast when nothing answers. Site.up runs before and after each
 * test because one test switches the proxy to a closed port.
 */
package com.rallevio.busan.bus;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.vo.ArrivalVo;
import com.rallevio.busan.bus.vo.BookmarkVo;
import com.rallevio.busan.bus.widget.BusAppWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {
    RouteActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Site.up();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the proxy after each test, so a test that called Site.down does not leave later
        // tests in the same JVM without answers.
        Site.up();
    }

    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class);
        intent.putExtra("BUS_ID", "5200041000");
        intent.putExtra("BUS_NO", "41");
        intent.putExtra("BUS_ROUTE", "서면 ~ 연산동");
        activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        // The list field is used by Site.row to scroll to a position and fetch its laid-out row.
        list = activity.findViewById(R.id.rv_list);
    }

    /**
     * Package-private and static so RouteTabActivityTest can reuse it.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheStopsOfBothDirectionsWithTheirBuses() throws Exception {
        open();
        // The stops load off the main thread, so the test waits, while the main looper runs, until
        // the sample route's 12 rows are in the adapter.
        Site.waitFor(() -> activity.adapter.getItemCount() == 12);
        assertEquals("41", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        View first = Site.row(list, 0);
        assertEquals("서면", text(first, R.id.tv_busstop_name));
        // The first stop has no bus at it, so its bus box is hidden but still takes its space.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.ll_route_bus).getVisibility());
        assertEquals(Color.parseColor("#ffffff"), ((ColorDrawable) first.getBackground()).getColor());
        // An item with no bus keeps light grey, while row 1, which has a bus, gets the tinted
        // colour checked below.
        assertEquals(Color.LTGRAY, activity.adapter.getItem(0).color);

        View withBus = Site.row(list, 1);
        assertEquals(View.VISIBLE, withBus.findViewById(R.id.ll_route_bus).getVisibility());
        assertEquals("70자1234", text(withBus, R.id.tv_bus_number));
        assertEquals(Color.parseColor("#d38591"), activity.adapter.getItem(1).color);

        View back = Site.row(list, 6);
        assertEquals("연산동", text(back, R.id.tv_busstop_name));
        // Row 6 has a different background from row 0, and the sample data puts a second bus
        // there.
        assertEquals(Color.parseColor("#f5f5f5"), ((ColorDrawable) back.getBackground()).getColor());
        assertEquals("70자5678", text(back, R.id.tv_bus_number));
    }

    @Test
    public void refreshLoadsTheStopsAgain() throws Exception {
        open();
        Site.waitFor(() -> activity.adapter.getItemCount() == 12);
        // The items are cleared first, so 12 rows afterwards can only come from the refresh
        // reload.
        activity.adapter.clearAllItem();

        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        Site.waitFor(() -> activity.adapter.getItemCount() == 12);
    }

    @Test
    public void bookmarkSavesTheRouteUnderANameAndTellsTheWidget() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.menu_bookmark);
        EditText name = activity.bsdEdit.findViewById(R.id.et_edit_name);
        // The bookmark sheet opens prefilled with the plain bus number.
        assertEquals("41", name.getText().toString());

        // An empty name is rejected with a toast, and nothing is stored.
        Site.save(activity.bsdEdit, "");
        assertEquals("즐겨찾기를 입력하세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(BookmarkHelper.getBookmarkList(activity).isEmpty());

        Site.save(activity.bsdEdit, "출근");
        List<BookmarkVo> bookmarks = BookmarkHelper.getBookmarkList(activity);
        assertEquals(1, bookmarks.size());
        assertEquals("출근", bookmarks.get(0).name);
        assertEquals(BookmarkVo.TP_BUS, bookmarks.get(0).type);
        assertEquals("5200041000", bookmarks.get(0).id);
        assertEquals("서면 ~ 연산동", bookmarks.get(0).busRoute);

        // The first broadcast after saving is an APPWIDGET_UPDATE aimed at BusAppWidget, which
        // tells the widget to redraw.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, broadcast.getAction());
        assertEquals(BusAppWidget.class.getName(), broadcast.getComponent().getClassName());
    }

    @Test
    public void tappingAStopLooksItUpAndOpensItsArrivals() throws Exception {
        open();
        Site.waitFor(() -> activity.adapter.getItemCount() == 12);
        // Tapping a stop triggers a lookup before ArrivalActivity starts, so the test waits for
        // the start instead of reading it at once.
        Site.row(list, 0).performClick();

        Site.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArrivalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("505800000", intent.getStringExtra("BUSSTOP_ID"));
        assertEquals("서면", intent.getStringExtra("BUSSTOP_NAME"));
        assertEquals("129.0591", intent.getStringExtra("BUSSTOP_LNG"));
        assertEquals("35.1578", intent.getStringExtra("BUSSTOP_LAT"));
        // The search type marks that the arrivals screen was reached from a bus route.
        assertEquals(ArrivalVo.SEARCH_TP_BUS, intent.getStringExtra("SEARCH_TYPE"));
    }

    @Test
    public void tappingARowAsTheRefreshedListArrivesDoesNothing() throws Exception {
        open();
        Site.waitFor(() -> activity.adapter.getItemCount() == 12);
        View row = Site.row(list, 0);
        // Resetting the adapter's items after the row was bound means the held row view is clicked
        // before the list lays out again; no activity may start from that click.
        activity.adapter.setAllItem(activity.list);

        row.performClick();
        // Idling gives any activity start a chance to be recorded, so the null result shows that
        // the click was ignored.
        Site.idle(100);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStopWithoutLocationOpensItsArrivalsWithoutCoordinates() throws Exception {
        open();
        Site.waitFor(() -> activity.adapter.getItemCount() == 12);
        // Row 5 is a stop without a location in the sample data.
        Site.row(list, 5).performClick();

        Site.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("연산동", intent.getStringExtra("BUSSTOP_NAME"));
        // Missing coordinates arrive as empty strings, not as absent extras.
        assertEquals("", intent.getStringExtra("BUSSTOP_LNG"));
        assertEquals("", intent.getStringExtra("BUSSTOP_LAT"));
    }

    @Test
    public void siteDownGivesTheToast() throws Exception {
        // The proxy points at a closed port before open(), so the very first load fails.
        Site.down();
        open();
        Site.waitFor(() -> "버스노선를 얻을 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the list stays empty.
        assertEquals(0, activity.adapter.getItemCount());
    }
}
