/*
 * Both lists follow one pattern: a getter reads the array through load and turns each element into
 * a value object, and an add method calls that getter, writes a fresh array that starts with the
 * new item, and saves it over the old string. Entries are matched by id, so after an add exactly
 * one entry has that id.
 */
package com.rallevio.busan.bus.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.rallevio.busan.bus.vo.BusVo;
import com.rallevio.busan.bus.vo.BusstopVo;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Recently opened routes and stops, each kept as one JSON array string in the default shared
 * preferences, newest first. Opening one again moves it to the top.
 */
public class RecentResultHelper {

    public static ArrayList<BusVo> getBusList(Context context) {
        ArrayList<BusVo> arRet = new ArrayList<BusVo>();
        JSONArray jArray = load(context, "RECENT_BUS");
        for (int i = 0; i < jArray.length(); i++) {
            // optJSONObject gives null for an element that is not an object; any entry for which
            // getInstanceForJSON returns null is dropped.
            BusVo vo = BusVo.getInstanceForJSON(jArray.optJSONObject(i));
            if (vo != null) arRet.add(vo);
        }
        return arRet;
    }

    public static void addBus(Context context, BusVo vo) {
        JSONArray jArray = new JSONArray();
        // The new item goes first, then the stored items in their old order minus any with the
        // same id: stored [B, A, C] plus A gives [A, B, C]. vo.id must be non-null, since equals
        // is called on it.
        jArray.put(vo.toJObject());
        for (BusVo item : getBusList(context)) {
            if (!vo.id.equals(item.id)) jArray.put(item.toJObject());
        }
        save(context, "RECENT_BUS", jArray);
    }

    public static ArrayList<BusstopVo> getBusstopList(Context context) {
        ArrayList<BusstopVo> arRet = new ArrayList<BusstopVo>();
        JSONArray jArray = load(context, "RECENT_BUSSTOP");
        for (int i = 0; i < jArray.length(); i++) {
            BusstopVo vo = BusstopVo.getInstanceForJSON(jArray.optJSONObject(i));
            if (vo != null) arRet.add(vo);
        }
        return arRet;
    }

    public static void addBusstop(Context context, BusstopVo vo) {
        JSONArray jArray = new JSONArray();
        jArray.put(vo.toJObject());
        for (BusstopVo item : getBusstopList(context)) {
            if (!vo.id.equals(item.id)) jArray.put(item.toJObject());
        }
        save(context, "RECENT_BUSSTOP", jArray);
    }

    /**
     * An absent or unreadable value reads as an empty list.
     */
    private static JSONArray load(Context context, String key) {
        // Malformed JSON throws JSONException inside the try and is logged, so callers get an
        // empty array instead of an exception.
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String jsonString = sharedPreferences.getString(key, null);
            if (jsonString != null) return new JSONArray(jsonString);
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }
        return new JSONArray();
    }

    private static void save(Context context, String key, JSONArray jArray) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, jArray.toString());

        // commit writes to storage synchronously on the calling thread before returning.
        editor.commit();
    }
}
