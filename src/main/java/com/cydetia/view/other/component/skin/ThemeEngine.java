package com.cydetia.view.other.component.skin;

import android.content.res.Resources;

import com.cydetia.view.main.MainApplication;

public class ThemeEngine {
    private static final ThemeEngine INSTANCE = new ThemeEngine();

    public static ThemeEngine getInstance() {
        return INSTANCE;
    }

    /** The app's colour of that name where there is one, else the default colour resource. */
    public int getColor(String name, int defaultColorResId) {
        MainApplication app = MainApplication.getInstance();
        Resources resources = app.getResources();
        // getIdentifier returns 0 when the app's package has no colour of that name, so the
        // default is used.
        int id = resources.getIdentifier(name, "color", app.getPackageName());
        return resources.getColor(id != 0 ? id : defaultColorResId, null);
    }
}
