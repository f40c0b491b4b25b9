/*
 * Bus route record of id, number and route text, converted to and from a flat JSON object with the
 * keys id, no and route.
 */
package com.rallevio.busan.bus.vo;

import org.json.JSONObject;

public class BusVo {
    public String id;
    public String route;
    public String no;

    public BusVo() {}

    public BusVo(String id, String no, String route) {
        this.id = id;
        this.no = no;
        this.route = route;
    }

    /**
     * Missing keys leave fields null; a failure on any key returns null instead of a partly filled
     * object.
     */
    public static BusVo getInstanceForJSON(JSONObject jsonObject) {
        BusVo item = new BusVo();
        try {
            if (jsonObject.has("id")) item.id = jsonObject.getString("id");
            if (jsonObject.has("no")) item.no = jsonObject.getString("no");
            if (jsonObject.has("route")) item.route = jsonObject.getString("route");
        } catch (Exception e) {
            item = null;
        }
        return item;
    }

    /**
     * Null fields are left out of the result, because put with a null value drops the key.
     */
    public JSONObject toJObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("no", no);
            jsonObject.put("route", route);
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }
}
