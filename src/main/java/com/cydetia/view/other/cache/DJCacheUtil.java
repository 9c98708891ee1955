/*
 * Wraps CacheAppData with the application instance as the context, so callers need none; the three
 * readers are fixed-key shortcuts to read.
 */
package com.cydetia.view.other.cache;

import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.view.main.MainApplication;

/** The logged-in session's cache; the login code keeps "token", "personID" and "communityID". */
public class DJCacheUtil {
    /**
     * Gives null for a key never kept, and throws NullPointerException if called before
     * MainApplication.onCreate sets the instance.
     */
    public static String read(String key) {
        return CacheAppData.read(MainApplication.getInstance(), key);
    }

    public static void keep(String key, String value) {
        CacheAppData.keep(MainApplication.getInstance(), key, value);
    }

    public static String readToken() {
        return read("token");
    }

    public static String readPersonID() {
        return read("personID");
    }

    public static String readCommunityID() {
        return read("communityID");
    }
}
