/*
 * Holds everything for one HTTP call and turns it into an RxJava stream of decoded responses. A
 * verb method (get, post, put, delete, upload) runs dispatch, which rewrites the URL through an
 * optional configured converter, substitutes {name} path placeholders, drops null form fields and
 * stores the matching ApiService observable; the verb method then returns a RequestExecutor. The
 * executor decodes each body with Gson into the callback's generic type and subscribes a
 * ResponseObserver on io threads. It binds that subscription to the lifecycle owner when called on
 * the main thread. dispatch must run before subscribing, since the executor reads the stored
 * observable.
 */
package com.telrerel.lib_network.request;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.telrerel.lib_network.HttpMethod;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.Interceptor;
import com.telrerel.lib_network.callback.ResultTag;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.callback.UrlConverter;
import com.telrerel.lib_network.config.ConfigAccess;
import com.telrerel.lib_network.config.ConfigKey;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * @description 网络请求数据类
 */
public final class Request {

    /**
     * Not final: dispatch rewrites it in place, so a second dispatch passes the already-rewritten
     * URL through the converter again.
     */
    private String url;
    final ErrorCallback errorCallback;
    final FailureCallback failureCallback;
    final ResultTag resultTag;
    /**
     * Replaced in dispatch by a copy without null values when any are present.
     */
    private WeakHashMap<String, Object> formParams;
    private final WeakHashMap<String, Object> pathParams;
    private final File file;
    private final RequestBody requestBody;
    /**
     * Held weakly; the observer receives whatever it holds at subscribe time, which may be null.
     */
    WeakReference<Context> contextRef;
    private final boolean autoCancel;
    final NetStateView loadingView;
    final LifecycleOwner lifecycleOwner;
    private WeakHashMap<String, String> headers;
    final Gson gson;
    final Interceptor interceptor;
    /**
     * True delivers results and errors on the Android main thread; false keeps them on the io
     * scheduler.
     */
    final boolean observeOnMainThread;

    /**
     * Filled by dispatch and null until one of the verb methods has run.
     */
    Observable<ResponseBody> responseObservable = null;

    public Request(String url,
            ErrorCallback errorCallback,
            FailureCallback failureCallback,
            ResultTag resultTag,
            WeakHashMap<String, Object> formParams,
            WeakHashMap<String, Object> pathParams,
            File file,
            RequestBody requestBody,
            Context context,
            boolean autoCancel,
            NetStateView loadingView,
            LifecycleOwner lifecycleOwner,
            Gson gson,
            Interceptor interceptor,
            WeakHashMap<String, String> headers,
            boolean observeOnMainThread) {

        this.url = url;
        this.errorCallback = errorCallback;
        this.failureCallback = failureCallback;
        this.resultTag = resultTag;
        this.formParams = formParams;
        this.pathParams = pathParams;
        this.file = file;
        this.requestBody = requestBody;
        this.contextRef = new WeakReference<>(context);
        this.autoCancel = autoCancel;
        this.loadingView = loadingView;
        this.lifecycleOwner = lifecycleOwner;
        this.gson = gson;
        this.interceptor = interceptor;
        this.headers = headers;
        this.observeOnMainThread = observeOnMainThread;
    }

    /**
     * 初始化请求参数
     *
     * @param reqMedthod 请求方式，查看{@link HttpMethod}，默认为post表单形式
     */
    public final void dispatch(int reqMedthod) {
        ApiService service = ApiFactory.getCommonService();
        if (ConfigAccess.get(ConfigKey.NET_URL_CONVERTER) != null) {
            UrlConverter urlConverter = (UrlConverter) ConfigAccess.get(ConfigKey.NET_URL_CONVERTER);
            String newUrl = urlConverter.convert(url);
            // The converter's result replaces url only when it is non-empty.
            if (!TextUtils.isEmpty(newUrl)) {
                url = newUrl;
            }
        }

        //初始化path参数
        if (pathParams != null && pathParams.size() > 0) {
            Iterator<Entry<String, Object>> iterator = pathParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, Object> entry = iterator.next();
                // Example: key id with value 42 turns /user/{id} into /user/42. Placeholders
                // without a matching key stay in the URL, and a null value is written as the text
                // null by String.valueOf.
                String key = "{" + entry.getKey() + "}";
                if (url.contains(key)) {
                    url = url.replace(key, String.valueOf(entry.getValue()));
                }
            }
        }

