package com.telrerel.lib_network.callback;

/**
 * ResponseObserver calls this only for errors that are not ApiException.
 */
public interface FailureCallback {

    /**
     * 错误回调
     * @param t Throwable
     */
    void onFailure(Throwable t);
}
