/*
 * Sends one GET to the market mapping endpoint when run, using the stored timestamp as the "ts"
 * value, and hands the parsed AllStockDigestBean to the callback on success. Failures reach the
 * callback only when they look SSL-related, and any other failure ends without a callback. Each
 * run builds a fresh request, so the task can be run again.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.HttpRequest;
import com.telrerel.yxg.callback.StockDigestCallback;
import com.telrerel.yxg.module.bean.AllStockDigestBean;

import javax.net.ssl.SSLProtocolException;

/**
 * DZ Mapping 请求任务：结果及与 SSL 相关的失败回调到上层。
 */
public final class DzMappingTask implements Runnable {

    final HkTimeQuoteRepository repository;
    final long timestamp;
    final StockDigestCallback callback;

    public DzMappingTask(HkTimeQuoteRepository repository, long timestamp, StockDigestCallback callback) {
        this.repository = repository;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpRequest request = new HttpRequest();
        request.url = "/api/v2/sc/market/dzMapping";
        HttpRequest paramRequest = request.param("ts", Long.valueOf(this.timestamp));
        paramRequest.failureCallback = new FailureCallback() {
            @Override
            public final void onFailure(Throwable t) {
                // An SSLProtocolException is forwarded by its type alone, without reading its
                // message.
                if (t instanceof SSLProtocolException) {
                    callback.getFair(t);
                    return;
                }
                String message = t.getMessage();
                // Any other throwable is matched on its message case-insensitively, so "ssl
                // handshake" counts. A null message, or one without "SSL", is dropped.
                if (message != null && message.toUpperCase().contains("SSL")) {
                    callback.getFair(t);
                }
            }
        };
        paramRequest.build()
                .get()
                .execute(new SuccessCallback<AllStockDigestBean>() {
                    @Override
                    public final void success(AllStockDigestBean allStockDigestBean) {
                        if (callback != null) {
                            callback.getStockDigested(allStockDigestBean);
                        }
                    }
                });
    }

}
