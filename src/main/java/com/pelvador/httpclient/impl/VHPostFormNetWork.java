/*
 * Sends a form-encoded POST and packs the outcome into a VHNetResponse. The connection comes from
 * BaseHttpConnection.selectConnection, the encoded parameters are written as the body, and then
 * the status is read. The status code is recorded whenever a response arrives, the body text only
 * on HTTP 200, and the error message only on an IOException. The connection is disconnected on
 * every exit path.
 */
package com.pelvador.httpclient.impl;

import com.pelvador.httpclient.core.BaseHttpConnection;
import com.pelvador.httpclient.core.IVHNetRequestConfig;
import com.pelvador.httpclient.core.VHNetResponse;
import com.pelvador.httpclient.utils.FormUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

final class VHPostFormNetWork {

	private IVHNetRequestConfig ivhNetConfig;

	VHPostFormNetWork(IVHNetRequestConfig ivhNetConfig) {
		this.ivhNetConfig = ivhNetConfig;
	}

	public final VHNetResponse postForm(final String url, final Map<String, String> params) {
		HttpURLConnection connection = null;
		final VHNetResponse.Builder builder = new VHNetResponse.Builder();
		try {
			connection = BaseHttpConnection.selectConnection(url, ivhNetConfig).getHttpConnection();
			// setDoOutput must come before getOutputStream, or the connection will not accept a
			// request body.
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);

			OutputStream outputStream;
			// With null or empty params no body is written and no Content-Length is set.
			if (params != null && params.size() > 0) {
				byte[] data = FormUtils.convertPostParams(params).getBytes();
				// Content-Length counts encoded bytes rather than characters: in UTF-8, "a=é" is 3
				// characters but 4 bytes. It must be set before getOutputStream, which fixes the
				// headers.
				connection.setRequestProperty("Content-Length", String.valueOf(data.length));
				outputStream = connection.getOutputStream();
				try {
					outputStream.write(data);
					outputStream.flush();
				} finally {
					outputStream.close();
				}
			}

			// getResponseCode sends the request if the body step did not already open the
			// connection.
			int statusCode = connection.getResponseCode();
			builder.setResponseCode(statusCode);
			if (statusCode == HttpURLConnection.HTTP_OK) {
				InputStream input = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(input));
				String line;
				StringBuilder result = new StringBuilder();
				try {
					// readLine drops line terminators, so a body of "a\nb" is returned as "ab".
					while ((line = reader.readLine()) != null) {
						result.append(line);
					}
				} finally {
					input.close();
					reader.close();
				}
				builder.setResult(result.toString());
			}
		} catch (IOException e) {
			e.printStackTrace();
			builder.setErrorMessage(e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return builder.build();
	}

}
