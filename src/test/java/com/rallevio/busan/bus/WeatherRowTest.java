/*
 * Tests the six-cell weather row of ArrivalActivity. It shows placeholders until the forecast for
 * the stop's coordinates has loaded. Then the cells show the coming hours with coloured
 * temperatures, and tapping a cell opens a detail dialog. For a stop whose grid point has no data
 * the placeholders stay and clicks do nothing. Activities are built with
 * ArrivalActivityTest.intent and read through the GridView held in row.
 */
package com.rallevio.busan.bus;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallevio.busan.bus.vo.WeatherVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeatherRowTest {
    GridView row;

    @Before
    public void setUp() throws Exception {
        Site.up();
    }

    private ActivityController<ArrivalActivity> controller(String lng, String lat) {
        return Robolectric.buildActivity(ArrivalActivity.class, ArrivalActivityTest.intent(lng, lat));
    }

    /**
     * True only when every item is an empty WeatherVo and there are exactly six of them; any
     * loaded hour makes it false.
     */
    private boolean placeholders() {
        for (int i = 0; i < row.getCount(); i++) {
            if (!((WeatherVo) row.getItemAtPosition(i)).isEmpty) return false;
        }
        return row.getCount() == 6;
    }

    private View cell(int position) {
        // Passing a null convertView makes the adapter build a fresh cell on each call, so the
        // view reflects the current data.
        return row.getAdapter().getView(position, null, row);
    }

    @Test
    public void placeholdersThenTheComingHoursWithTheirColours() throws Exception {
        ActivityController<ArrivalActivity> controller = controller("129.0747635", "35.179665");
        // Only create has run, so the grid must already hold the six placeholders before any
        // loading begins.
        row = controller.create().get().findViewById(R.id.gv_weather);
        assertTrue(placeholders());

        controller.start().resume().visible();
        // start and resume start the forecast load; the test waits until real hours replace the
        // placeholders.
        Site.waitFor(() -> !placeholders());

        // Site.firstForecastHour moves to the next hour once this hour's forecast issue is out,
        // which is how the first cell's time label is derived.
        int hour = Site.firstForecastHour();
        assertEquals(String.format("%02d시", hour), ((TextView) cell(0).findViewById(R.id.tv_time)).getText().toString());
        TextView first = cell(0).findViewById(R.id.tv_temp);
        assertEquals("5℃", first.getText().toString());
        // The sample temperatures for cells 0, 1 and 3 give three different text colours.
        assertEquals(Color.parseColor("#555555"), first.getCurrentTextColor());
        assertEquals(Color.parseColor("#C71585"), ((TextView) cell(1).findViewById(R.id.tv_temp)).getCurrentTextColor());
        assertEquals(Color.parseColor("#1E90FF"), ((TextView) cell(3).findViewById(R.id.tv_temp)).getCurrentTextColor());
    }

    @Test
    public void tappingAnHourOpensItsForecast() throws Exception {
        row = controller("129.0747635", "35.179665").setup().get().findViewById(R.id.gv_weather);
        Site.waitFor(() -> !placeholders());

        row.performItemClick(cell(1), 1, 0);
        // One second of idling lets the dialog open before it is read.
        Site.idle(1000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("6℃", ((TextView) dialog.findViewById(R.id.tv_temp)).getText().toString());
        assertEquals("0㎜", ((TextView) dialog.findViewById(R.id.tv_pcp)).getText().toString());
        assertEquals("0㎝", ((TextView) dialog.findViewById(R.id.tv_sno)).getText().toString());
        assertEquals("60%", ((TextView) dialog.findViewById(R.id.tv_reh)).getText().toString());
        assertEquals("3.4㎧", ((TextView) dialog.findViewById(R.id.tv_wsd)).getText().toString());
        // The wind arrow is rotated by 290 degrees for this hour, with a tolerance of 0.01.
        assertEquals(290f, dialog.findViewById(R.id.iv_wind).getRotation(), 0.01f);
    }

    @Test
    public void whenTheServiceFailsThePlaceholdersStayAndDoNothing() throws Exception {
        // 서면: a stop whose grid point the forecast has no data for
        ArrivalActivity activity = controller("129.0591", "35.1578").setup().get();
        row = activity.findViewById(R.id.gv_weather);
        // Arrivals load first; the extra idle then gives the failing forecast call time to finish.
        Site.waitFor(() -> activity.adapter.getItemCount() == 4);
        Site.idle(1000);

        assertTrue(placeholders());
        // A placeholder cell opens no detail dialog.
        row.performItemClick(cell(0), 0, 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