        //如果存在空的表单字段，则摒弃
        if (formParams != null && formParams.size() > 0) {
            boolean needToUpdate = false;
            // The copy uses the same StrongKeyMap type that RequestBuilder creates.
            WeakHashMap<String, Object> processedParams = new RequestBuilder.StrongKeyMap<>();
            Iterator<Entry<String, Object>> iterator = formParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, Object> e = iterator.next();
                Object v = e.getValue();
                if (v == null) {
                    needToUpdate = true;
                    continue;
                } else {
                    processedParams.put(e.getKey(), v);
                }
            }
            // The original map is kept when no null was found; example: {a=1, b=null} becomes
            // {a=1}.
            if (needToUpdate) {
                formParams = processedParams;
            }
        }

        //初始化请求方法
        switch (reqMedthod) {

            case HttpMethod.GET:
                responseObservable =
                        service.getQuery(headers, url, formParams);
                break;

            case HttpMethod.POST:
                // POST and PUT prefer a prebuilt requestBody and fall back to the form fields only
                // when none was set.
                if (null != requestBody) {
                    responseObservable =
                            service.postBody(headers, url, requestBody);
                } else {
                    responseObservable =
                            service.postForm(headers, url, formParams);
                }
                break;
            case HttpMethod.PUT:
                if (null == requestBody) {
                    responseObservable =
                            service.putForm(headers, url, formParams);
                } else {
                    responseObservable = service.putBody(headers, url, requestBody);
                }

                break;
            case HttpMethod.DELETE:
                responseObservable = service.deleteRequest(headers, url, formParams);
                break;
            case HttpMethod.UPLOAD:
                // The file part is named image and stays null when no file was set; the other form
                // fields go through buildParts.
                MultipartBody.Part part = null;
                if (null != file) {
                    part = MultipartBody.Part.createFormData("image", file.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
                responseObservable = service.uploadFile(headers, url, buildParts(formParams), part);
                break;
            case HttpMethod.DOWNLOAD:
                // Download sends neither the form fields nor a body.
                responseObservable = service.getRequest(headers, url);
                break;
            // Unknown codes fall back to a form POST.
            default:
                responseObservable =
                        service.postForm(headers, url, formParams);
                break;
        }

    }

    /**
     * 构建上传文件参数
     */
    private static Map<String, RequestBody> buildParts(WeakHashMap<String, Object> params){
        // Only String values become parts; example: {name="a", age=3} sends only name, and null
        // values are skipped.
        Map<String, RequestBody> requestBody = new HashMap<>();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if(value != null){
                if (value instanceof String) {
                    requestBody.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(value)));
                }
            }
        }
        return requestBody;
    }


    /**
     * Each executor reads the observable that dispatch stored on this Request, so calling two verb
     * methods on one Request leaves both executors with the last observable.
     */
    public final RequestExecutor get() {

        dispatch(HttpMethod.GET);
        return new RequestExecutor();
    }

    public final RequestExecutor upload() {

        dispatch(HttpMethod.UPLOAD);
        return new RequestExecutor();
    }

    public final RequestExecutor post() {

        dispatch(HttpMethod.POST);
        return new RequestExecutor();
    }

    public final RequestExecutor put() {

        dispatch(HttpMethod.PUT);
        return new RequestExecutor();
    }

    public final RequestExecutor delete() {

        dispatch(HttpMethod.DELETE);
        return new RequestExecutor();
    }

    /**
     * Inner class: it reads responseObservable and the callbacks from the enclosing Request when
     * it subscribes, not when it is created.
     */
    public final class RequestExecutor {

        /*
         * Other names callers use for subscribe2.
         */

        public final <T> void execute(SuccessCallback<T> successCallback) {
            subscribe2(successCallback);
        }

        public final <T> void enqueue(SuccessCallback<T> successCallback) {
            subscribe2(successCallback);
        }

        public final <T> void subscribe2(SuccessCallback<T> successCallback) {

            // Only the first directly declared interface is inspected, so SuccessCallback must
            // come first there. For an anonymous SuccessCallback<UserBean>, the body is parsed
            // into UserBean. A lambda or raw callback gives no ParameterizedType; its body is
            // parsed into a Gson JsonElement (a JsonObject for an object body), which such
            // callbacks cast to JsonObject.
            Type[] genericInterfaces = successCallback.getClass().getGenericInterfaces();
            Type resultType = com.google.gson.JsonElement.class;
            if (genericInterfaces[0] instanceof ParameterizedType) {
                resultType = ((ParameterizedType) genericInterfaces[0]).getActualTypeArguments()[0];
            }
            //按回调的泛型类型解析响应体
            final Type finalResultType = resultType;
            execute(responseObservable
                            .map(new Function<ResponseBody, Object>() {
                                @Override
                                public final Object apply(ResponseBody responseBody) throws Exception {
                                    BufferedSource responseBuffer = responseBody.source();
                                    // Requesting Long.MAX_VALUE buffers the whole body first, and
                                    // reading a clone leaves the buffered source untouched.
                                    responseBuffer.request(Long.MAX_VALUE);
                                    final String responseString = responseBuffer.buffer().clone().readString(Charset.forName("UTF-8"));
                                    // An exception thrown while decoding travels down the stream
                                    // to ResponseObserver.onError.
                                    return gson.fromJson(responseString, finalResultType);
                                }
                            }),
                    new ResponseObserver<>(
                            contextRef.get(),
                            errorCallback,
                            failureCallback,
                            successCallback,
                            resultTag,
                            loadingView,
                            interceptor));
        }

        /**
         * 发起网络请求
         */
        private <T> void execute(Observable<T> observable,
                                 ResponseObserver<T> observer) {

            //显示loading
            if (null != loadingView) {
                // The loading view is shown on the calling thread before subscribing;
                // ResponseObserver calls showSuccess once a result arrives.
                loadingView.showLoading();
            }
            //设置订阅与回调线程
            if (null != observable) {
                // The request and its disposal run on io; onTerminateDetach drops the link to the
                // downstream observer after termination or disposal.
                observable = observable
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(observeOnMainThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                        .onTerminateDetach();
            }

            // The lifecycle is bound only when subscribing on the main thread; without an owner,
            // or from another thread, the subscription is not tied to any lifecycle.
            if (lifecycleOwner != null && Looper.getMainLooper() == Looper.myLooper()) {
                // AndroidLifecycleScopeProvider disposes at the event that matches the current
                // state, e.g. subscribing in onResume disposes in onPause, after which no callback
                // runs.
                observable.as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                        .subscribe(observer);
            } else {
                observable.subscribe(observer);
            }

        }
    }

}
