/*
 * Robolectric tests of the bus-line search screen, run against the bus site that Site controls.
 * Each test starts MainActivity after two lines are stored as recent results, then searches by
 * typing into the box and clicking the search icon. Results arrive asynchronously, so the tests
 * poll with Site.waitFor before checking the adapter, the rows, the started intent or the recent
 * list.
 */
package com.rallevio.busan.bus.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevio.busan.bus.MainActivity;
import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.RouteActivity;
import com.rallevio.busan.bus.Site;
import com.rallevio.busan.bus.helper.RecentResultHelper;
import com.rallevio.busan.bus.vo.BusVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusFragmentTest {
    MainActivity activity;
    BusFragment bus;
    View view;

    @Before
    public void setUp() throws Exception {
        Site.up();
        RecentResultHelper.addBus(RuntimeEnvironment.getApplication(), new BusVo("5200041000", "41", "서면 ~ 연산동"));
        RecentResultHelper.addBus(RuntimeEnvironment.getApplication(), new BusVo("5200010000", "10", "부전시장 ~ 연산교차로"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bus = Site.fragment(activity, BusFragment.class);
        view = bus.getView();
    }

    @After
    public void tearDown() throws Exception {
        // This puts the site back up after siteDownGivesTheToast takes it down, so no later test
        // runs with the site down.
        Site.up();
    }

    /**
     * This does not wait; a caller that needs results polls afterwards with Site.waitFor.
     */
    private void search(String keyword) {
        ((EditText) view.findViewById(R.id.et_search)).setText(keyword);
        view.findViewById(R.id.iv_search).performClick();
    }

    @Test
    public void keywordListsMatchingRoutesWithStartAndEnd() throws Exception {
        search("10");
        // The wait is on ll_msg, not the item count, because the recent list already holds 2 items
        // and the "10" results also number 2, so the count cannot tell them apart.
        Site.waitFor(() -> view.findViewById(R.id.ll_msg).getVisibility() == View.GONE);

        assertEquals(2, bus.adapter.getItemCount());
        View row = Site.row(view.findViewById(R.id.rv_list), 0);
        assertEquals("1003", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("서면 ~ 해운대해수욕장", ((TextView) row.findViewById(R.id.tv_route)).getText().toString());
        assertEquals("10", bus.adapter.getItem(1).no);
    }

    @Test
    public void emptyKeywordToastsAndDoesNotSearch() {
        search("");

        assertEquals("버스노선을 입력 후 검색하세요.", ShadowToast.getTextOfLatestToast());
        // The empty keyword must stop before any dialog opens, and the message block stays up over
        // the recent list.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_msg).getVisibility());
    }

    @Test
    public void recentRoutesShowAtStartAndAgainWhenTheBoxIsCleared() throws Exception {
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_msg).getVisibility());
        // The recent list is shown at start with the latest addition first.
        assertEquals("10", bus.adapter.getItem(0).no);
        assertEquals(2, bus.adapter.getItemCount());

        search("1003");
        // The "1003" search has a single row while the recent list has two, so a count of 1 shows
        // the results are in.
        Site.waitFor(() -> bus.adapter.getItemCount() == 1);
        view.findViewById(R.id.iv_clear_text).performClick();

        assertEquals("", ((EditText) view.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_msg).getVisibility());
        // Clearing the box empties the text and brings the two recent lines back with the message
        // shown.
        assertEquals(2, bus.adapter.getItemCount());
    }

    @Test
    public void tappingARouteOpensItAndMovesItToTheTopOfTheRecentList() throws Exception {
        search("41");
        Site.waitFor(() -> view.findViewById(R.id.ll_msg).getVisibility() == View.GONE);
        Site.row(view.findViewById(R.id.rv_list), 0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5200041000", intent.getStringExtra("BUS_ID"));
        assertEquals("41", intent.getStringExtra("BUS_NO"));
        assertEquals("서면 ~ 연산동", intent.getStringExtra("BUS_ROUTE"));

        List<BusVo> recent = RecentResultHelper.getBusList(activity);
        assertEquals(2, recent.size());
        assertEquals("41", recent.get(0).no);
        assertEquals("10", recent.get(1).no);
    }

    @Test
    public void tappingARowAsTheBoxIsClearedDoesNothing() throws Exception {
        search("41");
        Site.waitFor(() -> view.findViewById(R.id.ll_msg).getVisibility() == View.GONE);
        // The row is taken before clearing. Once the box is cleared, the adapter holds the recent
        // list again, and a click on this old row must not open RouteActivity or reorder recents
        // (10 stays first).
        View row = Site.row(view.findViewById(R.id.rv_list), 0);
        view.findViewById(R.id.iv_clear_text).performClick();

        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("10", RecentResultHelper.getBusList(activity).get(0).no);
    }

    @Test
    public void siteDownGivesTheToast() throws Exception {
        Site.down();
        search("41");
        // The failure comes back asynchronously, so the test waits for the toast text itself, and
        // no result replaces the message block.
        Site.waitFor(() -> "버스정보를 얻을 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_msg).getVisibility());
    }
}
