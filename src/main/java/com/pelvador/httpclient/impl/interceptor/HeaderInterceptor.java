/*
 * OkHttp interceptor that copies the public headers from OKHttpUtils' config onto each outgoing
 * request before passing it down the chain.
 */
package com.pelvador.httpclient.impl.interceptor;

import com.pelvador.httpclient.utils.OKHttpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Map<String, String> headers = OKHttpUtils.getConfig().getPubHeaders();
		Request.Builder builder = chain.request().newBuilder();

		if (headers != null && headers.size() > 0) {
			Set<String> keys = headers.keySet();
			for (String k : keys) {
				// header() replaces any existing value with the same name, so a public header
				// overrides one the request already set.
				builder.header(k, headers.get(k));
			}
		}

		return chain.proceed(builder.build());
	}
}
