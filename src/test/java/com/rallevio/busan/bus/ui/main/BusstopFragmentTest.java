/*
 * Robolectric tests of the bus-stop search screen, which is the third tab of MainActivity. setUp
 * selects that tab before looking up the fragment. The search helper types a keyword, clicks the
 * search icon and, for a non-empty keyword, waits until the message block hides, which is how the
 * tests know results have arrived. The tests then check the rows, the ArrivalActivity intent and
 * the recent stops.
 */
package com.rallevio.busan.bus.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.rallevio.busan.bus.ArrivalActivity;
import com.rallevio.busan.bus.MainActivity;
import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.Site;
import com.rallevio.busan.bus.helper.RecentResultHelper;
import com.rallevio.busan.bus.vo.ArrivalVo;
import com.rallevio.busan.bus.vo.BusstopVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusstopFragmentTest {
    MainActivity activity;
    BusstopFragment busstop;
    View view;

    @Before
    public void setUp() throws Exception {
        Site.up();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        Site.idle(100);
        busstop = Site.fragment(activity, BusstopFragment.class);
        view = busstop.getView();
    }

    private void search(String keyword) throws Exception {
        ((EditText) view.findViewById(R.id.et_search)).setText(keyword);
        view.findViewById(R.id.iv_search).performClick();
        // An empty keyword starts no search and leaves ll_msg visible, so waiting for it to hide
        // would never be satisfied.
        if (!keyword.isEmpty()) Site.waitFor(() -> view.findViewById(R.id.ll_msg).getVisibility() == View.GONE);
    }

    @Test
    public void keywordListsStopsWithTheirNumbersNumberlessLast() throws Exception {
        search("서면");

        // "서면" matches two stops: the numbered one (05711) comes first and the one without a
        // number, shown as "-", comes last.
        assertEquals(2, busstop.adapter.getItemCount());
        View first = Site.row(view.findViewById(R.id.rv_list), 0);
        assertEquals("서면", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("05711", ((TextView) first.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("-", busstop.adapter.getItem(1).no);
    }

    @Test
    public void emptyKeywordToastsAndDoesNotSearch() throws Exception {
        search("");

        assertEquals("정류소를 입력 후 검색하세요.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aKeyboardActionOtherThanDoneLeavesTheScreenRunning() throws Exception {
        EditText box = view.findViewById(R.id.et_search);
        box.setText("서면");
        // IME_ACTION_SEARCH is used instead of DONE; the screen must not search on it, so the
        // message block is still visible after idling.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Site.idle(100);

        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_msg).getVisibility());
    }

    @Test
    public void tappingAStopOpensItsArrivalsAndPutsItFirstInTheRecentStops() throws Exception {
        // A different stop is stored first, so the recent list holds one entry before the tap and
        // two after it, with the tapped stop at index 0.
        RecentResultHelper.addBusstop(activity, new BusstopVo("505790000", "시청역", "13002", "129.0762", "35.1751"));
        search("부산시청");
        Site.row(view.findViewById(R.id.rv_list), 0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArrivalActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the tapped row's id, name, number and coordinates as the search
        // returned them, together with the search type for a stop.
        assertEquals("505780000", intent.getStringExtra("BUSSTOP_ID"));
        assertEquals("부산시청", intent.getStringExtra("BUSSTOP_NAME"));
        assertEquals("13001", intent.getStringExtra("BUSSTOP_NO"));
        assertEquals("129.0747635", intent.getStringExtra("BUSSTOP_LNG"));
        assertEquals("35.179665", intent.getStringExtra("BUSSTOP_LAT"));
        assertEquals(ArrivalVo.SEARCH_TP_BUSSTOP, intent.getStringExtra("SEARCH_TYPE"));

        assertEquals("505780000", RecentResultHelper.getBusstopList(activity).get(0).id);
        assertEquals(2, RecentResultHelper.getBusstopList(activity).size());
    }
}
