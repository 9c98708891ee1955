package com.cydetia.mobile.android.framework.handler;

import android.os.Handler;

/** Receives a request's result on the main thread: onSuccess or onFailure, then onHandleFinal. */
public class DataCallbackHandler<Params, Progress, Result> {
    private final Handler errorHandler;

    public DataCallbackHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void onSuccess(Result result) {
    }

    public void onFailure(Exception error) {
        // An override that skips super keeps the error from errorHandler; a null errorHandler
        // throws here.
        errorHandler.obtainMessage(0, error).sendToTarget();
    }

    public void onHandleFinal() {
    }
}
