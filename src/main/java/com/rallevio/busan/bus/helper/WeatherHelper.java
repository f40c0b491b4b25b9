package com.rallevio.busan.bus.helper;

import android.util.Log;

import com.rallevio.busan.bus.vo.WeatherVo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Short-term forecast of the Korea Meteorological Administration (getVilageFcst of
 * VilageFcstInfoService_2.0) for the forecast grid point of a location. Each call does a blocking
 * network fetch, so it must run off the main thread.
 */
public class WeatherHelper {

    /**
     * Number of forecast cells the arrival screen shows, one hour each.
     */
    public static final int WEATHER_COUNT = 6;

    /**
     * The service key of the forecast API, in its URL-encoded form. The project holds none: it is
     * set with the system property weather.serviceKey.
     */
    public static String serviceKey = System.getProperty("weather.serviceKey", "");

    static final TimeZone KST = TimeZone.getTimeZone("Asia/Seoul");

    /**
     * A point of the 5 km forecast grid.
     */
    public static class Grid {
        public int x;
        public int y;
    }

    /**
     * Placeholder cells shown until the forecast arrives.
     */
    public static ArrayList<WeatherVo> getEmptyWeatherList() {
        ArrayList<WeatherVo> arRet = new ArrayList<WeatherVo>();
        for (int i = 0; i < WEATHER_COUNT; i++) {
            arRet.add(new WeatherVo());
        }
        return arRet;
    }

    /**
     * Longitude and latitude to the forecast grid: the Lambert conformal conic projection that the
     * forecast service publishes (standard parallels 30 and 60, origin 126E 38N at grid 43, 136).
     */
    public static Grid calLonLatToGrid(double lng, double lat) {
        double RE = 6371.00877; // 지구 반경(km)
        double GRID = 5.0;      // 격자 간격(km)
        double SLAT1 = 30.0;    // 투영 위도1(degree)
        double SLAT2 = 60.0;    // 투영 위도2(degree)
        double OLON = 126.0;    // 기준점 경도(degree)
        double OLAT = 38.0;     // 기준점 위도(degree)
        double XO = 43;         // 기준점 X좌표(GRID)
        double YO = 136;        // 기준점 Y좌표(GRID)

        double DEGRAD = Math.PI / 180.0;
        double re = RE / GRID;
        double slat1 = SLAT1 * DEGRAD;
        double slat2 = SLAT2 * DEGRAD;
        double olon = OLON * DEGRAD;
        double olat = OLAT * DEGRAD;

        double sn = Math.tan(Math.PI * 0.25 + slat2 * 0.5) / Math.tan(Math.PI * 0.25 + slat1 * 0.5);
        sn = Math.log(Math.cos(slat1) / Math.cos(slat2)) / Math.log(sn);
        double sf = Math.tan(Math.PI * 0.25 + slat1 * 0.5);
        sf = Math.pow(sf, sn) * Math.cos(slat1) / sn;
        double ro = Math.tan(Math.PI * 0.25 + olat * 0.5);
        ro = re * sf / Math.pow(ro, sn);

        double ra = Math.tan(Math.PI * 0.25 + lat * DEGRAD * 0.5);
        ra = re * sf / Math.pow(ra, sn);
        double theta = lng * DEGRAD - olon;
        if (theta > Math.PI) theta -= 2.0 * Math.PI;
        if (theta < -Math.PI) theta += 2.0 * Math.PI;
        theta *= sn;

        Grid grid = new Grid();
        grid.x = (int) Math.floor(ra * Math.sin(theta) + XO + 0.5);
        grid.y = (int) Math.floor(ro - ra * Math.cos(theta) + YO + 0.5);
        return grid;
    }

    /**
     * The coming hours of the latest issued forecast at grid point x, y, as many as the
     * placeholders. Throws when the service answers an error.
     */
    public static ArrayList<WeatherVo> getShortWeatherList(int x, int y) throws Exception {
        // 발표시각: 02, 05, 08, 11, 14, 17, 20, 23시, each served from ten minutes past
        Calendar base = Calendar.getInstance(KST);
        base.add(Calendar.MINUTE, -10);
        int hour = base.get(Calendar.HOUR_OF_DAY);
        if (hour < 2) {
            base.add(Calendar.DATE, -1);
            hour = 23;
        } else {
            hour = hour - (hour - 2) % 3;
        }
        base.set(Calendar.HOUR_OF_DAY, hour);
        base.set(Calendar.MINUTE, 0);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm");
        dateFormat.setTimeZone(KST);
        timeFormat.setTimeZone(KST);

        String url = "http://apis.data.go.kr/1360000/VilageFcstInfoService_2.0/getVilageFcst"
                + "?serviceKey=" + serviceKey + "&pageNo=1&numOfRows=1000&dataType=JSON"
                + "&base_date=" + dateFormat.format(base.getTime()) + "&base_time=" + timeFormat.format(base.getTime())
                + "&nx=" + x + "&ny=" + y;
        Log.d("WEATHER", url);

        JSONObject response = new JSONObject(read(url)).getJSONObject("response");
        JSONObject header = response.getJSONObject("header");
        if (!"00".equals(header.getString("resultCode"))) {
            throw new Exception("forecast: " + header.getString("resultCode") + " " + header.optString("resultMsg"));
        }

        // 예보시각별 묶음, in time order
        TreeMap<String, WeatherVo> weatherMap = new TreeMap<String, WeatherVo>();
        JSONArray items = response.getJSONObject("body").getJSONObject("items").getJSONArray("item");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String fcstDate = item.getString("fcstDate");
            String fcstTime = item.getString("fcstTime");

            WeatherVo vo = weatherMap.get(fcstDate + fcstTime);
            if (vo == null) {
                vo = new WeatherVo(fcstDate, fcstTime);
                weatherMap.put(fcstDate + fcstTime, vo);
            }
            vo.setValue(item.getString("category"), toValue(item.getString("fcstValue")));
        }

        // 현재 시각부터
        Calendar now = Calendar.getInstance(KST);
        String nowKey = dateFormat.format(now.getTime()) + String.format("%02d00", now.get(Calendar.HOUR_OF_DAY));

        ArrayList<WeatherVo> arRet = new ArrayList<WeatherVo>();
        for (Map.Entry<String, WeatherVo> entry : weatherMap.tailMap(nowKey).entrySet()) {
            if (arRet.size() == WEATHER_COUNT) break;
            arRet.add(entry.getValue());
        }
        return arRet;
    }

    /**
     * A forecast value as a number. The service writes some as text: "강수없음" and "적설없음" are 0,
     * so is "1mm 미만"; otherwise the first number in the text counts ("30.0~50.0mm" is 30).
     */
    static double toValue(String text) {
        if (text.contains("없음") || text.contains("미만")) return 0;

        Matcher matcher = Pattern.compile("-?[0-9]+(\\.[0-9]+)?").matcher(text);
        return matcher.find() ? Double.parseDouble(matcher.group()) : 0;
    }

    private static String read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(BimsHelper.timeout);
        connection.setReadTimeout(BimsHelper.timeout);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
