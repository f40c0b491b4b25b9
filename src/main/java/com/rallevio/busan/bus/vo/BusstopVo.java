/*
 * Bus stop record with id, name, stop number and coordinates, converted to and from a flat JSON
 * object whose keys match the field names. Coordinates stay strings end to end, so nothing here
 * parses or checks them.
 */
package com.rallevio.busan.bus.vo;

import org.json.JSONObject;

public class BusstopVo {
    public String id;
    public String name;
    public String no;
    public String lng;
    public String lat;

    public BusstopVo() {}

    public BusstopVo(String id, String name, String no, String lng, String lat) {
        this.id = id;
        this.name = name;
        this.no = no;
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Absent keys leave their fields null; any exception returns null for the whole object.
     */
    public static BusstopVo getInstanceForJSON(JSONObject jsonObject) {
        BusstopVo item = new BusstopVo();
        try {
            if (jsonObject.has("id")) item.id = jsonObject.getString("id");
            if (jsonObject.has("name")) item.name = jsonObject.getString("name");
            if (jsonObject.has("no")) item.no = jsonObject.getString("no");
            if (jsonObject.has("lng")) item.lng = jsonObject.getString("lng");
            if (jsonObject.has("lat")) item.lat = jsonObject.getString("lat");
        } catch (Exception e) {
            item = null;
        }
        return item;
    }

    /**
     * Unset fields are omitted, since put with a null value removes the key, so the object reads
     * back through getInstanceForJSON with the same fields.
     */
    public JSONObject toJObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("no", no);
            jsonObject.put("lng", lng);
            jsonObject.put("lat", lat);
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }
}
