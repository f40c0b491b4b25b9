/*
 * Tests RouteTabActivity, which shows the same route in a RouteFragment inside a tabbed screen.
 * setUp opens it with the bus extras and finds the fragment, and stops() counts the rows in the
 * fragment's RecyclerView. The tests check the toolbar title and subtitle, a refresh that fails
 * after Site.down, and that a bookmark is saved with the raw bus number plus one widget broadcast.
 */
package com.rallevio.busan.bus;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.ui.bus.RouteFragment;
import com.rallevio.busan.bus.vo.BookmarkVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteTabActivityTest {
    RouteTabActivity activity;
    RouteFragment route;

    @Before
    public void setUp() throws Exception {
        Site.up();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteTabActivity.class);
        intent.putExtra("BUS_ID", "5200041000");
        intent.putExtra("BUS_NO", "41");
        intent.putExtra("BUS_ROUTE", "서면 ~ 연산동");
        activity = Robolectric.buildActivity(RouteTabActivity.class, intent).setup().get();
        // The fragment is found among the activity's support fragments; the test fails if no
        // RouteFragment is attached.
        route = Site.fragment(activity, RouteFragment.class);
    }

    private int stops() {
        return route.getView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_list).getAdapter().getItemCount();
    }

    @Test
    public void opensWithTheNumberAndRouteAndListsTheStops() throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Unlike RouteActivity, the title carries a suffix after the number, and the route goes in
        // the subtitle.
        assertEquals("41번", toolbar.getTitle().toString());
        assertEquals("서면 ~ 연산동", toolbar.getSubtitle().toString());

        Site.waitFor(() -> stops() == 12);
        assertEquals("서면", RouteActivityTest.text(Site.row(route.getView().findViewById(R.id.rv_list), 0), R.id.tv_busstop_name));
    }

    @Test
    public void refreshOnTheRouteTabLoadsTheStopsAgain() throws Exception {
        Site.waitFor(() -> stops() == 12);
        // The proxy is broken only after the first load finished, so the refresh is what fails and
        // shows the toast.
        Site.down();
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        Site.waitFor(() -> "버스노선를 얻을 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // There is no tearDown in this class, so the proxy is restored inside the test.
        Site.up();
    }

    @Test
    public void bookmarkSavesTheRawNumberAndTellsTheWidget() {
        shadowOf(activity).clickMenuItem(R.id.menu_bookmark);
        EditText name = activity.bsdEdit.findViewById(R.id.et_edit_name);
        // The sheet is prefilled with the title text, suffix included.
        assertEquals("41번", name.getText().toString());

        Site.save(activity.bsdEdit, "");
        assertEquals("즐겨찾기를 입력하세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(BookmarkHelper.getBookmarkList(activity).isEmpty());

        Site.save(activity.bsdEdit, "41번");
        BookmarkVo saved = BookmarkHelper.getBookmarkList(activity).get(0);
        assertEquals("41번", saved.name);
        // The stored bus number comes from the BUS_NO extra without the suffix, whatever name the
        // user chose.
        assertEquals("41", saved.busNo);
        // Only one broadcast: the rejected empty save sent none.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
