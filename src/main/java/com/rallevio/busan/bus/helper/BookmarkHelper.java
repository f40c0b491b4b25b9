/*
 * Keeps the user's bookmarks as one JSON array string under the BOOKMARK key of the default shared
 * preferences. getBookmarkList parses that string into BookmarkVo objects, and the id helpers
 * filter the result by type. addBookmark reads the list, prepends the new entry and writes the
 * whole array back through saveBookmarkList.
 */
package com.rallevio.busan.bus.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.rallevio.busan.bus.vo.BookmarkVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookmarkHelper {
    public static ArrayList<BookmarkVo> getBookmarkList(Context context) {
        ArrayList<BookmarkVo> arRet = new ArrayList<BookmarkVo>();

        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String jsonString = sharedPreferences.getString("BOOKMARK", null);

            // With no stored value the list is empty. If an element fails to parse, the error is
            // only logged and the entries read before it are returned.
            if (jsonString != null) {
                JSONArray jArray = new JSONArray(jsonString);
                for (int i = 0; i < jArray.length(); i++) {
                    BookmarkVo vo = BookmarkVo.getInstanceForJSON(jArray.getJSONObject(i));
                    arRet.add(vo);
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }
        return arRet;
    }

    public static ArrayList<String> getBookmarkBusIdList(Context context) {
        ArrayList<String> arRet = new ArrayList<String>();
        List<BookmarkVo> arBookmark = BookmarkHelper.getBookmarkList(context);
        for (BookmarkVo vo : arBookmark) {
            // Only entries whose type equals TP_BUS contribute their id; stop bookmarks are
            // skipped.
            if (BookmarkVo.TP_BUS.equals(vo.type)) {
                arRet.add(vo.id);
            }
        }

        return arRet;
    }

    @Deprecated
    public static ArrayList<String> getBookmarkBusstopIdList(Context context) {
        ArrayList<String> arRet = new ArrayList<String>();
        List<BookmarkVo> arBookmark = BookmarkHelper.getBookmarkList(context);
        for (BookmarkVo vo : arBookmark) {
            if (BookmarkVo.TP_BUSSTOP.equals(vo.type)) {
                arRet.add(vo.id);
            }
        }

        return arRet;
    }

    public static void addBookmark(Context context, BookmarkVo vo) {
        ArrayList<BookmarkVo> ar = getBookmarkList(context);
        // New bookmarks go to the front. No duplicate check is made, so adding the same item twice
        // stores two entries.
        ar.add(0, vo);
        saveBookmarkList(context, ar);
    }

    public static void saveBookmarkList(Context context, List<BookmarkVo> arBookmark) {
        JSONArray jArray = new JSONArray();
        for (BookmarkVo vo : arBookmark) {
            JSONObject jRet = vo.toJObject();
            // Entries whose toJObject returns null are dropped, so a save can shorten the stored
            // list.
            if (jRet != null) jArray.put(jRet);
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("BOOKMARK", jArray.toString());

        // commit writes synchronously and replaces the entire stored array.
        editor.commit();
    }

}
