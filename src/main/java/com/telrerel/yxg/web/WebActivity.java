/*
 * Hosts one page in a WebView and connects it to the app's order, login-cookie, file-picker and
 * analytics flows. The start helpers pack the URL, title and flags into Intent extras, and
 * initView runs in a fixed order: register result callbacks, read the extras, build the title bar,
 * configure and load the WebView, then subscribe to order events. Plain GET requests over http or
 * https are resolved through HTTPDNS in recursiveRequest and fetched over HttpURLConnection, with
 * SniSocketFactory keeping the original host for SNI and certificate checks. Order events arrive
 * through LiveDataStore keys and go to two view models, which call back into OnOpenService,
 * onSuccessInfo and doneUrl.
 */
package com.telrerel.yxg.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.SSLCertificateSocketFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.lang.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_common.util.result.RequestCode;
import com.telrerel.lib_common.util.result.ResultCallback;
import com.telrerel.lib_common.util.result.ResultCallbackManager;
import com.telrerel.lib_common.util.text.HtmlTextUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.SymbolCallback;
import com.telrerel.yxg.callback.UrlDoneCallback;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.AbstractWebBinding;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;
import com.telrerel.yxg.viewmodel.PackageDetailViewModel;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.OfflineH5Bean;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.network.net.dns.HttpDnsManager;
import com.telrerel.yxg.utils.DownLocalH5Manager;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.log.AliyunLog;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.order.CertificationActivity;
import com.telrerel.yxg.view.activities.order.OrderStepActivity;
import com.telrerel.yxg.view.navigation.OrderNavigator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 通用的网页加载Activity
 */
public class WebActivity extends PermissionCheckerActivity<AbstractWebBinding> implements UrlDoneCallback, OpenServiceCallback, OrderInfoCallback {

    /**
     * 网页加载地址
     */
    protected String url;
    /**
     * 网页标题
     */
    protected String title;
    /**
     * 网页加载地址关键key
     */
    protected static final String WEB_URL = "web_url";
    /**
     * 网页标题关键key
     */
    protected static final String WEB_TITLE = "web_title";
    /**
     * Keys for the Intent extras that the static start methods write and initData reads back;
     * WEB_ORDER_POSTION carries the int that makes the back key finish the screen directly when it
     * equals 1.
     */
    protected static final String WEB_AGENT = "web_agent";
    protected static final String SHAREBEAN = "sharebean";
    protected static final String CATEGORY = "categoryKey";
    protected static final String WEB_IS_SHOW_HEAD = "web_is_show_head";
    protected static final String WEB_SHARE = "web_share";
    protected static final String WEB_ORDER_POSTION = "web_order_postion";
    protected static final String WEB_NEW_BEAN = "web_new_bean";
    /**
     * Starts from the WEB_IS_SHOW_HEAD extra (default true); initData forces it false for
     * topType=1 URLs, and while it is false the title bar stays hidden and onProgressChanged
     * ignores progress.
     */
    protected boolean isShowHead;
    protected boolean isShare;
    /**
     * Cookie domain made of a dot plus the URL host's last two labels; initData resets it to null
     * first, and it stays null when the host is empty or the URL is malformed, so syncCookie then
     * sets no cookies.
     */
    protected String domain;

    private View mCustomView;
    /**
     * Pending callback from the page's file input; every path that answers it, whether with a file
     * or with null, sets it back to null so no callback is answered twice.
     */
    private ValueCallback<Uri[]> uploadMessage;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FullscreenHolder fullscreenContainer;
    private String agent;
    private static final String TAG = "WebActivity";
    private int height;
    private OrderDetailViewModel orderModel;
    private OrderInfoBean orderInfoBeanNew;
    /**
     * Value of WEB_ORDER_POSTION, 0 when absent; only the value 1 changes behaviour, in
     * onBackPressed.
     */
    private int intExtra;
    /**
     * Set by doneUrl or by a page titled "服务开通"; the next back press then posts to "open_service",
     * clears this flag and finishes instead of navigating page history.
     */
    private boolean isServiceOpen = false;
    private SymbolCallback webSearchListener;
    /**
     * Offline package entry that hasLocalH5 found for the loaded URL; while set,
     * shouldInterceptRequest tries to serve matching requests from downloaded files.
     */
    private OfflineH5Bean localH5Bean;
    private HotNewsBean hotNewsBean;
    private TopicCircleShareBean topicCircleShareBean;
    /**
     * ResultCallbackManager key shared by initCallback, which registers the image result handler,
     * and onShowFileChooser, which passes it to the media chooser.
     */
    private String imageCallBackKey = "WebActivity-select-image";
    private PackageDetailViewModel teacherChooseModel;

    /**
     * Directory under the app cache that initWebSetting gives the WebView as its app cache path.
     */
    String cachePath = AppContext.getContext().getCacheDir().getPath() + "/app_web_cache/";
    /**
     * LiveDataStore key whose Symbol values initCallbackOrder forwards to the listener set through
     * setWebSearchListener.
     */
    public static final String BACK_H5 = "back_h5";

    @Override
    protected void initView(AbstractWebBinding binding) {
        // Callbacks are registered before the page loads so a file chooser opened early can be
        // answered, and initData must run before initTitleBar and initWeb because both read the
        // url, title and flags it sets.
        initCallback();
        initData();
        initTitleBar();
        initWeb();
        // This activity is set as the listener on both view models, so order and service lookups
        // come back through onSuccessInfo, OnOpenService and doneUrl.
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        orderModel.orderInfoListener = this;
        orderModel.openServiceListener = this;
        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);

        teacherChooseModel.callback = this;

