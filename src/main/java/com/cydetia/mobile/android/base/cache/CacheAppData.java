/*
 * Keeps string values by key in one private SharedPreferences file named CacheAppData; read gives
 * null for a key never kept.
 */
package com.cydetia.mobile.android.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheAppData {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("CacheAppData", Context.MODE_PRIVATE);
    }

    public static String read(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void keep(Context context, String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        preferences(context).edit().putString(key, value).apply();
    }
}
