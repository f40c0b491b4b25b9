/*
 * Tests the bookmark tab of MainActivity. setUp stores a bus bookmark and a stop bookmark, then
 * start() builds the activity and finds BookmarkFragment and its list. The tests check
 * newest-first rows and the screen each row opens, reloading when the activity comes back to the
 * front, and rename, reorder and delete persisting across a fresh start. start() is called again
 * to stand for the app starting anew.
 */
package com.rallevio.busan.bus.ui.main;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevio.busan.bus.ArrivalActivity;
import com.rallevio.busan.bus.MainActivity;
import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.RouteActivity;
import com.rallevio.busan.bus.Site;
import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.view.ItemTouchHelperCallback;
import com.rallevio.busan.bus.vo.BookmarkVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest {
    Application app;
    ActivityController<MainActivity> controller;
    BookmarkFragment bookmarks;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BookmarkHelper.addBookmark(app, BookmarkVo.getInstanceForBus("출근", "5200041000", "41", "서면 ~ 연산동"));
        BookmarkHelper.addBookmark(app, BookmarkVo.getInstanceForBusstop("집 앞", "505780000", "부산시청", "13001", "129.0747635", "35.179665", "f_stop"));
        // The bookmarks are stored before the activity is built, so the first load of the fragment
        // already lists both.
        start();
    }

    /**
     * Builds a new MainActivity each call; calling it again reads the stored bookmarks from
     * scratch.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        bookmarks = Site.fragment(controller.get(), BookmarkFragment.class);
        list = bookmarks.getView().findViewById(R.id.rv_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBookmarksNewestFirstAndOpensEach() throws Exception {
        View stop = Site.row(list, 0);
        assertEquals("집 앞", text(stop, R.id.tv_name));
        assertEquals("부산시청 (13001)", text(stop, R.id.tv_desc));
        // A bus bookmark's description joins the bus number and route in parentheses.
        assertEquals("41 (서면 ~ 연산동)", text(Site.row(list, 1), R.id.tv_desc));

        stop.performClick();
        // The intent is read right after the click without waiting, so opening a bookmark needs no
        // network step.
        Intent arrival = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ArrivalActivity.class.getName(), arrival.getComponent().getClassName());
        assertEquals("505780000", arrival.getStringExtra("BUSSTOP_ID"));
        assertEquals("129.0747635", arrival.getStringExtra("BUSSTOP_LNG"));
        assertEquals("f_stop", arrival.getStringExtra("SEARCH_TYPE"));

        Site.row(list, 1).performClick();
        Intent route = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("5200041000", route.getStringExtra("BUS_ID"));
        assertEquals("41", route.getStringExtra("BUS_NO"));
    }

    @Test
    public void bookmarksMadeOnOtherScreensShowWhenTheTabComesBack() {
        // The new bookmark is stored while the activity is stopped; resuming must reload the list,
        // otherwise the count would stay at two.
        controller.pause().stop();
        BookmarkHelper.addBookmark(app, BookmarkVo.getInstanceForBus("퇴근", "5200100300", "1003", "서면 ~ 해운대해수욕장"));
        controller.restart().resume();

        assertEquals(3, bookmarks.adapter.getItemCount());
        assertEquals("퇴근", bookmarks.adapter.getItem(0).name);
    }

    @Test
    public void renameReorderAndDeleteLastAfterTheAppStartsAgain() throws Exception {
        // The edit icon opens the sheet prefilled with the current name.
        Site.row(list, 0).findViewById(R.id.iv_edit).performClick();
        EditText name = bookmarks.bsdEdit.findViewById(R.id.et_edit_name);
        assertEquals("집 앞", name.getText().toString());
        Site.save(bookmarks.bsdEdit, "");
        assertEquals("즐겨찾기를 입력하세요.", ShadowToast.getTextOfLatestToast());
        Site.save(bookmarks.bsdEdit, "우리집");

        // The callback is built directly on the fragment's adapter and driven by hand instead of
        // by touch gestures.
        ItemTouchHelperCallback touch = new ItemTouchHelperCallback(bookmarks.adapter);
        RecyclerView.ViewHolder home = list.getChildViewHolder(Site.row(list, 0));
        RecyclerView.ViewHolder work = list.getChildViewHolder(Site.row(list, 1));
        // Moving the renamed stop onto the bus row swaps their places, putting the bus bookmark
        // first.
        touch.onMove(list, home, work);
        // Swiping the bus bookmark deletes it, so only the renamed stop remains.
        touch.onSwiped(work, ItemTouchHelper.START);
        // Three widget broadcasts are expected, one for each of the rename, the move and the
        // delete; the rejected empty save sends none.
        assertEquals(3, shadowOf(app).getBroadcastIntents().size());

        // A fresh start must show the same single, renamed bookmark, which shows the changes were
        // stored.
        start();
        List<BookmarkVo> saved = BookmarkHelper.getBookmarkList(app);
        assertEquals(1, saved.size());
        assertEquals(1, bookmarks.adapter.getItemCount());
        assertEquals("우리집", text(Site.row(list, 0), R.id.tv_name));
    }
}
