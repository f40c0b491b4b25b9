/*
 * Fetches the Busan bus information mobile pages with Jsoup and turns their HTML into value
 * objects. It returns bus lines matching a number, stops matching a name, the stops along a line,
 * a stop's coordinates and the buses due at a stop. Each method builds a query URL, parses the
 * page with the shared timeout, and reads fields from anchor hrefs that call page JavaScript
 * functions, or from inline script text. Every call blocks on the network, and any failure is
 * logged with its stack trace and rethrown, so callers get a result or an exception, never a
 * partial list.
 */
package com.rallevio.busan.bus.helper;

import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.rallevio.busan.bus.vo.ArrivalVo;
import com.rallevio.busan.bus.vo.BusVo;
import com.rallevio.busan.bus.vo.BusstopVo;
import com.rallevio.busan.bus.vo.RouteVo;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class BimsHelper {
    /**
     * Milliseconds passed to every Jsoup.parse call. Because the field is public, static and
     * non-final, changing it affects all later requests.
     */
    public static int timeout = 30000;
    /**
     * 버스조회 결과
     *
     * @param keyword bus number
     */
    public static ArrayList<BusVo> getBusList(String keyword) throws Exception {
        ArrayList<BusVo> arRet = new ArrayList<BusVo>();
        try {
            // The keyword is percent-encoded from its EUC-KR bytes, not UTF-8.
            String url = "http://bus.busan.go.kr/busanBIMS/mobile/webApp/page/busInfo/busNumbList.asp?keyword=" + URLEncoder.encode(keyword, "EUC-KR");

            Document document = Jsoup.parse(new URL(url), timeout);
            Elements elements = document.select("a[href]");

            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                String href = element.attr("href");
                if (href.startsWith("javascript:find_line_info(")) {
                    // The code strips the function prefix and every ");" and then splits on
                    // commas, so find_line_info('A','B'); gives two quoted parts. A value
                    // containing a comma produces more parts, and the length check then skips that
                    // anchor.
                    String[] lineInfos = href.replaceAll("javascript:find_line_info\\(", "").replaceAll("\\);", "").split(",");
                    if (lineInfos.length == 2) {
                        String lineId = lineInfos[0].replaceAll("'", "");
                        String lineName = lineInfos[1].replaceAll("'", "");

                        // An anchor without a .bus_route child makes selectFirst return null and
                        // text() throw, which aborts the whole search through the catch below.
                        String route = element.selectFirst(".bus_route").text();
                        String startPoint = null;
                        String endPoint = null;
                        // indexOf > 0 requires a hyphen after the first character. Text "X - Y"
                        // splits into two trimmed ends; with two hyphens the split gives three
                        // parts, and viaPoint stays null.
                        if (route.indexOf("-") > 0) {
                            String[] routes = route.split("-");
                            if (routes.length == 2) {
                                startPoint = routes[0].trim();
                                endPoint = routes[1].trim();
                            }
                        }

                        String viaPoint = null;
                        if (startPoint != null && endPoint != null) viaPoint = startPoint + " ~ " + endPoint;

                        BusVo vo = new BusVo(lineId, lineName, viaPoint);

                        arRet.add(vo);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("ERR", Log.getStackTraceString(ex));
            throw ex;
        }

        return arRet;
    }

    /**
     * 정류소조회 결과
     *
     * @param keyword bus stop name
     */
    public static ArrayList<BusstopVo> getBusstopList(String keyword) throws Exception {
        ArrayList<BusstopVo> arRet = new ArrayList<BusstopVo>();
        try {
            String url = "http://bus.busan.go.kr/busanBIMS/mobile/webApp/page/busInfo/stationList.asp?keyword=" + URLEncoder.encode(keyword, "EUC-KR");

            Document document = Jsoup.parse(new URL(url), timeout);
            Elements elements = document.select("a[href]");

            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                String href = element.attr("href");
                if (href.startsWith("javascript:search_stationinfo(")) {
                    String[] busstopInfos = href.replaceAll("javascript:search_stationinfo\\(", "").replaceAll("\\);", "").split(",");
                    // Stop links carry six comma-separated arguments; anchors with any other count
                    // are ignored.
                    if (busstopInfos.length == 6) {
                        int idx = 0;
                        // idx walks positions 0 to 3 as id, gpsX, gpsY and name. The constructor
                        // takes them in a different order: id, name, type, gpsX, gpsY.
                        String id = busstopInfos[idx++].replaceAll("'", "");
                        String gpsX = busstopInfos[idx++].replaceAll("'", "");
                        String gpsY = busstopInfos[idx++].replaceAll("'", "");
                        String name = busstopInfos[idx++].replaceAll("'", "");
                        // the fifth field is not used
                        String type = busstopInfos[5].replaceAll("'", "");

                        BusstopVo vo = new BusstopVo(id, name, type, gpsX, gpsY);

                        arRet.add(vo);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("ERR", Log.getStackTraceString(ex));
            throw ex;
        }
        return arRet;
    }

    /**
     * 버스 노선정보 결과
     */
    public static ArrayList<RouteVo> getRouteList(String lineId, String lineName) throws Exception {
        ArrayList<RouteVo> arRet = new ArrayList<RouteVo>();
        try {
            String url = "http://bus.busan.go.kr/busanBIMS/mobile/webApp/page/busInfo/busNumbResult.asp?line_id=" + lineId + "&line_name=" + lineName;
            Log.d("BUSAN", url);

            Document document = Jsoup.parse(new URL(url), timeout);
            // Everything is read inside div#tab_wrap. If that div is absent, tabElements is null
            // and the select below throws into the catch. Each ul forms one group of li stops.
            Element tabElements = document.selectFirst("div#tab_wrap");
            Elements elements = tabElements.select("ul");

            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);

                Elements aElements = element.select("li");

                for (int j = 0; j < aElements.size(); j++) {
                    Element aElement = aElements.get(j);

                    String none_bcolor = aElement.attr("class");
                    int colorValue = Color.LTGRAY;
                    if (none_bcolor != null) {
                        // The li class picks the colour by substring: a class containing _red,
                        // _green or _yellow after its first character gets that fixed colour,
                        // tested in that order. Any other class keeps light grey.
                        if (none_bcolor.indexOf("_red") > 0) {
                            colorValue = Color.parseColor("#d38591");
                        } else if (none_bcolor.indexOf("_green") > 0) {
                            colorValue = Color.parseColor("#86ba9a");
                        } else if (none_bcolor.indexOf("_yellow") > 0) {
                            colorValue = Color.parseColor("#d9b164");
                        }
                    }

                    Element aData = aElement.selectFirst("a[href]");
                    if (aData != null) {
                        String href = aData.attr("href");

                        // Every non-digit is removed, so the id is all the digits in the href
                        // joined together.
                        String id = href.replaceAll("[^0-9]", "");
                        String label = aData.text();
                        String[] labels = label.split(" ");

                        //true - 기점, false - 종점
                        boolean isStart = false;
                        // Only stops in the first ul are marked true; every later group gets
                        // false.
                        if (i == 0) isStart = true;

                        String stationName = "";
                        String sttTime = "";
                        String ediTime = "";
                        String stationCount = "";

                        // The loop walks the anchor's direct children. Node 0, whether text or
                        // element, becomes the station name; a later span supplies the times and a
                        // later div the station count. For span text "a b c", sttTime is "a",
                        // ediTime is "b" and "c" is ignored; a one-token span leaves ediTime
                        // empty.
                        for (int k = 0; k < aData.childNodeSize(); k++) {
                            String tagName = null;
                            String text = null;
                            Node node = aData.childNode(k);
                            if (node instanceof TextNode) {
                                text = ((TextNode) node).text();
                                tagName = "";
                            } else if (node instanceof Element) {
                                Element element2 = (Element) node;
                                tagName = element2.tagName();
                                text = element2.text();
                            }
                            if (tagName != null && text != null) {
                                tagName = tagName.trim();
                                text = text.trim();

                                if (k == 0) {
                                    stationName = text;
                                } else if ("span".equals(tagName)) {
                                    String[] datas = text.split(" ");
                                    for (int m = 0; m < datas.length; m++) {
                                        if (m == 0) {
                                            sttTime = datas[m];
                                        } else if (m == 1) {
                                            ediTime = datas[m];
                                        }
                                    }
                                } else if ("div".equals(tagName)) {
                                    stationCount = text;
                                }
                            }
                        }

                        RouteVo vo = new RouteVo(id, stationName, sttTime, ediTime, stationCount, colorValue, isStart);

                        arRet.add(vo);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("ERR", Log.getStackTraceString(ex));
            throw ex;
        }

        return arRet;
    }

    /**
     * Returns location of specified bus stop.
     */
    public static LatLng getBusstopLocation(String stationId, String searchType) throws Exception {
        LatLng locationRet = null;

        try {
            // Requests the same stop result page as getArrivalList, but reads only its inline
            // scripts.
            String url = "http://bus.busan.go.kr/busanBIMS/mobile/webApp/page/busInfo/stationResult.asp?station_id=" + stationId + "&search_type=" + searchType;
            Log.d("BUSAN", url);

            Document document = Jsoup.parse(new URL(url), timeout);
            Elements elements = document.select("script");

            String gpsX = null;
            String gpsY = null;
            for (int i = 0; i < elements.size(); i++) {
                String html = elements.get(i).html();
                // Only the first script mentioning both selectors after its first character is
                // scanned, line by line; the break skips the remaining scripts.
                if (html.indexOf("#gps_x") > 0 && html.indexOf("#gps_y") > 0) {
                    String[] data = html.split("\n");
                    for (int j = 0; j < data.length; j++) {
                        String text = data[j];
                        if (text.indexOf("#gps_x") > 0) {
                            // Removing each ")" together with the character after it drops any dot
                            // that follows a closing parenthesis. The filter below then keeps only
                            // the number's own digits and decimal point.
                            text = text.replaceAll("\\).", "");
                            gpsX = text.replaceAll("[^0-9.]", "");
                        } else if (text.indexOf("#gps_y") > 0) {
                            text = text.replaceAll("\\).", "");
                            gpsY = text.replaceAll("[^0-9.]", "");
                        }
                    }
                    break;
                }
            }

            // gps_y becomes latitude and gps_x longitude. If no script matched, a value is still
            // null and parseDouble throws NullPointerException, which is logged and rethrown like
            // any other failure.
            locationRet = new LatLng(Double.parseDouble(gpsY), Double.parseDouble(gpsX));
        } catch (Exception ex) {
            Log.e("ERR", Log.getStackTraceString(ex));
            throw ex;
        }

        return locationRet;
    }

    /**
     * Returns a list of buses to arrive in the specified bus stop.
     */
    public static ArrayList<ArrivalVo> getArrivalList(String stationId, String searchType) throws Exception {
        ArrayList<ArrivalVo> arRet = new ArrayList<ArrivalVo>();
        try {
            String url = "http://bus.busan.go.kr/busanBIMS/mobile/webApp/page/busInfo/stationResult.asp?station_id=" + stationId + "&search_type=" + searchType;
            Log.d("BUSAN", url);

            Document document = Jsoup.parse(new URL(url), timeout);
            Elements elements = document.select("a[href]");

            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                String href = element.attr("href");
                if (href.startsWith("javascript:find_line_info(")) {
                    String[] lineInfos = href.replaceAll("javascript:find_line_info\\(", "").replaceAll("\\);", "").split(",");
                    if (lineInfos.length == 2) {
                        String lineId = lineInfos[0].replaceAll("'", "");

                        String busNo = element.selectFirst(".bus_name").text();
                        // Removes the 번 counter suffix so only the bus number remains.
                        busNo = busNo.replaceAll("번", "");

                        // All digits in the text are joined, and text with no digits becomes null.
                        // A text holding two numbers, such as "1 h 5 min", yields "15".
                        String min1 = element.selectFirst(".bus_time").text().replaceAll("[^0-9]", "");
                        if ("".equals(min1)) min1 = null;

                        String min2 = element.selectFirst(".stn_arrive").text().replaceAll("[^0-9]", "");
                        if ("".equals(min2)) min2 = null;

                        String route = element.selectFirst(".bus_route").text();

                        // searchType from the query is stored with each arrival, so the result
                        // keeps the stop type it was fetched with.
                        ArrivalVo vo = new ArrivalVo(lineId, busNo, route, searchType, min1, min2);

                        arRet.add(vo);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("ERR", Log.getStackTraceString(ex));
            throw ex;
        }

        return arRet;
    }
}
