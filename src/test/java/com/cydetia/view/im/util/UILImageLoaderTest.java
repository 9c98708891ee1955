/*
 * Tests the UnicornImageLoader the app gives the SDK: loadImageSync returns a bitmap or null, and
 * loadImage reports to a listener. loadImage results come back through the main looper, so the
 * test runs that looper until both listeners are filled.
 */
package com.cydetia.view.im.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.ydx.R;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

public class UILImageLoaderTest extends AppTest {
    /**
     * Holds one load's outcome; the fields are volatile because idleUntil polls them while loading
     * may run on other threads.
     */
    private static class Result implements ImageLoaderListener {
        volatile Bitmap bitmap;
        volatile Throwable cause;

        @Override
        public void onLoadComplete(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onLoadFailed(Throwable cause) {
            this.cause = cause;
        }
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of a 10 ms sleep make the five-second cap; each round first runs what the
        // loader posted to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void loadImageSyncLoadsLocalImagesButNotUncachedNetworkOnes() throws Exception {
        UnicornImageLoader loader = Unicorn.imageLoader;
        assertNotNull(loader.loadImageSync("drawable://" + R.drawable.app_logo, 0, 0));
        // Not in the cache folder: the loader clears the disk cache before each load.
        File file = new File(app.getFilesDir(), "logo.png");
        try (InputStream logo = app.getResources().openRawResource(R.drawable.app_logo)) {
            Files.copy(logo, file.toPath());
        }
        assertNotNull(loader.loadImageSync("file://" + file.getPath(), 16, 16));
        // A web-host image that is not cached gives null from the synchronous call.
        assertNull(loader.loadImageSync(Configuration.getWebHost(app) + "/none.png", 16, 16));
    }

    @Test
    public void loadImageReportsBitmapOrCause() throws Exception {
        UnicornImageLoader loader = Unicorn.imageLoader;
        // Null listeners are passed for both a failing and a working load, and neither call may
        // throw.
        loader.loadImage("file:///missing/none.png", 0, 0, null);
        loader.loadImage("drawable://" + R.drawable.app_logo, 0, 0, null);
        Result good = new Result();
        Result bad = new Result();
        loader.loadImage("drawable://" + R.drawable.app_logo, 16, 16, good);
        loader.loadImage("file:///missing/none.png", 0, 0, bad);
        // Waits for both outcomes, since the loads finish in no set order.
        idleUntil(() -> good.bitmap != null && bad.cause != null);
        assertNotNull(good.bitmap);
        assertNotNull(bad.cause);
    }
}
