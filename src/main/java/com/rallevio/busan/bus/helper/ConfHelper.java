package com.rallevio.busan.bus.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Screen settings kept in the default shared preferences.
 */
public class ConfHelper {

    /**
     * Whether the arrival screen orders buses by arrival time. Off until the user turns it on.
     */
    public static boolean isArrivalSort(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("ARRIVAL_SORT", false);
    }

    public static void saveIsArrivalSort(Context context, boolean isArrivalSort) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ARRIVAL_SORT", isArrivalSort);

        editor.commit();
    }
}
