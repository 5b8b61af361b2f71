/*
 * Sends a string body, normally JSON, as a POST and returns the response text. The flow matches
 * the form post: it selects a connection from the config, writes the body with its byte length,
 * and reads the reply line by line. It returns null both for non-200 statuses and for I/O errors,
 * so a caller cannot tell the two apart.
 */
package com.pelvador.httpclient.impl;

import android.text.TextUtils;

import com.pelvador.httpclient.core.BaseHttpConnection;
import com.pelvador.httpclient.core.IVHNetRequestConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class VHPostJsonNetWork {
	private IVHNetRequestConfig ivhNetConfig;

	VHPostJsonNetWork(IVHNetRequestConfig ivhNetConfig) {
		this.ivhNetConfig = ivhNetConfig;
	}

	/**
	 * 发起请求
	 *
	 * @param url
	 * @param jsonStr
	 */
	public final String postJson(final String url, final String jsonStr) {
		HttpURLConnection connection = null;
		try {
			connection = BaseHttpConnection.selectConnection(url, ivhNetConfig).getHttpConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);

			OutputStream outputStream;
			// TextUtils.isEmpty is true for both null and "", so neither sends a body or a
			// Content-Length.
			if (!TextUtils.isEmpty(jsonStr)) {
				// getBytes uses the platform default charset, and Content-Length is taken from
				// these bytes, not from the string length.
				byte[] data = jsonStr.getBytes();
				connection.setRequestProperty("Content-Length", String.valueOf(data.length));
				outputStream = connection.getOutputStream();
				try {
					outputStream.write(data);
					outputStream.flush();
				} finally {
					outputStream.close();
				}
			}

			int statusCode = connection.getResponseCode();

			if (statusCode == HttpURLConnection.HTTP_OK) {
				InputStream input = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(input));
				String line;
				StringBuilder result = new StringBuilder();
				try {
					// Line terminators are dropped, so a multi-line JSON reply is joined into one
					// line.
					while ((line = reader.readLine()) != null) {
						result.append(line);
					}
				} finally {
					input.close();
					reader.close();
				}
				return result.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
			e.getMessage();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}
}
