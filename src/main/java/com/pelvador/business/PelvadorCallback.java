/*
 * Forwards an error code and message to one of four callback types. Each overload checks for a
 * null callback and does nothing in that case, so callers can pass optional callbacks without
 * checking them.
 */
package com.pelvador.business;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallback;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoDataSource;

/**
 * 统一的错误回调，回调为空时忽略
 */
public final class PelvadorCallback {

    private PelvadorCallback() {
    }

    /**
     * The overload is picked at compile time from the argument's declared type. A bare literal
     * null would match all four and not compile.
     */
    public static void ErrorCallback(RequestCallback callback, int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    public static void ErrorCallback(RequestDataCallback callback, int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    public static void ErrorCallback(UserInfoDataSource.UserInfoCallback callback, int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    public static void ErrorCallback(WebinarInfoDataSource.LoadWebinarInfoCallback callback, int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }
}
