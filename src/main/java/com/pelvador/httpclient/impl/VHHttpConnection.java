/*
 * Opens a plain HttpURLConnection for the URL, going through the config's proxy when one is set,
 * then applies the timeouts, the config's headers and the request method. An IOException is only
 * logged, so getHttpConnection returns null if opening failed, or a partly set-up connection if a
 * later step failed.
 */
package com.pelvador.httpclient.impl;

import com.pelvador.httpclient.core.BaseHttpConnection;
import com.pelvador.httpclient.core.IVHNetRequestConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class VHHttpConnection extends BaseHttpConnection {

	private HttpURLConnection httpsURLConnection;

	public VHHttpConnection(String url, IVHNetRequestConfig ivhNetConfig) {
		super(url, ivhNetConfig);
		try {
			if (ivhNetConfig.getProxy() != null) {
				httpsURLConnection = (HttpURLConnection) new URL(url).openConnection(ivhNetConfig.getProxy());
			} else {
				httpsURLConnection = (HttpURLConnection) new URL(url).openConnection();
			}
			httpsURLConnection.setReadTimeout(ivhNetConfig.getReadTimeOut());
			httpsURLConnection.setConnectTimeout(ivhNetConfig.getReadTimeOut());

			Map<String, String> headers = ivhNetConfig.getHeaders();
			if (headers != null) {
				Set<String> keys = headers.keySet();
				for (String key : keys) {
					String value = headers.get(key);
					httpsURLConnection.setRequestProperty(key, value);
					printLog(String.format("header :%s  value :%s ", key, value));
				}
			}
			// The method is set last. An unknown method throws ProtocolException, which is an
			// IOException and is caught below.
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
