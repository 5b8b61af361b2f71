/*
 * Turns a failed request into user feedback: a toast, a state on the optional NetStateView, an
 * ErrorCallback call, or a logout followed by the login screen. The connectivity check comes
 * first, so while offline every error is shown as no network, whatever its type. Otherwise the
 * throwable's type picks the branch, and for ApiException its error code does.
 */
package com.telrerel.yxg.network.net.error;

import com.google.gson.JsonParseException;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.ErrorHandler;
import com.telrerel.lib_network.exception.ApiException;
import com.telrerel.lib_network.request.NetStateView;
import com.telrerel.yxg.config.UserConfig;
import com.uber.autodispose.lifecycle.LifecycleEndedException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public final class ApiErrorHandler implements ErrorHandler {

    @Override
    public final void handleError(Throwable throwable, NetStateView netStateView) {
        // Passes a null callback, so ApiException errors with unlisted codes fall back to a toast
        // of their message.
        handleError(throwable, null, netStateView);
    }

    @Override
    public final void handleError(Throwable throwable, ErrorCallback errorCallback, NetStateView netStateView) {
        LogUtils.e("RxObserver", "出现异常:" + throwable.getMessage());
        if (!NetworkUtils.isConnected()) {
            if (netStateView != null) {
                netStateView.showNoNet();
            }
            ToastUtils.showToast("没有网络");
            return;
        }
        if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            ToastUtils.showToast("网络请求超时");
            if (netStateView != null) {
                netStateView.showRequestOverTime();
            }
        } else if (throwable instanceof JsonParseException) {
            ToastUtils.showToast("数据解析异常");
            if (netStateView != null) {
                netStateView.showNetDataError();
            }
        } else if (throwable instanceof UnknownHostException) {
            if (netStateView != null) {
                netStateView.showNetDataError();
            }
        } else if (throwable instanceof HttpException) {
            ToastUtils.showToast("请求异常");
            if (netStateView != null) {
                netStateView.showNetError();
            }
        } else if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // DuplicateRequestInterceptor throws ApiException with this code.
            if (apiException.getErrorCode() == 101010) {
                // duplicate request rejected by the interceptor: nothing to report
                if (netStateView != null) {
                    netStateView.showSuccess();
                }
            } else if (apiException.getErrorCode() == 401 || apiException.getErrorCode() == 1002 || apiException.getErrorCode() == 4004 || apiException.getErrorCode() == 100003 || apiException.getErrorCode() == 1001) {
                if (netStateView != null) {
                    netStateView.showSuccess();
                }
                ToastUtils.showCenterToast("登录已过期，请重新登录");
                UserConfig.getInstance().logout();
                UserConfig.getInstance().startLogin(AppContext.getContext());
            } else if (apiException.getErrorCode() == 355002) {
                if (netStateView != null) {
                    netStateView.showSuccess();
                }
                ToastUtils.showCenterToast("用户未关联该学馆，无法进入");
                UserConfig.getInstance().logout();
                UserConfig.getInstance().startLogin(AppContext.getContext());
            } else {
                // A supplied callback replaces the toast, and the API-exception view is shown in
                // both cases.
                if (errorCallback != null) {
                    errorCallback.onError(apiException.getErrorCode(), apiException.getMessage());
                } else {
                    showToast(apiException.getMessage());
                }
                if (netStateView != null) {
                    netStateView.showApiExceptionView();
                }
            }
        } else if (throwable instanceof LifecycleEndedException) {
            // the observing lifecycle has ended: ignore silently
        } else {
            // Any other throwable has its message toasted only when non-empty, and the
            // network-error view is shown.
            showToast(throwable.getMessage());
            if (netStateView != null) {
                netStateView.showNetError();
            }
        }
    }

    /**
     * Skips messages that StringUtils.isEmpty reports as empty, so throwables without a message
     * produce no blank toast.
     */
    private static void showToast(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showCenterToast(message);
    }
}
