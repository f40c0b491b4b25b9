// Stand-in server for what the app reaches over the network and can't be had here: the bus
// information site's pages that helper/BimsHelper scrapes (bus.busan.go.kr, EUC-KR HTML) and the
// short-term forecast API that helper/WeatherHelper reads (apis.data.go.kr, getVilageFcst, JSON).
// Every answer is computed from one data file that the run supplies (stubs/data/sample.txt is a
// sample), read again on each request. The app's URLs stay as written: the JVM's http.proxyHost /
// http.proxyPort point them here.
//
// Data file, one record a line, fields split by '|', '#' starts a comment:
//   stop|<id>|<number or ->|<longitude>|<latitude>|<name>     coordinates may be empty
//   line|<id>|<number>
//   up|<line id>|<stop id>,<stop id>,...                      stops in each direction, in order
//   down|<line id>|<stop id>,...
//   bus|<line id>|<up or down>|<index of its stop>|<car number>
//   fcst|<nx>|<ny>|<hours from the forecast's first hour>|<category>|<value>
//        the first hour is this hour, or the next one when the asked issue came out in this hour
package com.rallevio.busan.bus.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class StandInServer {
    static final Charset EUC_KR = Charset.forName("EUC-KR");
    static final TimeZone KST = TimeZone.getTimeZone("Asia/Seoul");
    /** Minutes a bus takes from one stop to the next. */
    static final int MINUTES_PER_STOP = 2;

    private final HttpServer server;
    private final Path dataFile;

    public StandInServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the server and points this JVM's http proxy at it. */
    public static StandInServer startAsProxy(Path dataFile) throws IOException {
        StandInServer server = new StandInServer(0, dataFile);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Runs the server alone: java ... StandInServer <data file> [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 1 ? Integer.parseInt(args[1]) : 8089, Paths.get(args[0]));
        System.out.println("stand-in server on 127.0.0.1:" + server.getPort());
    }

    // ---------------------------------------------------------------------------------------------
    // data

    static class Stop {
        String id, no, lng, lat, name;
    }

    static class Line {
        String id, no;
        List<List<String>> dirs = new ArrayList<>();   // stop ids: up, then down
        Map<String, String> buses = new HashMap<>();   // "dir:index" -> car number
    }

    final Map<String, Stop> stops = new LinkedHashMap<>();
    final Map<String, Line> lines = new LinkedHashMap<>();
    final List<String[]> forecasts = new ArrayList<>();

    private synchronized void load() throws IOException {
        stops.clear();
        lines.clear();
        forecasts.clear();
        for (String raw : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String row = raw.trim();
            if (row.isEmpty() || row.startsWith("#")) continue;
            String[] f = row.split("\\|", -1);
            switch (f[0]) {
                case "stop":
                    Stop stop = new Stop();
                    stop.id = f[1];
                    stop.no = f[2];
                    stop.lng = f[3];
                    stop.lat = f[4];
                    stop.name = f[5];
                    stops.put(stop.id, stop);
                    break;
                case "line":
                    Line line = new Line();
                    line.id = f[1];
                    line.no = f[2];
                    line.dirs.add(new ArrayList<>());
                    line.dirs.add(new ArrayList<>());
                    lines.put(line.id, line);
                    break;
                case "up":
                case "down":
                    // A line record must come before its up, down and bus records, otherwise
                    // lines.get gives null and the request is answered with 500.
                    for (String id : f[2].split(",")) lines.get(f[1]).dirs.get(dir(f[0])).add(id.trim());
                    break;
                case "bus":
                    lines.get(f[1]).buses.put(dir(f[2]) + ":" + f[3], f[4]);
                    break;
                case "fcst":
                    forecasts.add(f);
                    break;
                default:
                    throw new IOException("unknown record: " + row);
            }
        }
    }

    private static int dir(String name) {
        return "up".equals(name) ? 0 : 1;
    }

    private String stopName(String id) {
        Stop stop = stops.get(id);
        return stop == null ? id : stop.name;
    }

    // ---------------------------------------------------------------------------------------------
    // requests

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery(),
                path.endsWith("getVilageFcst") ? StandardCharsets.UTF_8 : EUC_KR);
        String body;
        String type;
        Charset charset;
        try {
            load();
            if (path.endsWith("/getVilageFcst")) {
                body = forecast(query);
                type = "application/json;charset=UTF-8";
                charset = StandardCharsets.UTF_8;
            } else {
                if (path.endsWith("/busNumbList.asp")) body = lineList(query.getOrDefault("keyword", ""));
                else if (path.endsWith("/stationList.asp")) body = stopList(query.getOrDefault("keyword", ""));
                else if (path.endsWith("/busNumbResult.asp")) body = route(query.get("line_id"));
                else if (path.endsWith("/stationResult.asp")) body = station(query.get("station_id"));
                else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
                    return;
                }
                type = "text/html; charset=euc-kr";
                charset = EUC_KR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type, body.getBytes(charset));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw, Charset charset) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), charset.name()));
        }
        return map;
    }

    private static String page(String content) {
        return "<!DOCTYPE html>\n<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=euc-kr\">"
                + "<title>BIMS</title></head>\n<body>\n" + content + "</body></html>\n";
    }

    /** busNumbList.asp: the lines whose number holds the keyword, with their start - end. */
    String lineList(String keyword) {
        StringBuilder sb = new StringBuilder("<ul class=\"bus_list\">\n");
        for (Line line : lines.values()) {
            if (!line.no.contains(keyword)) continue;
            List<String> up = line.dirs.get(0);
            // Start and end are the first and last stops of the up direction; a stop id with no
            // stop record is shown as the id itself.
            String route = up.isEmpty() ? "" : stopName(up.get(0)) + " - " + stopName(up.get(up.size() - 1));
            sb.append("<li><a href=\"javascript:find_line_info('").append(line.id).append("','").append(line.no).append("');\">")
                    .append("<span class=\"bus_no\">").append(line.no).append("</span>")
                    .append("<span class=\"bus_route\">").append(route).append("</span></a></li>\n");
        }
        return page(sb.append("</ul>\n").toString());
    }

    /** stationList.asp: the stops whose name holds the keyword. */
    String stopList(String keyword) {
        StringBuilder sb = new StringBuilder("<ul class=\"station_list\">\n");
        for (Stop stop : stops.values()) {
            if (!stop.name.contains(keyword)) continue;
            sb.append("<li><a href=\"javascript:search_stationinfo('").append(stop.id).append("','").append(stop.lng)
                    .append("','").append(stop.lat).append("','").append(stop.name).append("','f_stop','")
                    .append(stop.no).append("');\">").append(stop.name)
                    .append(" <span>").append(stop.no).append("</span></a></li>\n");
        }
        return page(sb.append("</ul>\n").toString());
    }

    /** busNumbResult.asp: one ul a direction, a bus's car number at the stop where it is. */
    String route(String lineId) {
        StringBuilder sb = new StringBuilder("<div id=\"tab_wrap\">\n");
        Line line = lines.get(lineId);
        if (line != null) {
            for (int d = 0; d < 2; d++) {
                sb.append("<ul>\n");
                List<String> ids = line.dirs.get(d);
                for (int i = 0; i < ids.size(); i++) {
                    Stop stop = stops.get(ids.get(i));
                    String car = line.buses.get(d + ":" + i);
                    sb.append("<li class=\"").append(car == null ? "none_bcolor" : "bcolor_red").append("\">")
                            .append("<a href=\"javascript:find_station('").append(ids.get(i)).append("');\">")
                            .append(stop == null ? ids.get(i) : stop.name)
                            .append("<span>").append(stop == null ? "-" : stop.no).append("</span>")
                            .append("<div>").append(car == null ? "" : car).append("</div></a></li>\n");
                }
                sb.append("</ul>\n");
            }
        }
        return page(sb.append("</div>\n").toString());
    }

    /**
     * stationResult.asp: the stop's coordinates script and, for each line that stops there, the
     * nearest bus before it in that direction.
     */
    String station(String stationId) {
        StringBuilder sb = new StringBuilder();
        Stop stop = stops.get(stationId);
        if (stop == null) return page("<p>정류소 정보가 없습니다.</p>\n");

        sb.append("<script type=\"text/javascript\">\n$(function() {\n")
                .append("    $(\"#gps_x\").text(").append(stop.lng).append(");\n")
                .append("    $(\"#gps_y\").text(").append(stop.lat).append(");\n")
                .append("});\n</script>\n<ul class=\"arrival_list\">\n");
        for (Line line : lines.values()) {
            for (int d = 0; d < 2; d++) {
                List<String> ids = line.dirs.get(d);
                int at = ids.indexOf(stationId);
                if (at < 0) continue;
                int away = -1;
                // Walks back from the stop to the nearest bus in the same direction. A stop at
                // index 5 with a bus at index 2 gives away 3, shown as "6분" and "3구간 전"; a bus at
                // the stop gives 0. The minutes come only from stop counts, not from live bus
                // positions.
                for (int i = at; i >= 0 && away < 0; i--) {
                    if (line.buses.containsKey(d + ":" + i)) away = at - i;
                }
                sb.append("<li><a href=\"javascript:find_line_info('").append(line.id).append("','").append(line.no).append("');\">")
                        .append("<span class=\"bus_name\">").append(line.no).append("번</span>")
                        .append("<span class=\"bus_time\">").append(away < 0 ? "" : (away * MINUTES_PER_STOP) + "분").append("</span>")
                        .append("<span class=\"stn_arrive\">").append(away < 0 ? "" : away + "구간 전").append("</span>")
                        .append("<span class=\"bus_route\">").append(stopName(ids.get(ids.size() - 1))).append(" 방면</span>")
                        .append("</a></li>\n");
            }
        }
        return page(sb.append("</ul>\n").toString());
    }

    /**
     * getVilageFcst: the grid point's forecast rows after the base time, paged, in the API's JSON
     * envelope; its no-data answer where there are none.
     */
    String forecast(Map<String, String> query) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        format.setTimeZone(KST);
        String base = query.get("base_date") + query.get("base_time");
        int pageNo = Integer.parseInt(query.getOrDefault("pageNo", "1"));
        int numOfRows = Integer.parseInt(query.getOrDefault("numOfRows", "10"));

        Calendar hour = Calendar.getInstance(KST);
        hour.set(Calendar.MINUTE, 0);
        // The first hour is the current hour at minute 0, moved one hour on when that is not after
        // the base. At 14:37 with base 1400, 14:00 is not after 1400, so offset 0 becomes 15:00.
        // Rows at or before the base are dropped below.
        if (format.format(hour.getTime()).compareTo(base) <= 0) hour.add(Calendar.HOUR_OF_DAY, 1);
        List<String> items = new ArrayList<>();
        for (String[] f : forecasts) {
            if (!f[1].equals(query.get("nx")) || !f[2].equals(query.get("ny"))) continue;
            Calendar at = (Calendar) hour.clone();
            at.add(Calendar.HOUR_OF_DAY, Integer.parseInt(f[3]));
            String time = format.format(at.getTime());
            if (time.compareTo(base) <= 0) continue;
            items.add("{\"baseDate\":\"" + query.get("base_date") + "\",\"baseTime\":\"" + query.get("base_time")
                    + "\",\"category\":\"" + f[4] + "\",\"fcstDate\":\"" + time.substring(0, 8) + "\",\"fcstTime\":\""
                    + time.substring(8) + "\",\"fcstValue\":\"" + f[5] + "\",\"nx\":" + f[1] + ",\"ny\":" + f[2] + "}");
        }
        if (items.isEmpty()) {
            return "{\"response\":{\"header\":{\"resultCode\":\"03\",\"resultMsg\":\"NO_DATA\"}}}";
        }
        // Pages are cut from the matching rows. With 15 rows, page 2 of 10 gives rows 10 to 15; a
        // page past the end gives an empty item list that still reports totalCount 15.
        int from = Math.min(items.size(), (pageNo - 1) * numOfRows);
        int to = Math.min(items.size(), from + numOfRows);
        return "{\"response\":{\"header\":{\"resultCode\":\"00\",\"resultMsg\":\"NORMAL_SERVICE\"},"
                + "\"body\":{\"dataType\":\"JSON\",\"items\":{\"item\":[" + String.join(",", items.subList(from, to))
                + "]},\"pageNo\":" + pageNo + ",\"numOfRows\":" + numOfRows + ",\"totalCount\":" + items.size() + "}}}";
    }
}
