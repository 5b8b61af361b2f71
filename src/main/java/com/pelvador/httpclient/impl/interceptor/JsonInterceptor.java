/*
 * OkHttp interceptor that, for a request whose body subtype is json, parses the body, puts the
 * config's public JSON object under the config's key, and forwards the rebuilt request. Any
 * failure, such as a body that is not JSON or has no content type, is printed, and the request
 * then proceeds unchanged.
 */
package com.pelvador.httpclient.impl.interceptor;

import android.text.TextUtils;

import okio.Buffer;

import com.pelvador.httpclient.utils.OKHttpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JsonInterceptor implements Interceptor {

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		JSONObject jo = OKHttpUtils.getConfig().getPubJson();
		String key = OKHttpUtils.getConfig().getPubJsonKey();
		Request oldRequest = chain.request();
		try {
			RequestBody body = oldRequest.body();
			Buffer buffer = new Buffer();
			if (body != null) {
				// writeTo copies the body into the buffer so it can be read as UTF-8 text here.
				body.writeTo(buffer);
				String oldRequestBody = buffer.readUtf8();
				// Only the exact subtype "json" matches, so "application/json" is rewritten but
				// "vnd.api+json" is not.
				if(oldRequest.body().contentType().subtype().equalsIgnoreCase("json")){
					JSONObject joR = new JSONObject(oldRequestBody);
					if (!TextUtils.isEmpty(key)) {
						// put replaces any field that already uses this key in the caller's body.
						joR.put(key, jo);
						RequestBody nab = RequestBody.create(OKHttpUtils.JSON, joR.toString());
						// The rebuilt request keeps its original method.
						oldRequest = oldRequest.newBuilder().method(oldRequest.method(), nab).build();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chain.proceed(oldRequest);
	}
}
