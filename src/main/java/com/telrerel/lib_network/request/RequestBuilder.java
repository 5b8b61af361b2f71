package com.telrerel.lib_network.request;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.Interceptor;
import com.telrerel.lib_network.callback.ResultTag;
import com.telrerel.lib_network.util.GsonUtil;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description Request的参数拼接
 */
public final class RequestBuilder {

   public String url = null;
   public ErrorCallback errorCallback = null;
   public FailureCallback failureCallback = null;
   private ResultTag resultTag = null;
   private Interceptor interceptor = null;
   private Context context = null;
   private boolean autoCancel = true;
   public NetStateView loadingView = null;
   public LifecycleOwner lifecycleOwner;
   private boolean observeOnMainThread = true;

   /**
    * These maps are handed to Request by reference, so changes made after build reach the built
    * Request.
    */
   private WeakHashMap<String, Object> formParams = new WeakHashMap<>();
   private WeakHashMap<String, Object> pathParams = new WeakHashMap<>();
   private WeakHashMap<String, String> headers = new WeakHashMap<>();
   /**
    * Used for parsing responses. body() serializes with GsonUtil.getGson(), not with this field.
    */
   public Gson gson = GsonUtil.getGson();
   private RequestBody requestBody;
   public File file;

   public RequestBuilder() {
   }

   public RequestBuilder addFormParams(final WeakHashMap<String, Object> params) {
      // A null params map throws NullPointerException from putAll.
      formParams.putAll(params);
      return this;
   }

   public RequestBuilder addFormParam(final String key, final Object value) {
      // A null value is accepted here and dropped later in Request.dispatch.
      formParams.put(key, value);
      return this;
   }

   public RequestBuilder addPathParam(final String key, final Object value) {
      pathParams.put(key, value);
      return this;
   }

   public RequestBuilder body(final Object body, final String mediaType) {
      // Strings are sent unchanged, not as JSON strings, so "abc" goes out as abc. Any other
      // object is serialized to JSON by Gson.
      if (body instanceof String) {
         requestBody = RequestBody.create(MediaType.b(mediaType), String.valueOf(body));
      } else {
         final Gson gson = GsonUtil.getGson();
         final String temp = gson.toJson(body);
         requestBody = RequestBody.create(MediaType.b(mediaType), temp);
      }
      return this;
   }

   public RequestBuilder addHeaders(final WeakHashMap<String, String> map) {
      // Keys already present are overwritten by the new map's values.
      headers.putAll(map);
      return this;
   }

   public Request build() {

      return new Request(
            url,
            errorCallback,
            failureCallback,
            resultTag,
            formParams,
            pathParams,
            file,
            requestBody,
            context,
            autoCancel,
            loadingView,
            lifecycleOwner,
            gson,
            interceptor,
            headers,
            observeOnMainThread);
   }


}
