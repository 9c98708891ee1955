package com.cydetia.view.im.util;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as Robolectric starts it from the manifest; each test's start runs SyQiYuManager.init afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetStart() {
        SyQiYuManager.mSyQiYuManager = null;
        // ImageLoader is a process-wide singleton; destroying it lets the next start initialise it
        // again.
        ImageLoader.getInstance().destroy();
    }

    /** Starts the manager again, as the app's start does, with what the cache holds now. */
    protected SyQiYuManager restart() {
        // init keeps an existing manager, so it must be cleared first.
        SyQiYuManager.mSyQiYuManager = null;
        SyQiYuManager.init(app);
        return SyQiYuManager.mSyQiYuManager;
    }
}
