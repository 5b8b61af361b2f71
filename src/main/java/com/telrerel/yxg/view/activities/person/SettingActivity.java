/*
 * Settings screen that shows the logged-in user's password and WeChat binding state, the app
 * version and the combined size of the image, PDF, picture and web caches. It also handles taps to
 * change the password, cancel the account, check for upgrades, clear caches, toggle IP direct
 * connection, bind or unbind WeChat, and open the about and SDK pages. initView creates both view
 * models and the three cache folder handles that the click handlers later use. onResume refreshes
 * the labels from UserConfig each time the screen comes back to the front. Each public click
 * method records a titled click with SensorsTracker and calls
 * SensorsDataAutoTrackHelper.trackViewOnClick last.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.SettingsBindingBase;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.viewmodel.update.UpgradeViewModel;
import com.telrerel.yxg.login.WxLoginViewModel;
import com.telrerel.yxg.login.WxUnbindSuccessCallback;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.UpdateUtil;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import java.io.File;

/**
 * 设置
 */

public class SettingActivity extends PermissionCheckerActivity<SettingsBindingBase> {


    /**
     * Starts the WeChat login used for binding; unbind requires it to be non-null and passes it to
     * the unbind callback.
     */
    private WxLoginViewModel wxViewModel;
    /**
     * Its upgradeInfo LiveData is observed in initView, and checkVersionUpdate triggers the
     * request that fills it.
     */
    private UpgradeViewModel updateViewModel;

