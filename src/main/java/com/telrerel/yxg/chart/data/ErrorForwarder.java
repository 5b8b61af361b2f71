/*
 * Adapts a network ErrorCallback to a ListUpdateCallback: each error code and message goes to the
 * callback's onUpdateError, and nothing happens when no callback was given.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;

public final class ErrorForwarder implements ErrorCallback {
    final RequestContext context;
    final ListUpdateCallback callback;

    public ErrorForwarder(RequestContext requestContext, ListUpdateCallback cb) {
        this.context = requestContext;
        this.callback = cb;
    }

    @Override
    public final void onError(int code, String msg) {
        if (this.callback != null) {
            this.callback.onUpdateError(code, msg);
        }
    }
}
