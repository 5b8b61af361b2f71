/*
 * Runs a request built by OKHttpUtils through an OkHttp call, either blocking or queued. The
 * blocking doPostImpl returns the response body as text, or null when the call throws an
 * IOException. The callback form queues the call and hands each outcome to the callback on the UI
 * thread through ExecutorUtils.postUiThread.
 */
package com.pelvador.httpclient.api;

import com.pelvador.httpclient.core.IVHNetCallback;
import com.pelvador.httpclient.core.IVHRequest;
import com.pelvador.httpclient.core.VHNetResponse;
import com.pelvador.httpclient.utils.ExecutorUtils;
import com.pelvador.httpclient.utils.OKHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class VHNetInternal {

	static String doPostImpl(IVHRequest request) {

		try {
			Call call = OKHttpUtils.createOkClient().newCall(OKHttpUtils.buildRequest(request));
			Response response = call.execute();
			// The status code is not checked, so the body text of an error response is returned
			// the same way as a success.
			return response.body().string();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	static void doPostImpl(IVHRequest request, final IVHNetCallback callback) {
		Call call = OKHttpUtils.createOkClient().newCall(OKHttpUtils.buildRequest(request));
		call.enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				ExecutorUtils.postUiThread(new Runnable() {
					@Override
					public void run() {
						VHNetResponse response = new VHNetResponse.Builder().setErrorMessage(e.getMessage()).build();
						callback.onFailure(response,e);
					}
				});
			}

			@Override
			public void onResponse(final Call call, final Response response) {
				final String body;
				try {
					// The body is read on the thread OkHttp runs this callback on, so the UI
					// runnable receives only the finished string.
					body = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
					// Routing a body-read error through onFailure gives the callback the same
					// error response it gets for a network failure.
					onFailure(call, e);
					return;
				}
				ExecutorUtils.postUiThread(new Runnable() {
					@Override
					public void run() {

						// The status code is recorded for any status, so a 404 still arrives
						// through response rather than onFailure.
						VHNetResponse netResponse = new VHNetResponse.Builder().setResult(body).setResponseCode(response.code()).build();
						callback.response(netResponse);

					}
				});
			}
		});
	}
}
