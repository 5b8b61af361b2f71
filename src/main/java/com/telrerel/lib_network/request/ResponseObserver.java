/*
 * Turns the outcome of one request into callbacks. On a result, it calls showSuccess on the
 * loading view and then hands the value to the SuccessCallback on the main thread 100 ms later. On
 * an error, it prints the stack trace and passes the error to the globally configured
 * ErrorHandler, together with the request's ErrorCallback when one is set. Unless the error is an
 * ApiException, it also goes to the FailureCallback.
 */
package com.telrerel.lib_network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.ErrorHandler;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.Interceptor;
import com.telrerel.lib_network.callback.ResultTag;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.config.ConfigAccess;
import com.telrerel.lib_network.config.ConfigKey;
import com.telrerel.lib_network.exception.ApiException;

public final class ResponseObserver<T> implements Observer<T> {

    private final ErrorCallback errorCallback;
    private final FailureCallback failureCallback;
    private final SuccessCallback successCallback;
    private final ResultTag resultTag;
    private final NetStateView loadingView;
    private WeakReference<Context> contextRef;
    /**
     * Looked up from ConfigAccess on each error rather than at construction.
     */
    private ErrorHandler errorHandler;
    private Interceptor interceptor;
    /**
     * One static handler on the main looper serves every observer, whatever thread onNext runs on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ResponseObserver(Context context,
                            ErrorCallback errorCallback,
                            FailureCallback failureCallback,
                            SuccessCallback successCallback,
                            ResultTag resultTag,
                            NetStateView loadingView,
                            Interceptor interceptor) {

        this.contextRef = new WeakReference<>(context);

        this.errorCallback = errorCallback;
        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
        this.resultTag = resultTag;
        this.loadingView = loadingView;
        this.interceptor = interceptor;
    }

    /**
     * The Disposable is not kept; disposal is left to the subscribing chain, such as the
     * AutoDispose binding in Request.
     */
    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(final T data) {
        if (null != loadingView) {
            loadingView.showSuccess();
        }

        //在主线程延迟回调成功结果
        mainHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (successCallback != null) {
                    successCallback.success(data);
                }
            }
        }, 100);
    }


    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();

        if (contextRef == null) {
            return;
        }

        //错误回调优先于默认错误回调
        if (ConfigAccess.get(ConfigKey.NET_ERROR_HADNLE) != null) {
            errorHandler = (ErrorHandler) ConfigAccess.get(ConfigKey.NET_ERROR_HADNLE);
            if (errorCallback != null) {
                errorHandler.handleError(e, errorCallback, loadingView);

            } else {
                errorHandler.handleError(e, loadingView);
            }
        }

        // Example: an ApiException reaches only the ErrorHandler, while any other Throwable
        // reaches both the ErrorHandler and the FailureCallback.
        if (failureCallback != null && !(e instanceof ApiException)) {
            failureCallback.onFailure(e);
        }

    }

    /**
     * Nothing to do on completion; results and errors are delivered in onNext and onError.
     */
    @Override
    public final void onComplete() {

    }
}