        initCallbackOrder();
        // Checked after the page has started loading; when offline the no-network layout covers it
        // until the retry button succeeds.
        isInternetConnect();
    }

    private void isInternetConnect() {
        if (!NetworkUtils.isConnected()) {
            mbind.noNetworkLayout.setVisibility(View.VISIBLE);
            mbind.titleBar.setVisibility(View.VISIBLE);
            setNoPermissionColumnView();
        } else {
            mbind.noNetworkLayout.setVisibility(View.GONE);
        }
    }

    private void setNoPermissionColumnView() {
        // Delayed by 50 ms so the content view has been laid out and getHeight returns a real
        // size.
        mbind.noNetworkLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With height still 0 and a content height of 800 px, height becomes 800 and the
                // top padding is 400 px, pushing the content down by half its height.
                height = (mbind.noNetworkContent.getHeight() - height / 2);
                mbind.noNetworkContent.setPadding(0, height / 2, 0, 0);
            }
        }, 50);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    private void initCallbackOrder() {
        // Each observer is bound to this activity's lifecycle, so events are delivered only while
        // it is at least started and are dropped after it is destroyed.
        LiveDataStore.Holder2.instance.getOrCreate(BACK_H5).observe(this, (Observer<Symbol>) symbol -> {
            if (!ObjectUtils.isEmpty(symbol) && webSearchListener != null) {
                webSearchListener.onSymbolChanged(symbol);
            }
        });
        // A value posted under "servier_ok" is taken as a session id and passed to checkOrder; its
        // toString means a null value would throw.
        LiveDataStore.Holder2.instance.getOrCreate("servier_ok").observe(this, (Observer<Object>) sessionId -> {
            checkOrder(sessionId.toString());
        });
        // An order posted here is looked up through getDoneUrl; the result reaches this activity
        // through the view model callback set in initView.
        LiveDataStore.Holder2.instance.getOrCreate("order_service").observe(this, (Observer<OrderInfoBean>) orderInfoBean -> {
                    boolean isempty = (orderInfoBean == null);
                    if (!isempty) {
                        getDoneUrl(orderInfoBean);
                    }
                }

        );
        // Opening a service is a two-step flow: openService stores the bean, and OnOpenService
        // reuses it when the server replies.
        LiveDataStore.Holder2.instance.getOrCreate("order_purchas_service").observe(this, (Observer<OrderInfoBean>) orderInfoBean -> {
                    boolean isempty = (orderInfoBean == null);
                    if (!isempty) {
                        openService(orderInfoBean);
                    }
                }

        );

    }

    @Override
    public void onSuccessInfo(OrderInfoBean orderInfoBean) {
        // Navigation target comes from the bean's navigation code; a null result does nothing.
        if (orderInfoBean == null) return;
        OrderNavigator.navigateOrder(this, orderInfoBean.getNavi_code(), orderInfoBean);
    }

    private void getDoneUrl(OrderInfoBean orderInfoBean) {
        // The product id is parsed with Integer.parseInt, so a null or non-numeric id throws
        // NumberFormatException on the observer's thread.
        teacherChooseModel.loadPackageDetail(orderInfoBean.getPackage_code(), Integer.parseInt(orderInfoBean.getProduct_id()), orderInfoBean.getCustomer_phone());
    }

    private void checkOrder(String id) {
        if (!StringUtils.isEmpty(id)) {
            // Empty ids are skipped; the 1 is passed through to the view model unchanged.
            orderModel.loadOrder(id, 1);
        }
    }

    @Override
    public void doneUrl(String name, String url) {
        // Clears the purchase, order and certification screens, including open WebActivity
        // instances, from the activity stack before a new WebActivity is started on the result
        // URL.
        ActivityStack.finishActivity(NoPermissionActivity.class);
        ActivityStack.finishActivity(BuyKitWebViewActivity.class);
        ActivityStack.finishActivity(OrderStepActivity.class);
        ActivityStack.finishActivity(CertificationActivity.class);
        ActivityStack.finishActivity(WebActivity.class);
        isServiceOpen = true;
        // The title "服务开通" makes the new instance's initData set isServiceOpen, so its back press
        // reports "open_service" as well.
        start(this, name, "服务开通", null, true, true);
    }

    private void openService(OrderInfoBean orderInfoBean) {
        // Kept so OnOpenService can pass the same order to OrderNavigator once the server answers.
        orderInfoBeanNew = orderInfoBean;
        orderModel.openService(orderInfoBean.getOrder_no());
    }

    @Override
    public void OnOpenService(OpenServiceBean openServiceBean) {
        // When the service is not opened nothing happens and the user stays on the page.
        boolean opened = openServiceBean.isOpened();
        if (opened) {
            OrderNavigator.navigateOrder(this, openServiceBean.getNavi_code(), orderInfoBeanNew);
        }
    }

    private void initData() {
        // Also runs from onNewIntent, so every field is read fresh from the current Intent and
        // domain is reset before being recomputed.
        url = getIntent().getStringExtra(WEB_URL);
        title = getIntent().getStringExtra(WEB_TITLE);
        agent = getIntent().getStringExtra(WEB_AGENT);
        topicCircleShareBean = (TopicCircleShareBean) getIntent().getSerializableExtra(SHAREBEAN);
        isShowHead = getIntent().getBooleanExtra(WEB_IS_SHOW_HEAD, true);
        hotNewsBean = (HotNewsBean) getIntent().getSerializableExtra(WEB_NEW_BEAN);
        BaseTracker.contentType = "文章";
        // A news bean in the extras overrides both the URL and the title passed separately.
        if (hotNewsBean != null) {
            url = hotNewsBean.getDetailUrl();
            title = hotNewsBean.getTitle();
        }
        if (!CharSequenceUtils.isEmpty(title)) {
            setTitle(title);
        }
        isShare = getIntent().getBooleanExtra(WEB_SHARE, true);
        intExtra = getIntent().getIntExtra(WEB_ORDER_POSTION, 0);
        domain = null;
        // 获取网页地址的host
        String host = UrlUtils.UrlgetHost(url);

        // With no host the method returns here, so the topType, fullScreen and parameter handling
        // below is skipped, domain stays null and the retry button gets no listener.
        if (TextUtils.isEmpty(host)) {
            return;
        }

        boolean hasQuery = UrlUtils.hasQuery(url);


        // topType=2 keeps the title bar but hides the progress bar and its right-hand area;
        // topType=1 hides the head completely and shows a loading dialog instead.
        if (url.contains("topType=2")) {
            mbind.progressBar.setVisibility(View.GONE);
            mbind.titleBar.getRightRoot().setVisibility(View.INVISIBLE);
        } else if (url.contains("topType=1")) {
            // The dialog is dismissed after 10 seconds whether or not the page has finished
            // loading.
            LoadingDialog.show(this);
            AppContext.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            }, 10000);
            isShowHead = false;
        }


        if (url.contains("fullScreen=1")) {
            // 使Web页面全屏显示
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // 指定域名的网页拼接xueguan_code参数
        if (host.equals("cmsapi.dev.example") || host.equals("cms.example") || host.equals("cmsapi.qtest.example")) {
            // Only the three listed hosts get the user's xueguan_code; "&" or "?" is chosen by
            // whether the URL already has a query, for example "…/a?x=1" becomes
            // "…/a?x=1&xueguan_code=…".
            if (hasQuery) {
                url = url + "&xueguan_code=" + UserConfig.getInstance().getXueGuanCode();
            } else {
                url = url + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode();

            }

        }



        // 重置域名
        try {
            // Taken from the URL after the parameter is appended; for host "cms.example"
            // changeDomain gives ".cms.example".
            domain = changeDomain(new URL(url).getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        if (title != null && title.equals("服务开通")) {
            isServiceOpen = true;
        }


        // On retry the title bar is hidden again for topType URLs, matching initData, and the page
        // is reloaded from the current url field.
        mbind.retryButton.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                mbind.noNetworkLayout.setVisibility(View.VISIBLE);
                mbind.titleBar.setVisibility(View.VISIBLE);
            } else {
                mbind.noNetworkLayout.setVisibility(View.GONE);
                boolean contains = url.contains("topType");
                if (contains) {
                    mbind.titleBar.setVisibility(View.GONE);
                } else {
                    mbind.titleBar.setVisibility(View.VISIBLE);
                }
                WebView mWebView = mbind.webView;
                mWebView.loadUrl(url);
                JSHookAop.loadUrl(mWebView, url);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page receives the current optional-stock list each time the
        // user returns.
        injectMarket2Js(OptionalStockListUtil.getInstance().getList(), "addOptionalStocks");
    }

    private void injectMarket2Js(List<MyGroupsBean> data, String funcName) {
        // The list is serialised to JSON with Gson and wrapped in single quotes as the one string
        // argument of funcName, then run through evaluateJavascript.
        String sta = "javascript:" + funcName + "('" +
                GsonUtil.getInstance().toJson(data, new TypeToken<List<Symbol>>() {
                }.getType()) +
                "')";
        evaluateJavascript(sta);

    }

    protected void initTitleBar() {
        // With the head hidden no back or share buttons are created, so back only works through
        // the system key.
        if (!isShowHead) {
            mbind.titleBar.setVisibility(View.GONE);
            return;
        }

        // The right icon is resized to 19 dp square before the share icon is set.
        ViewGroup.LayoutParams layoutParams = mbind.titleBar.getRightImageView().getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(19.0F);
        layoutParams.width = DisplayUtils.dp2px(19.0F);


        mbind.titleBar.setTitle(title).setLeftIcon(R.mipmap.ic_back).enableLeft().setLeftClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (isShare) {
            // The URL and title are read when the button is tapped, so a title received later from
            // the page is the one shared.
            mbind.titleBar.setRightIcon(R.mipmap.ic_share_icon).setRightClickListener(v -> {
                String host = UrlUtils.UrlgetHost(url);

                boolean hasQuery = UrlUtils.hasQuery(url);

                // Only two of the three hosts from initData get xueguan_code appended when
                // sharing.
                if (host.equals("cmsapi.dev.example") || host.equals("cms.example")) {

                    if (hasQuery) {
                        ShareUtil.shareDiagnose(WebActivity.this, url + "&xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), title, topicCircleShareBean, "", true, v);

                    } else {
                        ShareUtil.shareDiagnose(WebActivity.this, url + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), title, topicCircleShareBean, "", true, v);

                    }

                } else {
                    ShareUtil.shareDiagnose(WebActivity.this, url, title, topicCircleShareBean, "", true, v);

                }
                SensorsTracker.getInstance().setElementTitleContent(v, title, "分享");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    private void initCallback() {
        // Both handlers turn the chosen file into a file Uri and complete the pending WebView
        // callback; a result that arrives with no pending callback is dropped.
        ResultCallbackManager.getInstance().register(RequestCode.REQ_TAKE_VIDEO, (ResultCallback<String>) result -> {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(result))});
                uploadMessage = null;
            }
        });
        ResultCallbackManager.getInstance().register(imageCallBackKey, (ResultCallback<Uri>) result -> {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(result.getPath()))});
                uploadMessage = null;
            }
        });
    }

    /**
     * 重置域名
     */
    private String changeDomain(String host) {
        // Keeps the last two dot-separated labels: "a.b.c" gives ".b.c" and "b.c" gives ".b.c".
        String[] host_array = host.split("\\.");
        int length = host_array.length;
        if (length >= 2) {
            return "." + host_array[length - 2] + "." + host_array[length - 1];
        }
        // A host with no dot, such as "localhost", falls back to ".com".
        return ".com";
    }

    public void initWebSetting() {
        // JavaScript, DOM storage and file access are enabled because the page talks to the native
        // side through the bridges added in initJs.
        WebSettings settings = mbind.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Multiple-window support makes target=_blank links and window.open go through
        // onCreateWindow instead of being ignored.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(cachePath);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        String userAgent = null;
        try {
            // The user agent is built from the agent extra; if it comes back empty the WebView
            // default is kept.
            userAgent = getUserAgent(agent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!ObjectUtils.isEmpty(userAgent))
            settings.setUserAgentString(userAgent);

        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets https pages load some http sub-resources on API 21 and
            // above.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


    }

    public void initWebClient() {

        mbind.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {


                //创建新WEBVIEW
                WebView newWebView = new WebView(view.getContext());
                // The new WebView only catches the popup's first navigation and loads that URL in
                // the main WebView, so popups open in place.
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        WebView webView = mbind.webView;
                        webView.loadUrl(url);
                        JSHookAop.loadUrl(webView, url);
                        return true;
                    }
                });
                //将newWebView添加至Transport
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                // The transport message must be filled and sent before returning true, or the
                // WebView treats window creation as failed.
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;

            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A callback left unanswered blocks later choosers, so any previous one is
                // completed with null before the new one is stored.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                //调用相机，相册等
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // Only the first accept type is checked: images open the media chooser under
                // imageCallBackKey, video opens recording, and any other type is answered with
                // null right away.
                if (acceptTypes[0].contains("image/*")) {//单选图片
                    openMediaChooserWithPermission(imageCallBackKey);
                } else if (acceptTypes[0].contains("video/*")) {
                    openVideoWithPermissionCheck(WebActivity.this);
                } else {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is ignored when the head is hidden, which is also why topType=2 pages
                // keep the bar hidden.
                if (!isShowHead) {
                    return;
                }
                if (newProgress == 100) {
                    mbind.progressBar.setVisibility(View.GONE);
                } else {
                    if (mbind.progressBar.getVisibility() == View.GONE)
                        mbind.progressBar.setVisibility(View.VISIBLE);
                    mbind.progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String newTitle) {
                LogUtils.log("onReceivedTitle().........");
                // HTML is stripped from the page title; an empty result leaves the title bar
                // unchanged, and a non-empty one also becomes the title used for sharing.
                newTitle = HtmlTextUtils.clean(newTitle);
                if (!ObjectUtils.isEmpty(newTitle)) {
                    WebActivity.this.title = newTitle;
                    mbind.titleBar.setTitle(newTitle);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideCustomView();
            }
        });

        //加入对于外链的解析
        mbind.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // Called on a WebView background thread, not the UI thread; returning null through
                // super lets the WebView load the resource itself.
                String scheme = request.getUrl().getScheme().trim();
                String method = request.getMethod();
                Map<String, String> headers = request.getRequestHeaders();
                String url = request.getUrl().toString();


                if (localH5Bean != null && url.contains(localH5Bean.getKey())) {
                    {
                        int i = url.indexOf(localH5Bean.getKey());
                        String replaceUrl = DownLocalH5Manager.getInstance().filePath + url.substring(i);
                        File file = new File(replaceUrl);
                        if (file.exists()) {
                            WebResourceResponse webResourceResponseNew = replaceStream(replaceUrl);
                            if (webResourceResponseNew != null) {
                                return webResourceResponseNew;
                            }

                        }
                    }
                }


                // Non-web schemes are never fetched here; apart from file URLs they start a side
                // action and the request is left to the WebView.
                if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {

                    if (scheme.equalsIgnoreCase("file")) {
                        return super.shouldInterceptRequest(view, request);
                    } else if (url != null && url.endsWith(".pdf")) {
                        FileBrowserActivity.start(WebActivity.this, url, title);
                    } else if (scheme.equalsIgnoreCase("tel")) {
                        String phone = url.replaceAll("tel:", "");
                        // Posted to the UI thread because this callback runs on a background
                        // thread.
                        runOnUiThread(() -> callPhoneWithPermission(phone));
                    } else {
                        Tool.openWeb(WebActivity.this, url);
                    }
                    // Falling through to the default response lets the WebView handle or fail the
                    // URL itself after the side action.
                    return super.shouldInterceptRequest(view, request);
                }
                // Only GET is proxied, since a WebResourceRequest carries headers but no body.
                if (!request.getMethod().equalsIgnoreCase("get")) {
                    return super.shouldInterceptRequest(view, request);
                }
                try {
                    URLConnection conn = null;

                    // A null connection means no HTTPDNS address, a redirect carrying cookies, or
                    // a failed request; each case lets the WebView fetch normally.
                    conn = recursiveRequest(url, headers, null);
                    if (conn == null) {
                        return super.shouldInterceptRequest(view, request);
                    }

                    // 注意在这里要进行判读下字符集的不能直接写死了
                    String mime = getMime(conn.getContentType());
                    // The response is built from the server's Content-Type; for "text/html;
                    // charset=UTF-8" mime is "text/html" and charset is "UTF-8".
                    String charset = getCharset(conn.getContentType());
                    int code = ((HttpURLConnection) conn).getResponseCode();
                    String message = ((HttpURLConnection) conn).getResponseMessage();

                    Set<String> keySet = ((HttpURLConnection) conn).getHeaderFields().keySet();
                    // Without a mime type the connection is closed and the WebView loads the
                    // resource again itself.
                    if (TextUtils.isEmpty(mime)) {
                        ((HttpURLConnection) conn).disconnect();
                        return super.shouldInterceptRequest(view, request);
                    } else {
                        // A response with no charset is kept only for image, audio or video types:
                        // "image/png" is returned, while "text/html" with no charset goes back to
                        // the WebView.
                        if (TextUtils.isEmpty(charset)) {
                            if (isBinaryRes(mime)) {
                                WebResourceResponse response = new WebResourceResponse(mime, charset, ((HttpURLConnection) conn).getInputStream());
                                response.setStatusCodeAndReasonPhrase(code, message);//设置返回的code和message
                                Map<String, String> responseHeaders = new HashMap<>();
                                for (String key : keySet) {
                                    responseHeaders.put(key, ((HttpURLConnection) conn).getHeaderField(key));
                                }
                                response.setResponseHeaders(responseHeaders);//设置头部
                                return response;
                            } else {
                                ((HttpURLConnection) conn).disconnect();
                                return super.shouldInterceptRequest(view, request);
                            }
                        }
                    }

                    // Status code, reason phrase and every response header are copied so the page
                    // sees the server's response and not a bare 200.
                    WebResourceResponse response = new WebResourceResponse(mime, charset, ((HttpURLConnection) conn).getInputStream());
                    response.setStatusCodeAndReasonPhrase(code, message);//设置返回的code和message
                    Map<String, String> responseHeaders = new HashMap<>();
                    for (String key : keySet) {
                        responseHeaders.put(key, ((HttpURLConnection) conn).getHeaderField(key));
                    }
                    response.setResponseHeaders(responseHeaders);//设置头部
                    return response;
                } catch (MalformedURLException e) {
                    // Any exception while building the response is logged and the resource is left
                    // to the WebView.
                    Log.w(TAG, "recursiveRequest MalformedURLException");
                } catch (IOException e) {
                    Log.w(TAG, "recursiveRequest IOException");
                } catch (Exception e) {
                    Log.w(TAG, "unknow exception");
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("shouldOverrideUrlLoading().........");
                // PDFs open in the file browser, tel: links dial after a permission check, http,
                // https and file URLs load in the WebView, and any other scheme is passed to
                // Tool.openWeb.
                if (url != null && url.endsWith(".pdf")) {
                    FileBrowserActivity.start(WebActivity.this, url, title);
                    return true;
                } else if (url != null && url.startsWith("tel:")) {
                    String phone = url.replaceAll("tel:", "");
                    callPhoneWithPermission(phone);
                    return true;
                } else if ((url != null && url.startsWith("http")) || url.startsWith("https") || url.startsWith("file")) {
                    return false;
                } else {
                    Tool.openWeb(WebActivity.this, url);
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.log("onReceivedError().........");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtils.log("onReceivedSslError().........");
                // 证书校验失败时不继续加载
                handler.cancel();
                LogUtils.log("加载https的回调");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.log("onPageFinished().........");
                // Cookies are flushed after every finished page, then the page's zytg_entranceFrom
                // function gets the tracked source page as a quoted string.
                acceptThirdPartyCookies();
                String webUrl = "javascript:" + "zytg_entranceFrom(\'" + BaseTracker.sourcePage + "\')";
                WebView webView = mbind.webView;
                webView.loadUrl(webUrl);
                JSHookAop.loadUrl(webView, webUrl);
            }
        });
    }

    private String getMime(String type) {
        // Everything before the first semicolon; "text/javascript; charset=UTF-8" gives
        // "text/javascript", and a type with no semicolon is returned whole.
        if (type == null) {
            return null;
        }
        // text/javascript; charset=UTF-8
        String[] infos = type.split(";");
        return infos[0];
    }

    private String getCharset(String type) {
        if (type == null) {
            return null;
        }

        // text/javascript; charset=UTF-8
        String[] infos = type.split(";");
        // Uses only the second segment: " charset=UTF-8" yields "UTF-8"; a type with no parameters
        // or no "=" gives null.
        if (infos.length <= 1) {
            return null;
        }
        String charsetInfo = infos[1];
        if (!charsetInfo.contains("=")) {
            return null;
        }

        return charsetInfo.substring(charsetInfo.indexOf("=") + 1);

    }

    private boolean isBinaryRes(String mime) {
        // Prefix test on the mime type, so "image/png", "audio/mpeg" and "video/mp4" count as
        // binary.
        return mime.startsWith("image") || mime.startsWith("audio") || mime.startsWith("video");
    }

    private boolean containCookie(Map<String, String> headers) {
        // The test is case-sensitive and matches any header name containing "Cookie", such as
        // "Cookie" or "Set-Cookie".
        Set<Map.Entry<String, String>> entrySet = headers.entrySet();
        for (Map.Entry<String, String> set : entrySet) {
            String key = set.getKey();
            if (key.contains("Cookie")) {
                return true;
            }
        }
        return false;
    }

    private String url2Ip(String oriUrl) {
        // No fixed fallback address is used: without an HTTPDNS answer the url is returned as it
        // is, and the caller leaves the request to the WebView.
        return oriUrl;
    }

    public void initWeb() {
        // With no URL nothing is set up: no settings, clients, bridges or cookies.
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        // Cookies are written before and after the settings are applied, with the same values each
        // time.
        resetCookies();
        LogUtils.log("loadUrl : " + url);
        initWebSetting();
        resetCookies();
        initWebClient();
        initJs();
        // Run before loadUrl so localH5Bean is already set when the first requests reach
        // shouldInterceptRequest.
        hasLocalH5(url);
        WebView mWebView = mbind.webView;
        mWebView.loadUrl(url);
        JSHookAop.loadUrl(mWebView, url);
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (mCustomView != null) {
            // Only one custom view can be shown at a time; a second request is refused at once
            // through its own callback.
            callback.onCustomViewHidden();
            return;
        }
        // The title bar and status bar are hidden and the screen is forced to landscape for
        // full-screen video.
        mbind.titleBar.setVisibility(View.GONE);
        setStatusBarVisibility(false);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //隐藏webview
        mbind.webView.setVisibility(View.INVISIBLE);

        // 创建全屏容器
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, 0);
        // Added at index 0 of the decor view; hideCustomView removes the same container.
        decor.addView(fullscreenContainer, 0);


        mCustomView = view;
        mCustomViewCallback = callback;

    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new Intent replaces the old one, and the page is reloaded with its extras in this
        // same activity.
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        initWeb();
    }

    private void hideCustomView() {
        // Skipped when no custom view is showing, so a second hide call does nothing.
        if (mCustomView == null) {
            return;
        }
        mbind.titleBar.setVisibility(View.VISIBLE);
        setStatusBarVisibility(true);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        mCustomView = null;
        // The WebView is told the custom view is gone only after the container has been removed
        // and the portrait layout restored.
        mCustomViewCallback.onCustomViewHidden();
        // 显示webview
        mbind.webView.setVisibility(View.VISIBLE);
    }


    /**
     * Black full-screen container for video; returning false from onTouchEvent leaves touches
     * unhandled here.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return false;
        }
    }

    private void setStatusBarVisibility(boolean visible) {
        // Passing FLAG_FULLSCREEN as the mask means only that flag changes: 0 clears it and shows
        // the status bar, the flag sets it and hides it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initJs() {
        // The same bridge class is exposed under seven JavaScript names, each with a new instance,
        // so page script can reach it through any of these names.
        mbind.webView.addJavascriptInterface(new WebJsBridge(this), "zytg_imagePreview");
        mbind.webView.addJavascriptInterface(new WebJsBridge(this), "zytg_stockDetailV2");
        mbind.webView.addJavascriptInterface(new WebJsBridge(this), "zytg_orderContractSigned");
        mbind.webView.addJavascriptInterface(new WebJsBridge(this), "zytg_goBack");
        mbind.webView.addJavascriptInterface(new WebJsBridge(this), "zytg_share");
        mbind.webView.addJavascriptInterface(new WebJsBridge(this), "zytg_qrcode");
        mbind.webView.addJavascriptInterface(new WebJsBridge(this), "hzhf_android");
    }


    private void acceptThirdPartyCookies() {
        // setAcceptCookie is switched on and the cookie store is written to disk, using
        // CookieSyncManager below Lollipop and flush from Lollipop on.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String myCookie = cookieManager.getCookie(url);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    private String getUserAgent(String agent) throws PackageManager.NameNotFoundException {
        // A null agent becomes an empty string, so the template never contains "null".
        if (null == agent) {
            agent = "";
        }
        String systemVersion = Build.VERSION.RELEASE;
        PackageManager pm = AppContext.getContext().getPackageManager();
        // Only the system version and the agent extra vary; the rest of the string is fixed text
        // and constants.
        return String.format("Mozilla/5.0 (Linux; Android %s; Android BV0701 Build/MRA58K; wv) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/53.0.2785.49 Mobile Safari/537.36 Language/zh_CN %s " +
                "%sApp/%s %s", systemVersion, agent, "zms", "1.4.18", "yxg");
    }

    /**
     * 重置cookies
     */
    protected void resetCookies() {
        // 登录凭证只写给本应用的网页，其他网站的网页不带
        if (!UrlUtils.isAppUrl(url)) {
            return;
        }
        // Semicolon-separated name=value pairs holding the cookie domain, the CMS token, session
        // id and access token, later split and set one by one.
        String syncCookie = String.format("domain=%s;path=/;token=%s;X-SessionId=%s;X-jwt=%s;bizName=%s;appName=%s", domain,
                UserConfig.getInstance().getCmsToken(), UserConfig.getInstance().getSessionId(), UserConfig.getInstance().getAccessToken(),
                "yxg", "zms");
        syncCookie(url, syncCookie);
    }

    public void syncCookie(String url, String cookie) {
        // Every existing cookie is removed before the new ones are set, so pages from other sites
        // lose theirs when an app URL is opened.
        CookieSyncManager.createInstance(AppContext.getContext());
        if (!TextUtils.isEmpty(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // Each pair, including "domain=…" and "path=/", is stored as its own cookie on the
            // domain; nothing is set when domain is empty.
            String[] cookies = cookie.split(";");
            if (!StringUtils.isEmpty(domain)) {
                for (String value : cookies) {
                    cookieManager.setCookie(domain, value);
                }
            }
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }
    }

    public void submitTeacherSuccess() {
    }

    /**
     * The only start variant that adds the share bean read by initData; a null agent or news bean
     * is left out of the extras.
     */
    public static void start(Activity activity, String url, String title, String agent, boolean isShowHead, boolean isShare,HotNewsBean hotNewsBean, TopicCircleShareBean topicCircleShareBean) {
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(WEB_TITLE, title);
        bundle.putSerializable(SHAREBEAN, topicCircleShareBean);
        if (!ObjectUtils.isEmpty(agent)) {
            bundle.putString(WEB_AGENT, agent);
        }
        bundle.putBoolean(WEB_IS_SHOW_HEAD, isShowHead);
        bundle.putBoolean(WEB_SHARE, isShare);
        if (hotNewsBean != null) {
            bundle.putSerializable(WEB_NEW_BEAN, hotNewsBean);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String url, String title, String agent, boolean isShowHead, boolean isShare, HotNewsBean hotNewsBean) {
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(WEB_TITLE, title);
        if (!ObjectUtils.isEmpty(agent)) {
            bundle.putString(WEB_AGENT, agent);
        }
        bundle.putBoolean(WEB_IS_SHOW_HEAD, isShowHead);
        bundle.putBoolean(WEB_SHARE, isShare);
        if (hotNewsBean != null) {
            bundle.putSerializable(WEB_NEW_BEAN, hotNewsBean);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Like start, but stores the order position; a position of 1 makes the back key finish the
     * screen without going back in page history.
     */
    public static void startOrder(Activity activity, String url, String title, String agent, boolean isShowHead, boolean isShare, int postion) {
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(WEB_TITLE, title);
        if (!ObjectUtils.isEmpty(agent)) {
            bundle.putString(WEB_AGENT, agent);
        }
        bundle.putBoolean(WEB_IS_SHOW_HEAD, isShowHead);
        bundle.putBoolean(WEB_SHARE, isShare);
        bundle.putInt(WEB_ORDER_POSTION, postion);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * Shows the head and enables sharing by default through the seven-argument variant.
     */
    public static void start(Activity activity, String url, String title, String agent, boolean isShowHead, boolean isShare) {
        start(activity, url, title, agent, isShowHead, isShare, null);
    }

    public static void start(Activity activity, String url, String title, String agent) {
        start(activity, url, title, agent, true, true, null);
    }


    /**
     * Null activity or empty URL do nothing; "rfzq" goes to RfWebActivity and "dgzq" builds a URL
     * from traderPath, while other types open webUrl unchanged.
     */
    public static void startTraderWeb(Activity activity, String type, int loginState, String webUrl, String title, String code, String traderPath) {
        if (activity == null) return;
        if (StringUtils.isEmpty(webUrl)) return;

        if (type.equals("rfzq")) {
            RfWebActivity.start(activity, webUrl, title, "", true, true);
            return;
        }

        if(type.equals("dgzq")){
            String qCode, qMarket;
            // A code like "600000.SS" is split at the first dot into "600000" and market "SS",
            // then renamed "SH".
            if (!TextUtils.isEmpty(code) && code.contains(".")) {
                qCode = code.substring(0, code.indexOf("."));
                qMarket = code.substring(code.indexOf(".") + 1, code.length());
                if ("SS".equals(qMarket)){
                    qMarket = "SH";
                }
            } else {
                qCode = code;
                qMarket = code;
            }

            code = "?code=" + qCode;
            String market = "&market=" + qMarket;
            String os_channel = "&chancel=2";
            String from = "&source=070037";
            String station = "&auth_bind_station=" + UserConfig.getInstance().getSessionId();
            // The result is traderPath plus code, market, channel, source and the current session
            // id as query parameters.
            webUrl = traderPath + code + market +os_channel + from + station;
        }

        start(activity, webUrl, title, "", true, true, null);

    }

    /**
     * Receives the Symbol values posted under BACK_H5.
     */
    public void setWebSearchListener(SymbolCallback webSearchListener) {
        this.webSearchListener = webSearchListener;
    }

    public void evaluateJavascript(String jsCode) {
        WebView webView = mbind.webView;
        webView.evaluateJavascript(jsCode, null);
    }

    @Override
    public void onBackPressed() {
        // The service-open case takes priority over page history, then the order-position case,
        // and only after that is history or the default back handling used.
        if (isServiceOpen) {
            LiveDataStore.Holder2.instance.getOrCreate("open_service").setValue("开通成功");
            isServiceOpen = false;
            finish();

        } else if (intExtra == 1) {
            finish();
        } else if (mbind.webView.canGoBack()) {
            mbind.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Each call makes one request and returns its open connection; a 3xx response is followed by
     * calling itself with the Location URL, so every hop is resolved through HTTPDNS again.
     */
    public URLConnection recursiveRequest(String path, Map<String, String> headers, String referer) {

        URL url = null;
        try {
            url = new URL(path);
            url.openConnection();
            // The host is resolved through HTTPDNS; with no answer the url is returned unchanged
            // by url2Ip, the miss is logged and null is returned.
            String ip = HttpDnsManager.getService().getIpByHostAsync(url.getHost());
            if (ip == null) {
                ip = url2Ip(url.toString());
                AliyunLog.getInstance().sendHttpDnsLog(url.getHost());
                if (ip.equals(url.toString())) return null;

            }
            // replaceFirst treats the host as a regular expression, so each dot in it matches any
            // character.
            String replaceUrl = path.replaceFirst(url.getHost(), ip);//把url中的host换成ip访问

            final HttpURLConnection[] conn = {(HttpURLConnection) new URL(replaceUrl).openConnection()};
            // 设置 Header 参数
            if (headers != null) {
                Set<Map.Entry<String, String>> entrySet = headers.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    conn[0].setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // The Host header carries the real name because the connection now goes to an IP; both
            // SniSocketFactory and the hostname verifier read it back.
            conn[0].setRequestProperty("Host", url.getHost());
            conn[0].setConnectTimeout(30 * 1000);
            conn[0].setReadTimeout(30 * 1000);
            // Redirects are followed by hand so the next URL also goes through HTTPDNS and gets
            // its own Host header.
            conn[0].setInstanceFollowRedirects(false);

            if (conn[0] instanceof HttpsURLConnection) {
                HttpsURLConnection tmpHttpsConn = (HttpsURLConnection) conn[0];
                SniSocketFactory sslSocketFactory = new SniSocketFactory(tmpHttpsConn);
                tmpHttpsConn.setSSLSocketFactory(sslSocketFactory);
                // Certificates are matched against the Host header, or the connection host when it
                // is missing, so the IP in the URL is not checked against the certificate.
                tmpHttpsConn.setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        String hostHeader = tmpHttpsConn.getRequestProperty("Host");
                        if (null == hostHeader) {
                            hostHeader = tmpHttpsConn.getURL().getHost();
                        }
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostHeader, session);
                    }
                });
            }

            // getResponseCode opens the connection and performs the request.
            int code = ((HttpURLConnection) conn[0]).getResponseCode();// 网络从这句开始的
            if (needRedirect(code)) {
                //判断是否需要重定向
                if (containCookie(headers)) {
                    // Requests with cookie headers are not followed, as the cookies cannot be
                    // carried across the hop; null makes the WebView load it itself.
                    conn[0].disconnect();
                    return null;
                }

                String location = conn[0].getHeaderField("Location");
                if (location == null) {
                    location = conn[0].getHeaderField("location");
                }
                conn[0].disconnect();

                if (location == null) {
                    return null;
                }

                if (!(location.startsWith("http://") || location
                        .startsWith("https://"))) {
                    //some redirect url is not standard, such as: /passport/login
                    URL originalUrl = new URL(path);
                    location = originalUrl.getProtocol() + "://" + originalUrl.getHost() + location;
                }
                Log.e(TAG, "code:" + code + "; location:" + location + "; path" + path);
                return recursiveRequest(location, headers, path);
            } else {
                Log.e(TAG, "redirect finish");
            }

            // The connection is returned open; shouldInterceptRequest reads its headers and hands
            // its input stream to the WebView.
            return ((HttpURLConnection) conn[0]);
        } catch (MalformedURLException e) {
            Log.w(TAG, "recursiveRequest MalformedURLException");
        } catch (IOException e) {
            Log.w(TAG, "recursiveRequest IOException");
        } catch (Exception e) {
            Log.w(TAG, "unknow exception");
        }


        return null;
    }

    /**
     * Any URL containing ".js" is served as JavaScript; other types come from the file extension,
     * and a file with no known type returns null so the caller falls back to the network.
     */
    public static WebResourceResponse replaceStream(String url) {
        String mime;
        if (url.contains(".js")) {
            mime = "application/x-javascript";
        } else {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        }
        if (mime == null) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A file that cannot be opened yields null; every served file is declared as utf-8.
        if (inputStream != null)
            return new WebResourceResponse(mime, "utf-8", inputStream);
        else
            return null;
    }

    private boolean hasLocalH5(String url) {
        // Matches the exact URL against the saved offline list, and only entries both downloaded
        // and allowed count; without a match localH5Bean keeps its earlier value.
        LocalH5Entity entity = AppSettings.getOfflineH5();
        if (entity != null && entity.getData() != null) {
            for (OfflineH5Bean bean : entity.getData()) {
                if (bean.getUrl().equals(url)) {
                    if (bean.isDownLoad() && bean.isAllow()) {
                        localH5Bean = bean;
                        return true;
                    }
                }
            }
        }
        return false;

    }

    private boolean needRedirect(int code) {
        // Any 3xx status, such as 301, 302 or 307, is treated as a redirect.
        return code >= 300 && code < 400;
    }

    /**
     * Layers TLS over the plain socket HttpsURLConnection has opened to the IP, using the Host
     * header of the connection given to the constructor for SNI and hostname checks.
     */
    class SniSocketFactory extends SSLSocketFactory {

        private final String tag = SniSocketFactory.class.getSimpleName();
        HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        private HttpsURLConnection connection;

        public SniSocketFactory(HttpsURLConnection conn) {
            this.connection = conn;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return new String[0];
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return new String[0];
        }

        @Override
        public Socket createSocket(Socket plainSocket, String host, int port, boolean autoClose) throws IOException {
            // The Host header replaces the host argument, which holds the IP address that the URL
            // was rewritten to.
            String hostHeader = this.connection.getRequestProperty("Host");
            if (null != hostHeader) {
                host = hostHeader;
            }
            String peerHost = host;
            Log.i(tag, "customized createSocket. host: " + peerHost);
            // The address is read before the plain socket is closed, and a new SSL socket is
            // opened to the same address and port.
            InetAddress address = plainSocket.getInetAddress();
            if (autoClose) {
                // we don't need the plainSocket
                plainSocket.close();
            }
            // create and connect SSL socket, but don't do hostname/certificate verification yet
            SSLCertificateSocketFactory sslSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
            // getDefault(0) passes a handshake timeout of 0; the handshake is only started later,
            // by getSession.
            SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(address, port);

            String[] supportedProtocols = ssl.getSupportedProtocols();
            // All protocols the socket supports are enabled, not just the default set.
            ssl.setEnabledProtocols(supportedProtocols);

            // set up SNI before the handshake
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Log.i(tag, "Setting SNI hostname");
                // SNI must be set before the handshake so the server picks the certificate for the
                // real host and not for the IP.
                sslSocketFactory.setHostname(ssl, peerHost);
            } else {
                Log.d(tag, "No documented SNI support on Android <4.2, trying with reflection");
                try {
                    // Below API 17 the socket's setHostname is called through reflection; if that
                    // fails the connection goes on without SNI.
                    java.lang.reflect.Method setHostnameMethod = ssl.getClass().getMethod("setHostname", String.class);
                    setHostnameMethod.invoke(ssl, host);
                } catch (Exception e) {
                    Log.w(tag, "SNI not useable", e);
                }
            }

            // verify hostname and certificate
            SSLSession session = ssl.getSession();
            // getSession runs the handshake, and the session is then checked against the real host
            // name; a mismatch throws SSLPeerUnverifiedException.
            if (!defaultVerifier.verify(peerHost, session)) throw new SSLPeerUnverifiedException("Cannot verify hostname: " + peerHost);

            Log.i(tag, "Established " + session.getProtocol() + " connection with " + session.getPeerHost() + " using " + session.getCipherSuite());

            return ssl;
        }

        @Override
        public Socket createSocket() throws IOException {
            return null;
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            return null;
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
            return null;
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return null;
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return null;
        }
    }
}
