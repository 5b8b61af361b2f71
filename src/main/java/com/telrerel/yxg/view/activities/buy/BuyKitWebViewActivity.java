/*
 * Shows a product category's buying-guide web page above a buy bar whose label and action depend
 * on the user's existing orders. `start` packs the category, title, guide URL, access level and
 * category name into extras, which `initView` reads before building the WebView and disabling the
 * buy bar. `initData` then loads packages, and each package emission calls `refreshOrders`, whose
 * result comes back through the `OrderCallback` methods `MyOrderList` and `OrderDeatail`.
 * `buyLinear` opens order submission or requests an order's detail, and `onDestroy` tears the
 * WebView down.
 */
package com.telrerel.yxg.view.activities.buy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.format.QuoteUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.OrderCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.BuyKitWebViewBinding;
import com.telrerel.yxg.viewmodel.OrderListViewModel;
import com.telrerel.yxg.viewmodel.ProductViewModel;
import com.telrerel.yxg.module.bean.OrderBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PackagesBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.activities.order.SubmitOrderActivity;
import com.telrerel.yxg.view.navigation.OrderNavigator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyKitWebViewActivity extends BaseActivity<BuyKitWebViewBinding> implements View.OnClickListener, OrderCallback {

    private WebView webView;
    /**
     * Extra key for the category; `start` puts it only when non-empty, so `initView` reads null
     * otherwise.
     */
    public static final String categoryKey = "categoryKey";
    public static final String guide_url = "guide_url";
    public static final String title = "title";
    String category;
    private String url;
    private String categoryName;
    private String accessLevel;
    private String titles;
    /**
     * Starts empty, so a buy click before `MyOrderList` runs takes the submit-order path.
     */
    private List<OrderBean.OrdersBean> ordersBeanList = new ArrayList<>();
    /**
     * Package list from the latest observer emission, used to match order package codes in
     * `MyOrderList` and `buyLinear`.
     */
    private List<PackagesBean> lists = new ArrayList<>();
    private OrderListViewModel myOrderModel;
    private ProductViewModel packageListModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_kit_web_view;
    }

    public static void start(Context context, String category, Map<String, Object> iLink, String accessLevel, String categoryName, String urlGuide) {
        Intent intent = new Intent(context, BuyKitWebViewActivity.class);
        Bundle buddle = new Bundle();
        if (!StringUtils.isEmpty(category)) {
            buddle.putString(categoryKey, category);
        }
        // String concatenation turns a missing title entry into the text "null" rather than
        // failing; a null `urlGuide` is likewise stored as "null" by `String.valueOf`.
        buddle.putString(title, iLink.get(title) + "");
        buddle.putString(guide_url, String.valueOf(urlGuide)); //购买指南
        buddle.putString("access_level", accessLevel);
        buddle.putString("category_name", categoryName);
        context.startActivity(intent.putExtras(buddle));
    }

    @Override
    protected void initView(BuyKitWebViewBinding buyKitWebActivity) {
        packageListModel = new ViewModelProvider(this).get(ProductViewModel.class);
        myOrderModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        // Registers this activity as the callback target, so order results arrive in `MyOrderList`
        // and `OrderDeatail`.
        myOrderModel.listener = this;

        mbind.titleBar.titleContent.setVisibility(View.VISIBLE);
        mbind.titleBar.altTitleContent.setVisibility(View.GONE);
        titles = getIntent().getStringExtra(title);
        category = getIntent().getStringExtra(categoryKey);
        categoryName = getIntent().getStringExtra("category_name");
        accessLevel = getIntent().getStringExtra("access_level");
        // Appending "" makes a missing title extra show as "null"; `onReceivedTitle` may later
        // replace this text with the page title.
        mbind.titleBar.titleTv.setText(titles + "");
        // Any exception from reading the URL or building the WebView is swallowed, so click
        // listeners and data loading below still run.
        try {
            url = getIntent().getStringExtra(guide_url);
            initWeb();
        } catch (Exception e) {
        }

        mbind.phoneBar.phoneTv.setOnClickListener(this);
        mbind.titleBar.backIv.setOnClickListener(this);

        // The buy bar stays disabled and dimmed until `MyOrderList` enables it once orders are
        // known.
        mbind.buyBar.buyLayout.setEnabled(false);
        mbind.buyBar.buyTv.setTextColor(Color.parseColor("#66FFFFFF"));
        mbind.buyBar.buyLayout.setBackgroundResource(R.color.color_unable_bg);

        initData();
    }

    private void initData() {
        LoadingDialog.show(this);
        // Package lookup is keyed by the fixed product code "yxg", the current user's mobile
        // number and the access level from the intent.
        packageListModel.loadProducts("yxg", UserConfig.getInstance().getUser().getMobile(), accessLevel);
        //使用observe()方法监听packageListModel，当数据发生变化会收到响应
        packageListModel.getPackages().observe(this, new Observer<List<PackagesBean>>() {
            @Override
            public void onChanged(List<PackagesBean> packagesBeans) {
                lists.clear();
                // The field now points at the emitted list, which later code compares order
                // package codes against.
                lists = packagesBeans;
                checkorder(lists);
            }
        });
    }

    private void checkorder(List<PackagesBean> lists) {
        myOrderModel.refreshOrders(lists);
    }

    @Override
    public void OrderDeatail(OrderInfoBean bean) {
        // A null detail result is ignored; otherwise the bean's navi code decides where
        // `OrderNavigator` goes.
        if (bean != null) {
            OrderNavigator.navigateOrder(this, bean.getNavi_code(), bean);
        }
    }

    @Override
    public void MyOrderList(List<OrderBean.OrdersBean> ordersBeanList, List<PackagesBean> lists) {
        this.ordersBeanList = ordersBeanList;
        //判断是否在套餐列表内
        for (int i = 0; i < this.ordersBeanList.size(); i++) {
            String packages = this.ordersBeanList.get(i).getPackageX().getPackage_code();
            if (packages == null || packages.equals("")) {
                continue;
            }
            for (int j = 0; j < this.lists.size(); j++) {
                if (packages.equals(this.lists.get(j).getPackage_code())) {
                    mbind.buyBar.buyTv.setText("继续订单");
                }
            }
        }
        //控制底部购买按钮状态
        mbind.buyBar.buyLayout.setEnabled(true);
        mbind.buyBar.buyTv.setTextColor(Color.parseColor("#FFFFFF"));
        mbind.buyBar.buyLayout.setBackgroundResource(R.color.color_main_theme);
        LoadingDialog.dismiss();
    }


    /**
     * 设置顶部客服样式
     */
    private void initKfyy() {
        //不需要空判断
        RelativeLayout.LayoutParams layoutParamsPhone = (RelativeLayout.LayoutParams) mbind.titleBar.rightIv.getLayoutParams();
        // The right title icon is resized to a 26 dp square, converted to pixels, before the
        // customer-service image is set.
        layoutParamsPhone.width = DisplayUtils.dp2px(26.0F);
        layoutParamsPhone.height = DisplayUtils.dp2px(26.0F);
        mbind.titleBar.rightIv.setLayoutParams(layoutParamsPhone);
        mbind.titleBar.rightIv.setImageResource(R.mipmap.customer_service_black);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        } else if (view.getId() == R.id.phone_tv) {
            Tool.callPhone(BuyKitWebViewActivity.this, mbind.phoneBar.phoneTv.getText().toString().trim());
        }
        // Runs after either branch, so every click, including unmatched views, is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Ignores rapid repeat clicks. With no orders it always opens order submission. Otherwise it
     * branches on the current button text. For "继续订单", every order whose package code matches a
     * loaded package requests its detail, and the result reaches `OrderDeatail`.
     */
    public void buyLinear(View view) {
        if (TwoClickUtil.isContinueClick()) return;// 防止快速点击
        LoadingDialog.show(this);
        //购买状态和订单状态

        if (ordersBeanList.size() == 0) { //我要购买
            SubmitOrderActivity.start(BuyKitWebViewActivity.this, accessLevel, "yxg", categoryName);
        } else {
            String buyStatus = mbind.buyBar.buyTv.getText().toString().trim();//获取按钮上的文案
            //判断是否在套餐列表内
            if (buyStatus.equals("我要购买")) {
                SubmitOrderActivity.start(BuyKitWebViewActivity.this, accessLevel, "yxg", categoryName);
            } else if (buyStatus.equals("继续订单")) {
                for (int i = 0; i < ordersBeanList.size(); i++) {
                    String packages = ordersBeanList.get(i).getPackageX().getPackage_code();
                    String orderCode = ordersBeanList.get(i).getOrder_no();
                    if (packages == null || packages.equals("")) {
                        // Scanning stops at the first order whose package code is null or empty,
                        // leaving later orders unchecked.
                        return;
                    }
                    for (int j = 0; j < lists.size(); j++) {
                        if (packages.equals(lists.get(j).getPackage_code())) {
                            //调整到订单详情
                            myOrderModel.loadOrderDeatail(orderCode);
                        }
                    }
                }
            }
        }
        LoadingDialog.dismiss();
    }


    ////加载产品说明（webview）
    private void initWeb() {
        // Without a guide URL no WebView is created, `webView` stays null and `onDestroy` skips
        // its cleanup.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built on the application context and added programmatically so
        // `onDestroy` can remove and destroy it.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);

        mbind.webContainer.addView(webView);
        webView.loadUrl(url);
        // Each `loadUrl` in this class is mirrored to `JSHookAop` with the same arguments.
        JSHookAop.loadUrl(webView, url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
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

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the progress bar is hidden; below that it is shown again if
                // hidden and set to the new value.
                if (null != mbind.progressBar && newProgress == 100) {
                    mbind.progressBar.setVisibility(View.GONE);
                } else {
                    if (mbind.progressBar.getVisibility() == View.GONE) {
                        mbind.progressBar.setVisibility(View.VISIBLE);
                    }
                    if (null != mbind.progressBar) {
                        mbind.progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webTitle, String titles) {
                // The page's title, with quotes stripped, replaces the bar title only when
                // non-empty, so an empty page title keeps the title from the intent.
                String title = QuoteUtils.stripQuotes(titles);
                if (!StringUtils.isEmpty(title)) {
                    mbind.titleBar.titleTv.setText(title);
                }
            }
        });

        WebSettings settings = webView.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);// 显示图片

        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 下载功能
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in the app; the download URL is passed to an
                // `ACTION_VIEW` intent for another app to open.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleanup loads a blank page, clears cache, history and form data, and detaches the view
        // from its container before `destroy()`. `webView` is then nulled so the cleanup runs at
        // most once.
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            JSHookAop.loadDataWithBaseURL(webView, null, "", "text/html", "utf-8", null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            mbind.webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

}
