/*
 * Records itself in a static field at start, so helpers without a Context can reach one, then sets
 * up the image loader and the customer-service manager.
 */
package com.cydetia.view.main;

import android.app.Application;

import com.cydetia.view.im.util.SyQiYuManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainApplication extends Application {
    private static MainApplication instance;

    /** The application context, kept for the helpers whose calls take none. */
    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: DJCacheUtil, UrlUtil and ThemeEngine all use getInstance, which returns
        // null before this line.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SyQiYuManager.init(this);
    }
}
