package com.telrerel.lib_network.callback;

import com.telrerel.lib_network.request.NetStateView;

/**
 * Global handler read from ConfigAccess under ConfigKey.NET_ERROR_HADNLE. ResponseObserver picks
 * the overload according to whether an ErrorCallback is set.
 */
public interface ErrorHandler {

    void handleError(Throwable exception, NetStateView loadingView);

    /**
     * 错误回调中调用此方法，则不会同时执行通用异常处理{@link #handleError(Throwable, NetStateView)}方法。
     * @param exception Throwable
     * @param callback {@link ErrorCallback}
     * @param loadingView {@link com.telrerel.lib_network.request.NetStateView}
     */
    void handleError(Throwable exception ,ErrorCallback callback, NetStateView loadingView);
}
