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
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description Request的参数拼接
 */
public class RequestBuilder {

   public String url = null;
   public ErrorCallback errorCallback = null;
   public FailureCallback failureCallback = null;
   private ResultTag resultTag = null;
   private Interceptor interceptor = null;
   public Context context = null;
   private boolean autoCancel = true;
   public NetStateView loadingView = null;
   public LifecycleOwner lifecycleOwner;
   private boolean observeOnMainThread = true;

   /**
    * These maps are handed to Request by reference, so changes made after build reach the built
    * Request.
    */
   private WeakHashMap<String, Object> formParams = new StrongKeyMap<>();
   private WeakHashMap<String, Object> pathParams = new StrongKeyMap<>();
   private WeakHashMap<String, String> headers = new StrongKeyMap<>();

   public static final class StrongKeyMap<V> extends WeakHashMap<String, V> {
      private final java.util.Set<String> keys = new java.util.HashSet<>();

      @Override
      public V put(final String key, final V value) {
         keys.add(key);
         return super.put(key, value);
      }

      @Override
      public V remove(final Object key) {
         keys.remove(key);
         return super.remove(key);
      }

      @Override
      public void clear() {
         keys.clear();
         super.clear();
      }
   }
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
         requestBody = RequestBody.create(MediaType.parse(mediaType), String.valueOf(body));
      } else {
         final Gson gson = GsonUtil.getGson();
         final String temp = gson.toJson(body);
         requestBody = RequestBody.create(MediaType.parse(mediaType), temp);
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
            errorCallback != null ? errorCallback : errorHandler,
            failureCallback != null ? failureCallback : (failCallback != null ? failCallback : listener),
            resultTag != null ? resultTag : tag,
            formParams,
            pathParams,
            file,
            requestBody,
            context,
            autoCancel,
            loadingView != null ? loadingView : (netStateView != null ? netStateView : (stateView != null ? stateView : statusView)),
            lifecycleOwner != null ? lifecycleOwner : owner,
            gson,
            interceptor != null ? interceptor : filter,
            headers,
            observeOnMainThread);
   }

   /*
    * Other names callers use for the fields and setters above. build() takes a field above when it
    * is set, and the alias otherwise.
    */

   /** Same as errorCallback. */
   public ErrorCallback errorHandler = null;
   /** Same as failureCallback. */
   public FailureCallback failCallback = null;
   /** Same as failureCallback. */
   public FailureCallback listener = null;
   /** Same as loadingView. */
   public NetStateView netStateView = null;
   /** Same as loadingView. */
   public NetStateView stateView = null;
   /** Same as loadingView. */
   public NetStateView statusView = null;
   /** Same as lifecycleOwner. */
   public LifecycleOwner owner = null;
   /** Request interceptor, handed to Request like the one set through the constructor. */
   public Interceptor filter = null;
   /** Same as the result tag. */
   public ResultTag tag = null;
   /**
    * Set by withoutAuth. The request then carries the "No-Auth" marker, and NoAuthInterceptor
    * sends it without the marker and without an Authorization header.
    */
   public boolean withoutAuth = false;

   public RequestBuilder addParam(final String key, final Object value) {
      return addFormParam(key, value);
   }

   public RequestBuilder param(final String key, final Object value) {
      return addFormParam(key, value);
   }

   public RequestBuilder params(final WeakHashMap<String, Object> params) {
      return addFormParams(params);
   }

   /**
    * Adds form fields given as text: a JSON object such as {"a":1,"b":"x"}, or url-encoded pairs
    * such as a=1&b=x (decoded as UTF-8). Null or empty text adds nothing; text that is neither
    * form is ignored.
    */
   public RequestBuilder params(final String form) {
      if (form == null || form.trim().isEmpty()) {
         return this;
      }
      String text = form.trim();
      if (text.startsWith("{")) {
         try {
            org.json.JSONObject json = new org.json.JSONObject(text);
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
               String key = keys.next();
               Object value = json.opt(key);
               formParams.put(key, value == org.json.JSONObject.NULL ? null : value);
            }
         } catch (org.json.JSONException e) {
            e.printStackTrace();
         }
         return this;
      }
      for (String pair : text.split("&")) {
         if (pair.isEmpty()) {
            continue;
         }
         int eq = pair.indexOf('=');
         try {
            String key = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            formParams.put(key, value);
         } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
         }
      }
      return this;
   }

   /** Same as body(Object, String). */
   public RequestBuilder params(final Object body, final String mediaType) {
      return body(body, mediaType);
   }

   /** Same as body(Object, String). */
   public RequestBuilder setBody(final Object body, final String mediaType) {
      return body(body, mediaType);
   }

   /**
    * Sends the text unchanged as a JSON body.
    */
   public RequestBuilder raw(final String json) {
      return body(json, "application/json; charset=utf-8");
   }

   public RequestBuilder pathParam(final String key, final Object value) {
      return addPathParam(key, value);
   }

   public RequestBuilder url(final String url) {
      this.url = url;
      return this;
   }

   public RequestBuilder headers(final Map<String, String> map) {
      if (map != null) {
         headers.putAll(map);
      }
      return this;
   }

   public RequestBuilder withoutAuth(final boolean withoutAuth) {
      this.withoutAuth = withoutAuth;
      if (withoutAuth) {
         headers.put("No-Auth", "true");
      } else {
         headers.remove("No-Auth");
      }
      return this;
   }

   public RequestBuilder bindLifecycle(final LifecycleOwner owner) {
      this.lifecycleOwner = owner;
      return this;
   }

   public RequestBuilder error(final ErrorCallback callback) {
      this.errorCallback = callback;
      return this;
   }

   public RequestBuilder failure(final FailureCallback callback) {
      this.failureCallback = callback;
      return this;
   }

   /**
    * A multipart media type sends the file as the upload part (see Request.upload); any other
    * type sends the file itself as the body with that type.
    */
   public RequestBuilder file(final File file, final String mediaType) {
      if (mediaType != null && mediaType.startsWith("multipart/")) {
         this.file = file;
      } else if (file != null) {
         requestBody = RequestBody.create(MediaType.parse(mediaType == null ? "application/octet-stream" : mediaType), file);
      }
      return this;
   }


}
