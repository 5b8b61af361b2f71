/*
 * About-us screen with a back title bar, a version label, and layout-bound click handlers. These
 * open the website in a browser, call the service number through the base class's permission
 * check, or open the risk warning, user agreement and privacy policy pages in WebActivity.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.databinding.MenuListBaseBinding;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @className:com.telrerel.yxg.view.activities.person.AboutUsActivity
 * @description:关于我们
 */
public class AboutUsActivity extends PermissionCheckerActivity<MenuListBaseBinding> {

    public static void startAboutUs(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(MenuListBaseBinding binding) {
        initTitleBar();
        // The version text is fixed here rather than read from the package info.
        mbind.tvVersion.setText("V1.4.18");
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitleText(getString(R.string.str_about_us))
                .setLeftClickListener(view -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
    }

    /**
     * @description 点击官网地址
     */
    public void clickWebsiteAddress(View view) {
        // The target is whatever text tvWebsite shows, so editing that text in the layout changes
        // the link. Empty text does nothing.
        String url = mbind.tvWebsite.getText().toString();
        if (!StringUtils3.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * @description 点击服务电话
     */
    public void clickServiceTel(View view) {
        String tel = mbind.tvServiceTel.getText().toString();
        if (!StringUtils3.isEmpty(tel)) {
            // The number is the displayed text. callPhoneWithPermission comes from
            // PermissionCheckerActivity.
            callPhoneWithPermission(tel);
        }
    }

    public void onClickRiskWarning(View view) {
        // Unlike the agreement and privacy handlers, this call passes a title and an extra
        // trailing null argument.
        WebActivity.start(this, HostUrls.riskUrl, getString(R.string.str_risk_warning), null, true, false, null);
    }

    /**
     * 用户协议
     */
    public void clickUserAgreement(View view) {
        //用户协议
        WebActivity.start(this, HostUrls.platformUrl, "", null, true, false);
    }

    /**
     * 隐私政策
     */
    public void clickPrivacyPolicy(View view) {
        //隐私政策
        WebActivity.start(this, HostUrls.privacyUrl, "", null, true, false);
    }

    @Override
    public void initStatusBar() {
        // titleBar() offsets the title bar below the status bar.
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
