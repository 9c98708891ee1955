/*
 * Reads configuration strings from resources; getAppCode returns whichever string resource it is
 * given.
 */
package com.cydetia.view.main.util;

import android.content.Context;

import com.cydetia.view.ydx.R;

public class Configuration {
    public static String getAppCode(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getWebHost(Context context) {
        return context.getString(R.string.web_host);
    }
}
