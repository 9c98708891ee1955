package com.qiyukf.unicorn.api;

import android.content.Context;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public class Unicorn {
    // What the app handed over, kept where the SDK would talk to its cloud service.
    public static String appKey;
    public static YSFOptions options;
    public static UnicornImageLoader imageLoader;
    public static YSFUserInfo userInfo;
    public static String sessionTitle;
    public static ConsultSource sessionSource;
    private static boolean initialized;

    /**
     * Context is ignored here; the SDK itself initializes with it.
     */
    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
        initialized = true;
    }

    public static boolean isServiceAvailable() {
        return initialized;
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        Unicorn.userInfo = userInfo;
    }

    /** Keeps the title and source of the session that the SDK's service screen would open. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        sessionTitle = title;
        sessionSource = source;
    }
}
