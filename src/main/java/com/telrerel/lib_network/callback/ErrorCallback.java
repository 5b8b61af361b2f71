package com.telrerel.lib_network.callback;

/**
 * Receives a code and message. ResponseObserver passes it to ErrorHandler.handleError when it is
 * set.
 */
public interface ErrorCallback {

    /**
     * 错误回调
     * @param code code错误码
     * @param msg  错误描述
     */
    void onError(int code, String msg);
}
