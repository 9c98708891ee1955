/*
 * Adds nothing to DataCallbackHandler: success and final callbacks do nothing, and failures go to
 * the given error handler.
 */
package com.cydetia.mobile.android.framework.handler.def;

import android.os.Handler;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;

public class DefaultDataCallbackHandler<Params, Progress, Result> extends DataCallbackHandler<Params, Progress, Result> {
    public DefaultDataCallbackHandler(Handler errorHandler) {
        super(errorHandler);
    }
}
