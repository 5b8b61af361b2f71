/*
 * While the device is offline, forces matching requests to be answered from the HTTP cache and
 * stamps the cached JSON body with code 1999999, which ErrorCodes lists as a success code. Rules
 * come from a JSON asset parsed once into a static map of URL pattern to rule object, and a rule
 * applies when its "isCache" flag is true. When online, or when no rule applies, the request
 * passes through unchanged.
 */
package com.telrerel.yxg.network.net.interceptor;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_network.interceptor.BaseInterceptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class CacheInterceptor extends BaseInterceptor {
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Filled lazily on the first offline request and kept for the life of the process; null until
     * then.
     */
    private static HashMap<String, JsonObject> cacheRules = null;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (!NetworkUtils.isConnected()) {
            if (cacheRules == null) {
                String readAsset = readAsset("release");
                cacheRules = (HashMap) GsonUtil.getGson().fromJson(readAsset, new TypeToken<HashMap<String, JsonObject>>() {
                }.getType());
            }
            String url = request.url().toString();
            // HashMap order is unspecified, so when several keys match the URL, the first one in
            // iteration order with isCache true wins.
            for (Map.Entry<String, JsonObject> entry : cacheRules.entrySet()) {
                String key = entry.getKey();
                // rule keys may end in a path placeholder such as "/{id}"; match on the part before it
                if (entry.getKey().contains("/{")) {
                    // Example: the key "/api/course/{id}" becomes "/api/course", which then
                    // matches any URL containing that text, as a plain substring test.
                    key = entry.getKey().substring(0, entry.getKey().indexOf("/{"));
                }
                if (url.contains(key)) {
                    JsonObject rule = cacheRules.get(entry.getKey());
                    if (rule != null && rule.has("isCache") && rule.get("isCache").getAsBoolean()) {
                        // FORCE_CACHE is OkHttp's only-if-cached directive with an unlimited
                        // max-stale, so the network is not contacted; on a cache miss OkHttp
                        // answers with a 504.
                        String cacheControl = CacheControl.FORCE_CACHE.toString();
                        if (cacheControl.isEmpty()) {
                            builder.removeHeader("Cache-Control");
                        } else {
                            builder.header("Cache-Control", cacheControl);
                        }
                        Response response = chain.proceed(builder.build());
                        ResponseBody responseBody = response.body();
                        BufferedSource source = responseBody.source();
                        // Buffers the whole body, then reads a clone so the buffered bytes stay in
                        // the original source.
                        source.request(Long.MAX_VALUE);
                        String body = source.buffer().clone().readString(utf8Charset);
                        JsonObject jsonObject = new Gson().fromJson(body, JsonObject.class);
                        // Gson returns null for an empty body, and the response is then returned
                        // untouched.
                        if (jsonObject == null) {
                            return response;
                        }
                        // mark the body as served from the offline cache
                        Integer num = 1999999;
                        // Overwrites any existing "code" field, so downstream checks see a success
                        // code whatever the cached code was.
                        jsonObject.add("code", (JsonElement) (num == null ? JsonNull.INSTANCE : new JsonPrimitive(num)));
                        String json = GsonUtil.getGson().toJson((JsonElement) jsonObject);
                        Response.Builder responseBuilder = response.newBuilder();
                        // The body is replaced with the re-serialized JSON under the original
                        // content type, and the original body is closed because it is no longer
                        // returned.
                        responseBuilder.body(ResponseBody.create(responseBody.contentType(), json));
                        responseBody.close();
                        return responseBuilder.build();
                    }
                }
            }
        }
        return chain.proceed(builder.build());
    }

    /**
     * Reads an asset line by line and joins the lines without separators, which suits JSON; on an
     * IOException it returns whatever was read before the failure.
     */
    private static String readAsset(String fileName) {
        AssetManager assets = AppContext.getContext().getApplicationContext().getAssets();
        StringBuilder sb = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = assets.open(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ignored) {
                // failures while closing are ignored
            }
        }
        return sb.toString();
    }
}
