/*
 * Opens an HttpsURLConnection for the URL through the config's proxy when one is set, and sets it
 * up from the config before the caller writes or reads. Beyond the plain version's timeouts,
 * headers and method, it applies the config's SSL socket factory and hostname verifier when they
 * are not null, and it sets the Content-Type, Charset and accept headers. IOExceptions are only
 * logged, leaving the field null or partly set up.
 */
package com.pelvador.httpclient.impl;

import com.pelvador.httpclient.core.BaseHttpConnection;
import com.pelvador.httpclient.core.IVHNetRequestConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class VHHttpsConnection extends BaseHttpConnection {
	private HttpsURLConnection httpsURLConnection;

	public VHHttpsConnection(String url, IVHNetRequestConfig ivhNetConfig) {
		super(url, ivhNetConfig);
		try {
			if (ivhNetConfig.getProxy() != null) {
				// The URL must use https. For any other scheme this cast throws
				// ClassCastException, which the IOException catch does not handle.
				httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection(ivhNetConfig.getProxy());
			} else {
				httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
			}
			httpsURLConnection.setReadTimeout(ivhNetConfig.getReadTimeOut());
			httpsURLConnection.setConnectTimeout(ivhNetConfig.getReadTimeOut());
			// When the config gives none, the connection keeps the platform's default socket
			// factory. The hostname verifier below follows the same rule.
			if (ivhNetConfig.getSslSocketFactory() != null) {
				httpsURLConnection.setSSLSocketFactory(ivhNetConfig.getSslSocketFactory());
			}

			if (ivhNetConfig.getHostnameVerifier() != null) {
				httpsURLConnection.setHostnameVerifier(ivhNetConfig.getHostnameVerifier());
			}

			Map<String, String> headers = ivhNetConfig.getHeaders();
			if (headers != null) {
				Set<String> keys = headers.keySet();
				for (String key : keys) {
					String value = headers.get(key);
					httpsURLConnection.setRequestProperty(key, value);
					printLog(String.format("header :%s  value :%s ", key, value));
				}
			}

			// These run after the config's header loop, and setRequestProperty replaces earlier
			// values, so they override any same-named entries from getHeaders.
			httpsURLConnection.setRequestProperty("Content-Type", ivhNetConfig.getContentType());
			httpsURLConnection.setRequestProperty("Charset", ivhNetConfig.getCharset());
			httpsURLConnection.setRequestProperty("accept", ivhNetConfig.getAccept());
			httpsURLConnection.setRequestMethod(ivhNetConfig.getMethod());
		} catch (IOException e) {
			printLog(String.format("exception %s", e.getMessage()));
		}
	}

	@Override
	public HttpURLConnection getHttpConnection() {
		return httpsURLConnection;
	}
}
