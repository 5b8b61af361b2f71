package com.telrerel.yxg.chart.data;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;

/**
 * Passes network errors to the list callback with the same code and message. A null callback drops
 * them.
 */
public final class SymbolListRepository$2 implements ErrorCallback {
final SymbolListRepository repository;
final ListUpdateCallback callback;

    public SymbolListRepository$2(SymbolListRepository repository, ListUpdateCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        ListUpdateCallback callback = this.callback;
        if (callback != null) {
            callback.onUpdateError(errorCode, errorMessage);
        }
    }
}
