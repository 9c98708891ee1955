package com.cydetia.mobile.android.framework.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class BaseActivity extends Activity {
    /** Reports a failed request; the message's obj is the error. */
    public static Handler errorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // obj must be a Throwable or null; any other object makes this cast throw.
            Log.e("BaseActivity", "request failed", (Throwable) msg.obj);
        }
    };
}
