/*
 * Robolectric tests of the arrival screen of one stop, opened as the stop search opens it. Each
 * test opens the activity, waits with Site.waitFor until the four arrivals are listed, and checks
 * rows, menus, the map or saved bookmarks. Site.up runs both before and after every test, so a
 * test that calls Site.down does not affect the next one. Other tests use shared helpers from Site
 * and RouteActivityTest.text to read row views.
 */
package com.rallevio.busan.bus;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.vo.ArrivalVo;
import com.rallevio.busan.bus.vo.BookmarkVo;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArrivalActivityTest {
    /**
     * Set by openLoaded or open and read by info and map, so those helpers need a test that has
     * already opened the screen.
     */
    ArrivalActivity activity;

    @Before
    public void setUp() throws Exception {
        Site.up();
    }

    @After
    public void tearDown() throws Exception {
        Site.up();
    }

    /** The arrival screen of 부산시청, opened from the stop search. */
    static Intent intent(String lng, String lat) {
        // Coordinates go in as strings; empty strings stand for a stop without a location.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArrivalActivity.class);
        intent.putExtra("BUSSTOP_ID", "505780000");
        intent.putExtra("BUSSTOP_NAME", "부산시청");
        intent.putExtra("BUSSTOP_NO", "13001");
        intent.putExtra("BUSSTOP_LNG", lng);
        intent.putExtra("BUSSTOP_LAT", lat);
        intent.putExtra("SEARCH_TYPE", ArrivalVo.SEARCH_TP_BUSSTOP);
        return intent;
    }

    static ArrivalActivity open(String lng, String lat) {
        // setup drives the activity through create, start and resume, so its loading has already
        // begun when it is returned.
        return Robolectric.buildActivity(ArrivalActivity.class, intent(lng, lat)).setup().get();
    }

    private void openLoaded() throws Exception {
        activity = open("129.0747635", "35.179665");
        // Four is the number of arrivals listed for this stop in every loaded test.
        Site.waitFor(() -> activity.adapter.getItemCount() == 4);
    }

    private String info(int position) throws Exception {
        // Reads the arrival text view of the given row.
        return RouteActivityTest.text(Site.row(activity.rvList, position), R.id.tv_arrival_info);
    }

    @Test
    public void listsEachLinesNextArrival() throws Exception {
        openLoaded();

        assertEquals("41", activity.adapter.getItem(0).busNo);
        assertEquals("4분후 도착 (2구간 전)", info(0));
        assertEquals("연산동 방면", RouteActivityTest.text(Site.row(activity.rvList, 0), R.id.tv_dir));
        // Row 2 has no arrival, so its text is the no-information notice.
        assertEquals("도착정보 없음", info(2));
        assertEquals("2분후 도착 (1구간 전)", info(3));
    }

    @Test
    public void bookmarkedBusesComeFirstWithTheirMark() throws Exception {
        BookmarkHelper.addBookmark(RuntimeEnvironment.getApplication(), BookmarkVo.getInstanceForBus("해운대", "5200100300", "1003", ""));
        openLoaded();

        assertEquals("1003", activity.adapter.getItem(0).busNo);
        assertEquals("1003", activity.adapter.getItem(1).busNo);
        assertEquals(View.VISIBLE, Site.row(activity.rvList, 0).findViewById(R.id.iv_bookmark).getVisibility());
        assertEquals(View.GONE, Site.row(activity.rvList, 3).findViewById(R.id.iv_bookmark).getVisibility());
    }

    @Test
    public void arrivalOrderSwitchSortsByTimeAndIsRemembered() throws Exception {
        openLoaded();
        SwitchCompat sort = activity.findViewById(R.id.sw_arrival_sort);
        // The switch starts off when nothing has been remembered yet.
        assertFalse(sort.isChecked());

        sort.setChecked(true);
        // Waits until the sort is applied: the 2-minute arrival comes first, 4 minutes second, and
        // the row without a time goes last.
        Site.waitFor(() -> "2".equals(activity.adapter.getItem(0).arrivalTime1));
        assertEquals("1003", activity.adapter.getItem(0).busNo);
        assertEquals("4", activity.adapter.getItem(1).arrivalTime1);
        assertNull(activity.adapter.getItem(3).arrivalTime1);

        // A second activity for the same stop starts with the switch checked, which shows the
        // choice was stored.
        ArrivalActivity again = open("129.0747635", "35.179665");
        assertTrue(((SwitchCompat) again.findViewById(R.id.sw_arrival_sort)).isChecked());
    }

    private GoogleMap map() {
        // A one-element array lets the lambda hand back the map. If the callback has not run after
        // idle, this returns null.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.mapview)).getMapAsync(m -> map[0] = m);
        Site.idle(100);
        return map[0];
    }

    @Test
    public void mapIsCentredOnTheStopWithTheRedMarker() throws Exception {
        openLoaded();
        GoogleMap map = map();

        assertEquals(35.179665, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(129.0747635, map.getCameraPosition().target.longitude, 1e-9);
        // Zoom 17 on the stop's own coordinates, with one red marker placed at the same point.
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        assertEquals(1, map.getMarkers().size());
        assertEquals(R.drawable.marker_red, map.getMarkers().get(0).getIcon().getResourceId());
        assertEquals(129.0747635, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_location).getVisibility());
    }

    @Test
    public void aStopWithoutCoordinatesShowsTheNoLocationNotice() throws Exception {
        activity = open("", "");
        // There is no row count to wait for here, so the test only idles.
        Site.idle(100);
        GoogleMap map = map();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_location).getVisibility());
        // Without coordinates the camera still sits at latitude 35.179665 and no marker is placed.
        assertEquals(35.179665, map.getCameraPosition().target.latitude, 1e-9);
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void refreshLoadsTheArrivalsAgain() throws Exception {
        openLoaded();
        // Clearing first means that seeing four rows again proves the refresh loaded them.
        activity.adapter.clearAllItem();

        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        Site.waitFor(() -> activity.adapter.getItemCount() == 4);
    }

    @Test
    public void bookmarkSavesTheStopUnderANameAndTellsTheWidget() throws Exception {
        openLoaded();
        shadowOf(activity).clickMenuItem(R.id.menu_bookmark);
        EditText name = activity.bsdEdit.findViewById(R.id.et_edit_name);
        // The bookmark menu opens the sheet already filled with the stop name.
        assertEquals("부산시청", name.getText().toString());

        // An empty name only gives the toast and stores nothing; the single bookmark asserted
        // below comes from the second save.
        Site.save(activity.bsdEdit, "");
        assertEquals("즐겨찾기를 입력하세요.", ShadowToast.getTextOfLatestToast());

        Site.save(activity.bsdEdit, "집 앞");
        List<BookmarkVo> bookmarks = BookmarkHelper.getBookmarkList(activity);
        assertEquals(1, bookmarks.size());
        assertEquals("집 앞", bookmarks.get(0).name);
        assertEquals(BookmarkVo.TP_BUSSTOP, bookmarks.get(0).type);
        assertEquals("505780000", bookmarks.get(0).id);
        assertEquals("129.0747635", bookmarks.get(0).busstopLng);
        // Exactly one broadcast, because the refused empty save sent none.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void tappingAnArrivalOpensItsRoute() throws Exception {
        openLoaded();
        Site.row(activity.rvList, 3).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5200100300", intent.getStringExtra("BUS_ID"));
        assertEquals("1003", intent.getStringExtra("BUS_NO"));
    }

    @Test
    public void siteDownGivesTheToast() throws Exception {
        // Called before opening, so the very first lookup already fails.
        Site.down();
        activity = open("129.0747635", "35.179665");
        Site.waitFor(() -> "도착정보를 얻을 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
