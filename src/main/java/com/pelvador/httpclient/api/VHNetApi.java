package com.pelvador.httpclient.api;

import com.pelvador.httpclient.core.IVHNetCallback;
import com.pelvador.httpclient.core.IVHRequest;
import com.pelvador.httpclient.core.VHNetResponse;
import com.pelvador.httpclient.utils.ExecutorUtils;

/**
 * 网络请求入口
 */
public final class VHNetApi {

    private static final VHNetApi INSTANCE = new VHNetApi();

    private VHNetApi() {
    }

    public static VHNetApi getNetApi() {
        return INSTANCE;
    }

    /**
     * 同步请求，失败时返回 null
     */
    public String doPost(IVHRequest request) {
        try {
            return VHNetInternal.doPostImpl(request);
        } catch (IllegalArgumentException e) {
            // An unset or malformed base url cannot be turned into a request.
            return null;
        }
    }

    /**
     * 异步请求，结果在主线程回调
     */
    public void doPost(IVHRequest request, final IVHNetCallback callback) {
        try {
            VHNetInternal.doPostImpl(request, callback);
        } catch (final IllegalArgumentException e) {
            // An unset or malformed base url cannot be turned into a request: report it like a
            // network failure.
            ExecutorUtils.postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(new VHNetResponse.Builder().setErrorMessage(e.getMessage()).build(), e);
                    }
                }
            });
        }
    }
}
