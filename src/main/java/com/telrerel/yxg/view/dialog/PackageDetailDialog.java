/*
 * Shows a full-width dialog anchored to the bottom edge, with a package description page loaded in
 * a WebView, or a "no description" placeholder when no URL is given. showUrl stores the URL and
 * shows the dialog, which runs onCreate the first time so the views exist. It then either builds
 * the WebView once through createWebView or reloads the existing one. The WebView keeps every
 * navigation inside itself, drives the progress bar and is reused across showings. dismiss loads
 * an empty URL so the old page does not linger into the next showing.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 套餐详情介绍弹窗
 *
 */

public final class PackageDetailDialog extends Dialog implements View.OnClickListener {
    /**
     * The last URL given to showUrl; createWebView reads it, so it must be set before that call.
     */
    private String url;
    private Context context;

    //-------------------------------------  View  -------------------------------------------//
    private RelativeLayout closeLayout;
    private FrameLayout webContainer;
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    public PackageDetailDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_package_detail_layout);

        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();//窗体属性
        // Width is the display width in pixels, and bottom gravity with y at 0 pins the dialog to
        // the bottom edge.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();// 使用这种方式更改了dialog的框宽
        params.gravity = Gravity.BOTTOM;
        if (params.gravity == Gravity.BOTTOM) {
            params.y = 0;// 设置dialog布局距离底部的距离
        }
        window.setAttributes(params);

        //------------------------------------------------  View  ---------------------------------------------------//
        closeLayout = findViewById(R.id.close_relative);
        webContainer = findViewById(R.id.parent_fl);
        progressBar = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.teacher_empty_linear);
        emptyText = emptyLayout.findViewById(R.id.text_no);
        closeLayout.setOnClickListener(this);
        emptyText.setText("暂无套餐介绍");
    }

    public void showUrl(String url) {
        this.url = url;
        // show() comes first because onCreate, which runs on the first show, finds the container
        // and empty views used below.
        show();
        if (!StringUtils.isEmpty(url)) {
            // The WebView is built only on the first non-empty URL; later calls reuse it and just
            // load the new address.
            if (webView == null) {
                createWebView();
            } else {
                webView.loadUrl(url);
                JSHookAop.loadUrl(webView, url);
            }
            emptyLayout.setVisibility(View.GONE);
            webContainer.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
        }

    }

    private void createWebView() {
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // Clears the container so that only the one new WebView sits in it.
        webContainer.removeAllViews();

        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        webView.setLayoutParams(LayoutParams);
        webContainer.addView(webView);

        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);

        webView.setWebViewClient(new WebViewClient() {

            // The requested address is loaded, paired with the hook as above.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String target = request.getUrl().toString();
                view.loadUrl(target);
                JSHookAop.loadUrl(view, target);
                return true;
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page that has a certificate error.
                handler.cancel();
            }

            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides and the update stops. Below 100 the bar is made visible
                // again if it was hidden, for example when a new URL starts loading, and is set to
                // the new value.
                if (progressBar != null && newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    return;
                }
                if (progressBar.getVisibility() == View.GONE) {//开始加载网页时显示进度条
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);//设置进度值
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

        });

        // Script, DOM storage, zoom, wide viewport and multiple windows are turned on; caching is
        // off, so each load goes to the network.
        WebSettings webSettings = webView.getSettings();
        //设置js功能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        //设置 缓存模式
        webSettings.setAppCacheEnabled(false);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 Geolocation 功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
        }

        // Downloads requested by the page arrive here and are ignored.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_relative) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.webView != null) {
            // Loading an empty URL replaces the current page, while the WebView itself is kept for
            // the next showUrl.
            webView.loadUrl("");
            JSHookAop.loadUrl(webView, "");
        }
    }
}
