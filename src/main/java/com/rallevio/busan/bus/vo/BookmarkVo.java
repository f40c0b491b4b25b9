/*
 * Saved bookmark that is either a bus or a bus stop, told apart by type, with a shared id and name
 * plus fields for each kind. The two factories set type and only their own kind's fields, leaving
 * the other kind's fields null. toJObject and getInstanceForJSON convert to and from a flat JSON
 * object with one key per field, and the widget reads type to pick a row's icon, text and click
 * target.
 */
package com.rallevio.busan.bus.vo;

import org.json.JSONObject;

public class BookmarkVo {
    /**
     * The widget factory compares type to TP_BUS and draws every other value as a bus stop row.
     */
    public static String TP_BUS = "BUS";
    public static String TP_BUSSTOP = "BUSSTOP";

    public String type;
    public String id;
    public String name;

    // for bus
    public String busNo;
    public String busRoute;

    // for busstop
    public String busstopName;
    public String busstopNo;
    public String busstopLng;
    public String busstopLat;
    public String busstopSearchType;


    public static BookmarkVo getInstanceForBus(String name, String id, String busNo, String busRoute) {
        BookmarkVo item = new BookmarkVo();
        item.type = TP_BUS;

        item.name = name;
        item.id = id;
        item.busNo = busNo;
        item.busRoute = busRoute;

        return item;
    }

    public static BookmarkVo getInstanceForBusstop(String name, String id, String busstopName, String busstopNo, String busstopLng, String busstopLat, String busstopSearchType) {
        BookmarkVo item = new BookmarkVo();
        item.type = TP_BUSSTOP;

        item.name = name;
        item.id = id;
        item.busstopName = busstopName;
        item.busstopNo = busstopNo;
        item.busstopLng = busstopLng;
        item.busstopLat = busstopLat;
        item.busstopSearchType = busstopSearchType;

        return item;
    }

    /**
     * Each key is copied only if present, so absent keys leave fields null; any exception while
     * reading discards the whole object and returns null, so callers must check for null.
     */
    public static BookmarkVo getInstanceForJSON(JSONObject jsonObject) {
        BookmarkVo item = new BookmarkVo();
        try {
            if (jsonObject.has("name")) item.name = jsonObject.getString("name");
            if (jsonObject.has("type")) item.type = jsonObject.getString("type");
            if (jsonObject.has("id")) item.id = jsonObject.getString("id");

            // for bus
            if (jsonObject.has("busNo")) item.busNo = jsonObject.getString("busNo");
            if (jsonObject.has("busRoute")) item.busRoute = jsonObject.getString("busRoute");

            // for busstop
            if (jsonObject.has("busstopName")) item.busstopName = jsonObject.getString("busstopName");
            if (jsonObject.has("busstopNo")) item.busstopNo = jsonObject.getString("busstopNo");
            if (jsonObject.has("busstopLng")) item.busstopLng = jsonObject.getString("busstopLng");
            if (jsonObject.has("busstopLat")) item.busstopLat = jsonObject.getString("busstopLat");
            if (jsonObject.has("busstopSearchType")) item.busstopSearchType = jsonObject.getString("busstopSearchType");

        } catch (Exception e) {
            item = null;
        }
        return item;
    }

    /**
     * Writes both kinds' keys whatever the type; with org.json a null value passed to put removes
     * the key instead of storing it, so unset fields are absent and getInstanceForJSON's has
     * checks skip them on the way back. On any exception the method returns null rather than a
     * partial object.
     */
    public JSONObject toJObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("type", type);
            jsonObject.put("id", id);

            // for bus
            jsonObject.put("busNo", busNo);
            jsonObject.put("busRoute", busRoute);

            // for busstop
            jsonObject.put("busstopName", busstopName);
            jsonObject.put("busstopNo", busstopNo);
            jsonObject.put("busstopLng", busstopLng);
            jsonObject.put("busstopLat", busstopLat);
            jsonObject.put("busstopSearchType", busstopSearchType);

        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }
}