    /**
     * The three cache folder handles are built once in initView from FileExtensionUtil paths, and
     * the same handles serve both the size shown in initTips and the deletion in clickCleanCache.
     */
    private File PDFfile;
    private File pictureFile;
    private File webFile;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(mbind.titleBar).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(SettingsBindingBase binding) {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitleText(getString(R.string.setting))
                .setOnLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        wxViewModel = new ViewModelProvider(this).get(WxLoginViewModel.class);
        // These fields are assigned only here, so the null checks create each handle exactly once
        // per activity instance.
        if (PDFfile == null) {
            PDFfile = new File(FileExtensionUtil.PDF_PATH);
        }
        if (pictureFile == null) {
            pictureFile = new File(FileExtensionUtil.PICTURE_PATH);
        }
        if (webFile == null) {
            webFile = new File(FileExtensionUtil.WEB_PATH);
        }
        initLister();
        initIp();
        updateViewModel = new ViewModelProvider(this).get(UpgradeViewModel.class);
        // The observer is bound to this activity's lifecycle. A result with null data means no
        // newer version and only shows a toast; otherwise the update dialog is shown and handed
        // checkUpdatePermission as its follow-up action.
        updateViewModel.upgradeInfo.observe(this, upgradeEntity -> {
            if (upgradeEntity.getData() == null) {
                ToastUtils.showToast("已是最新版本");
                return;
            }
            UpdateUtil.showUpdateDialog(this, upgradeEntity.getData(), this::checkUpdatePermission);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in initView lets changes made on other screens, such as a
        // new password or a WeChat binding, appear when the user returns.
        initTips();
    }

    private void initTips() {
        UserBean localUserInfo = UserConfig.getInstance().getUser();
        //未登录账号
        if (localUserInfo == null) return;
        //版本号
        mbind.tvVersion.setText(String.format("V%s", "1.4.18"));
        if (localUserInfo.getPasswd()) {
            mbind.tvPassword.setText("已设置");
        } else {
            mbind.tvPassword.setText("未设置");
        }
        if (localUserInfo.getBindWx()) {
            // A bound account with no nickname shows the generic bound tip instead of an empty
            // label.
            if (TextUtils.isEmpty(localUserInfo.getWxNickName())) {
                mbind.tvWxBind.setText(getString(R.string.str_person_center_wx_bind_tip));
            } else {
                mbind.tvWxBind.setText(localUserInfo.getWxNickName());
            }
        } else {
            mbind.tvWxBind.setText(getString(R.string.str_person_center_wx_no_bind_tip));
        }
        // Failures while measuring the cache are only printed, so the cache label keeps its
        // previous text.
        try {
            mbind.tvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(this, PDFfile, pictureFile, webFile));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initLister() {
        // Sets a listener directly on the title bar's left image view, with the same
        // finish-and-track behaviour as the one set in initView.
        mbind.titleBar.getLeftImageView().setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 修改密码
     */
    @SensorsDataTrackViewOnClick
    public void clickUpdataPwd(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "设置", "修改登录密码");
        // A logged-out user gets only the tracking calls and no navigation.
        if (UserConfig.getInstance().isLoggedIn()) {
            ConfirmPhoneActivity.startChangePwd(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * 注销账号
     */
    @SensorsDataTrackViewOnClick
    public void clickCancellationAccount(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "设置", "注销账号");
        if (UserConfig.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, CancellationAccountActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 检查更新
     */
    @SensorsDataTrackViewOnClick
    public void checkVersionUpdate(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "个人中心", "检查更新");
        // The result is not handled here; it arrives through the upgradeInfo observer registered
        // in initView.
        updateViewModel.checkUpgrade();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 清除缓存
     */
    @SensorsDataTrackViewOnClick
    public void clickCleanCache(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "个人中心", "清除缓存");
        // All deletion happens in onPrepare; onFinish does nothing.
        DialogUtils.showDefaultDialog(this,
                getString(R.string.str_clean_cache_tips), new TwoStepCallback() {
                    @Override
                    public void onPrepare() {
                        // Clears the Glide image cache first, then each non-null folder.
                        // saveOfflineH5(null) runs only alongside deletion of the web folder.
                        GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                        if (PDFfile != null) FileExtensionUtil.deleteFolder(PDFfile);
                        if (pictureFile != null) FileExtensionUtil.deleteFolder(pictureFile);
                        if (webFile != null) {
                            FileExtensionUtil.deleteFolder(webFile);
                            AppSettings.saveOfflineH5(null);
                        }
                        // The label is set to "0B" directly instead of measuring the folders
                        // again.
                        mbind.tvCacheSize.setText("0B");
                        ToastUtils.showToast("清理成功");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 初始化ip开关的显示
     */
    private void initIp() {
        // The switch starts from the stored setting, not from its layout state.
        mbind.switchIp.setChecked(AppSettings.isIpConnect());
        mbind.switchIp.setOnClickListener(v -> {
            // The message follows the stored value: if direct connection is currently on, the text
            // announces it being turned off, and vice versa.
            String message = AppSettings.isIpConnect() ? "IP直连功能关闭，需退出APP再次打开才会生效，是否立即退出？" : "IP直连功能开启，需退出APP再次打开才会生效，是否立即退出？";

            DialogUtils.showSimpleDialog(SettingActivity.this, message,
                    new TwoStepCallback() {
                        @Override
                        public void onPrepare() {
                            // Flips the stored flag, syncs the switch to it, then exits the app,
                            // because the message says the change only takes effect after
                            // reopening.
                            AppSettings.loadIpConnect(!AppSettings.isIpConnect());
                            mbind.switchIp.setChecked(AppSettings.isIpConnect());
                            ActivityStack.exitApp();
                        }

                        @Override
                        public void onFinish() {
                            // Resets the switch to the stored value, so a tap that toggled the
                            // switch without flipping the setting ends showing the real state
                            // again.
                            mbind.switchIp.setChecked(AppSettings.isIpConnect());
                        }
                    });
            SensorsTracker.getInstance().trackClickWithTitle(v, "个人中心", "IP直连");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    /**
     * 绑定微信
     */
    @SensorsDataTrackViewOnClick
    public void clickBindWx(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "个人中心", "绑定微信");
        // Does nothing without a logged-in user; the click is tracked either way.
        UserBean user = UserConfig.getInstance().getUser();
        // With no logged-in user, the branch is empty and only the click tracking runs.
        if (user == null) {
            //未登录账号
        } else if (!user.getBindWx()) {
            //未绑定
            UserConfig.getInstance().loginKeyCopy = "UserConfig_bind";
            wxViewModel.wxLogin();
        } else {
            // An account that is already bound goes to the unbind confirmation instead of a new
            // login.
            unbind("wx");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 解除绑定
     */
    private void unbind(String type) {
        new MaterialDialog.Builder(this)
                .positiveText("确定")
                .negativeText("取消")
                .content("是否确认解除绑定？")
                .onPositive((dialog, which) -> {
                    if (wxViewModel != null) {
                        // Only the "wx" type sends a request; any other type closes the dialog
                        // with no effect.
                        if (type.equals("wx")) {
                            // Re-reads the stored user when run and applies the same three-way
                            // label rule as initTips: a nickname, the bound tip, or the not-bound
                            // tip.
                            Runnable onUnbound = () -> {
                                UserBean userBean = UserConfig.getInstance().getUser();
                                if (userBean.getBindWx()) {//已绑定
                                    if (TextUtils.isEmpty(userBean.getWxNickName())) {
                                        mbind.tvWxBind.setText(getString(R.string.str_person_center_wx_bind_tip));
                                    } else {
                                        mbind.tvWxBind.setText(userBean.getWxNickName());
                                    }
                                } else {
                                    mbind.tvWxBind.setText(getString(R.string.str_person_center_wx_no_bind_tip));
                                }
                            };
                            //请求解除微信绑定，完成后刷新显示
                            RequestBuilder request = new RequestBuilder();
                            request.url = "/api/v2/uc/oauth/remove/wx";
                            request.context = SettingActivity.this;
                            // Posts to the WeChat unbind path with this activity as the request
                            // context; WxUnbindSuccessCallback is given the view model and the
                            // label refresh.
                            request.build().post().execute(new WxUnbindSuccessCallback(wxViewModel, onUnbound));
                        }
                    }
                })
                .onNegative((dialog, which) -> dialog.cancel()).build().show();
    }


    /**
     * 关于我们
     */
    @SensorsDataTrackViewOnClick
    public void clickAboutUs(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "个人中心", "关于我们");
        AboutUsActivity.startAboutUs(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 第三方sdk目录
     */
    @SensorsDataTrackViewOnClick
    public void clickThirdSdk(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "个人中心", "第三方SDK目录");
        // Opens the SDK list page from HostUrls in WebActivity with a fixed title and an empty
        // final argument.
        WebActivity.start(this, HostUrls.getSdkUrl(), "第三方登录SDK目录", "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
