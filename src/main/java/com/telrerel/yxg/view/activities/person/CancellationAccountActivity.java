/*
 * First step of account cancellation. It shows the risk statement page in a WebView and keeps the
 * next button disabled and greyed until the agree checkbox is checked. Next opens
 * DestroyAccountActivity. Links inside the statement stay in the same WebView, and the WebView is
 * destroyed with the activity.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.databinding.CancellationAccountBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class CancellationAccountActivity extends BaseActivity<CancellationAccountBinding> {

    /**
     * Mirrors the checkbox and is written only by its change listener.
     */
    private boolean isCheck = false;

    @Override
    protected void initView(CancellationAccountBinding binding) {
        setTitle("注销账号页面");
        initTitleBar();
        // Runs before the listeners exist, so the button starts disabled.
        updateButtonStatus();
        initData();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitleText("申请注销")
                .setLeftClickListener(view -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mbind.layoutAgree.setOnClickListener(v -> {
            // Tapping the row flips the checkbox. The change listener then updates isCheck and the
            // button, so isCheck is not set here.
            mbind.cbAgree.setChecked(!isCheck);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isCheck = isChecked;
            updateButtonStatus();
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        WebView webView = mbind.webView;
        // The page URL is the API base URL plus the static risk statement path, and
        // JSHookAop.loadUrl is given the same URL.
        webView.loadUrl(HostUrls.getApiBaseUrl() + "/static/uc/riskStatement.html");
        JSHookAop.loadUrl(webView, HostUrls.getApiBaseUrl() + "/static/uc/riskStatement.html");
        mbind.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                JSHookAop.loadUrl(view,url);
                //返回true
                return true;
            }
        });
    }

    /**
     * 下一步
     */
    public void clickNextButton(View view) {
        startActivity(new Intent(this, DestroyAccountActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_account;
    }

    /**
     * 更新按钮状态
     */
    private void updateButtonStatus() {
        if (isCheck) {
            mbind.btnNext.setEnabled(true);
            mbind.btnNext.setBackgroundColor(getResources().getColor(R.color.color_main_theme));
            mbind.btnNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            mbind.btnNext.setEnabled(false);
            mbind.btnNext.setBackgroundColor(getResources().getColor(R.color.color_unable_bg));
            mbind.btnNext.setTextColor(getResources().getColor(R.color.alp_40_white));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the base teardown to release its resources.
        mbind.webView.destroy();
    }
}
