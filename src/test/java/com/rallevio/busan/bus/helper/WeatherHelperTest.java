/*
 * Tests WeatherHelper's conversion from longitude and latitude to forecast grid cells. With
 * Site.up answering from the sample data, it also tests how forecast items are grouped into hourly
 * WeatherVo values. Value strings such as precipitation and snow amounts are parsed into numbers
 * and then formatted back for display. An error answer must raise an exception.
 */
package com.rallevio.busan.bus.helper;

import com.rallevio.busan.bus.Site;
import com.rallevio.busan.bus.vo.WeatherVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class WeatherHelperTest {

    @Test
    public void longitudeAndLatitudeFallOnTheForecastGrid() {
        // Two known points pin the projection: the stop used elsewhere in these tests maps to 98,
        // 76.
        WeatherHelper.Grid cityHall = WeatherHelper.calLonLatToGrid(129.0747635, 35.179665);
        assertEquals(98, cityHall.x);
        assertEquals(76, cityHall.y);

        WeatherHelper.Grid seoul = WeatherHelper.calLonLatToGrid(126.9780, 37.5665);
        assertEquals(60, seoul.x);
        assertEquals(127, seoul.y);
    }

    @Test
    public void forecastItemsAreGroupedIntoTheComingHours() throws Exception {
        Site.up();
        ArrayList<WeatherVo> hours = WeatherHelper.getShortWeatherList(98, 76);

        // The loaded list has as many hours as the placeholder list, so the grid swaps them one
        // for one.
        assertEquals(WeatherHelper.getEmptyWeatherList().size(), hours.size());
        int hour = Site.firstForecastHour();
        assertEquals(String.format("%02d00", hour), hours.get(0).time);
        // The second hour follows the first and wraps at midnight through the modulo: a first hour
        // of 23 gives 00.
        assertEquals(String.format("%02d00", (hour + 1) % 24), hours.get(1).time);

        assertEquals("5℃", hours.get(0).getTmp());
        assertEquals(55, hours.get(0).reh, 0);
        assertEquals(0, hours.get(0).sno, 0);          // "0.0cm"
        assertEquals("~1㎜", hours.get(3).getPcp());    // "1mm 미만" while it rains
        assertEquals("1㎜", hours.get(4).getPcp());     // "1.0mm"
        assertEquals(0, hours.get(5).sno, 0);          // "1cm 미만"
        // A range string yields its lower bound, 30, and a value followed by a word yields its
        // number, 50.
        assertEquals(30, WeatherHelper.toValue("30.0~50.0mm"), 0);
        assertEquals(50, WeatherHelper.toValue("50.0mm 이상"), 0);
    }

    @Test
    public void anErrorAnswerThrows() throws Exception {
        Site.up();
        // Grid point 1, 1 gets an error answer from the server, and getShortWeatherList must throw
        // instead of returning placeholders.
        assertThrows(Exception.class, () -> WeatherHelper.getShortWeatherList(1, 1));
    }
}
