/*
 * Carries out the network operations of AbstractVHNetWork with HttpURLConnection-based helpers,
 * and turns each path into a full URL through getUrl. Each request builds a fresh
 * VHPostJsonNetWork or VHPostFormNetWork from the config field as it stands at call time, so
 * setVHNetConfig is meant to be called before requests. Synchronous posts run on the caller's
 * thread and return body text, while the asynchronous form post runs on a worker thread and
 * reports back on the UI thread.
 */
package com.pelvador.httpclient.impl;

import com.pelvador.httpclient.VHMultiPartBody;
import com.pelvador.httpclient.core.IVHNetCallback;
import com.pelvador.httpclient.core.IVHNetRequestConfig;
import com.pelvador.httpclient.core.VHNetResponse;
import com.pelvador.httpclient.utils.ExecutorUtils;

import java.util.Map;

public class SimpleVHNetWork extends AbstractVHNetWork {

	private String baseUrl;
	private IVHNetRequestConfig config;

	@Override
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	@Override
	String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * 设置网络请求配置
	 *
	 * @param config
	 */
	@Override
	public void setVHNetConfig(IVHNetRequestConfig config) {
		this.config = config;
	}

	/**
	 * post 请求
	 * @param url
	 * @param bodyData
	 * @return
	 */
	@Override
	public String performNetWork(String url, String bodyData) {

		// Returns null for any status other than 200 as well as on an I/O error, because postJson
		// returns body text only for HTTP 200.
		return new VHPostJsonNetWork(config).postJson(getUrl(url), bodyData);
	}


	@Override
	public String performNetWork(String url, Map<String, String> params) {
		 // postForm sets a result only for HTTP 200, so other statuses and I/O errors give a
		 // response without one here.
		 return new VHPostFormNetWork(config).postForm(getUrl(url), params).getResult();
	}


	/**
	 * 上传文件
	 *
	 * @param url
	 * @param multiPartBody
	 * @return
	 */
	@Override
	public String postFile(String url, VHMultiPartBody multiPartBody) {
		return null;
	}

	/**
	 * 上传文件
	 *
	 * @param url
	 * @param postHandler
	 */
	@Override
	public void postFile(String url, VHMultiPartBody multiPartBody, IVHNetCallback postHandler) {
	}

	/**
	 * post 请求
	 *
	 * @param url
	 * @param bodyData
	 */
	@Override
	public void performNetWork(String url, final String bodyData, final IVHNetCallback callback) {

	}

	/**
	 * 处理表单请求
	 * @param url
	 * @param params
	 */
	@Override
	public void performNetWork(final String url, final Map<String, String> params, final IVHNetCallback callback) {

		ExecutorUtils.postThread(new AsyncCall(callback) {
			@Override
			public void execute() {
				// This runs on the worker thread from postThread, and the final response is
				// captured by whichever UI runnable is posted.
				final VHNetResponse response = new VHPostFormNetWork(config).postForm(getUrl(url), params);
				if (response.isOk()) {
					ExecutorUtils.postUiThread(new Runnable() {
						@Override
						public void run() {
							callback.response(response);
						}
					});
				} else {
					ExecutorUtils.postUiThread(new Runnable() {
						@Override
						public void run() {
							// onFailure takes an exception alongside the response, so the error
							// message that postForm stored is wrapped in a RuntimeException.
							callback.onFailure(response, new RuntimeException(response.getErrorMessage()));
						}
					});
				}
			}
		});

	}
}
