package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable cause);
}
