/*
 * Hosts the login screen: a ViewPager with the password page at index 0 and the SMS page at index
 * 1, linked to a MagicIndicator tab strip whose titles in mTitleDataList follow the same order as
 * fragmentList. initView creates both fragments before initViewPage adds them, then shows the
 * agreement dialog if the user has not agreed yet, and sets up the view models. The activity
 * closes itself when the shared user LiveData emits or when onResume finds a logged-in user, so
 * any login path that updates UserConfig ends this screen. indexFragment records the selected
 * page, so clickWeiXinLogin checks the agreement checkbox of the page on screen.
 */
package com.telrerel.yxg.view.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.ui.viewpage.PublicFragmentPageAdapter;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.LoginBinding;
import com.telrerel.yxg.login.WxLoginViewModel;
import com.telrerel.yxg.view.dialog.AgreementDialog;
import com.telrerel.yxg.view.dialog.CancelAccountHelper;
import com.telrerel.yxg.view.fragment.login.PwdLoginFragment;
import com.telrerel.yxg.view.fragment.login.SmsLoginFragment;
import com.telrerel.yxg.view.widget.indicator.BoldPagerTitleView;
import com.telrerel.yxg.view.widget.indicator.LoginLinePagerIndicator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LoginActivity extends BaseActivity<LoginBinding> {
    private SmsLoginFragment smsLoginFragment;
    private PwdLoginFragment pwdLoginFragment;
    private List<String> mTitleDataList = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList();
    private static final String BUNDLE_KEY_CAN_BACK = "BUNDLE_KEY_CAN_BACK";
    /**
     * Holds 1 when the screen was opened through startCanBack and 0 otherwise; it controls whether
     * the back arrow is shown.
     */
    private int isCanBack;
    private AgreementDialog agreementDialog;
    private AccountViewModel loginViewModel;
    private WxLoginViewModel wxViewModel;
    /**
     * Position of the selected page. Only onPageSelected updates it, and it starts at 0 to match
     * the first page.
     */
    private int indexFragment;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a non-activity context can be used. It puts no extra, so
     * isCanBack reads 0 and the back arrow stays hidden.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Stores 1 under BUNDLE_KEY_CAN_BACK to show the back arrow. It sets no
     * FLAG_ACTIVITY_NEW_TASK, so the context must be able to start an activity without it, such as
     * an Activity.
     */
    public static void startCanBack(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_CAN_BACK, 1);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(LoginBinding binding) {
        // The fragments must exist before initViewPage, which puts these references into
        // fragmentList; if initViewPage ran first, the adapter would receive nulls.
        smsLoginFragment = new SmsLoginFragment();
        pwdLoginFragment = new PwdLoginFragment();

        // Falls back to 0 when the extra is absent, as it is after start().
        isCanBack = getIntent().getIntExtra(BUNDLE_KEY_CAN_BACK, 0);
        mbind.ivBack.setVisibility(isCanBack == 1 ? View.VISIBLE : View.GONE);
        // The arrow only finishes this activity, unlike the system back key, which goes through
        // exitApp.
        mbind.ivBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        initViewPage();
        judgeShowOrHideUserAgreement();
        loginViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        wxViewModel = new ViewModelProvider(this).get(WxLoginViewModel.class);

        // Any emission closes the screen, whatever the user value. LiveData hands its current
        // value to a new observer, so a user that is already set finishes the screen right away.
        UserConfig.getInstance().userLiveData.observe(this, userBean -> finish());

        // Each login result opens a new cancel-account dialog built from the result's message,
        // withdraw ticket and cancel status.
        loginViewModel.getLoginResult().observe(this, liveDataLoginResult -> {
            CancelAccountHelper cancelAccountHelper = new CancelAccountHelper();
            cancelAccountHelper.showCancelDialog(LoginActivity.this, liveDataLoginResult.getMsg(),
                    liveDataLoginResult.getData().getCancelWithDrawTicket(),
                    liveDataLoginResult.getData().getCancelStatus(), false);
        });
    }

    /**
     * 判断是否显示协议
     */
    void judgeShowOrHideUserAgreement() {
        // 没同意
        if (!AppSettings.isUserAgreed()) {
            // The dialog is created lazily and kept, so later calls reuse the same instance.
            if (agreementDialog == null) {
                agreementDialog = AgreementDialog.create(this);
            }
            // Shows the dialog only when one exists, and sets its activity field first so it has
            // this screen before it appears.
            if (agreementDialog != null) {
                agreementDialog.activity = LoginActivity.this;
                agreementDialog.show();
            }
        } else {
            // When the user has already agreed, a dialog from an earlier call is dismissed; if
            // none was created, nothing happens.
            if (agreementDialog != null)
                agreementDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning here from another screen, such as registration, after a login has
        // already happened.
        if (UserConfig.getInstance().isLoggedIn()) {
            finish();
        }
    }

    /**
     * 加载viewpage
     */
    private void initViewPage() {
        // Titles and fragments are added in the same order, so position 0 is the password page in
        // both the tabs and the pager.
        mTitleDataList.add(getString(R.string.str_login_pwd));
        mTitleDataList.add(getString(R.string.str_login_sms));
        fragmentList.add(pwdLoginFragment);
        fragmentList.add(smsLoginFragment);
        MagicIndicator magicIndicator = mbind.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldPagerTitleView simplePagerTitleView = new BoldPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_assist));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_title_text));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                // Tapping a tab moves the pager to that page. ViewPagerHelper.bind below keeps the
                // indicator in step when the user swipes.
                simplePagerTitleView.setOnClickListener(v -> {
                    mbind.viewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LoginLinePagerIndicator linePagerIndicator = new LoginLinePagerIndicator(context);
                // The underline is 40dp wide and 5dp tall, converted to pixels.
                linePagerIndicator.setLineWidth(DisplayUtils.dp2px(40));
                linePagerIndicator.setLineHeight(DisplayUtils.dp2px(5));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The gap between pages is 100 pixels, not dp.
        mbind.viewPager.setPageMargin(100);
        mbind.viewPager.setAdapter(new PublicFragmentPageAdapter(getSupportFragmentManager(), fragmentList, mTitleDataList));
        ViewPagerHelper.bind(magicIndicator, mbind.viewPager);
        //当前显示fragment 第一个
        mbind.viewPager.setCurrentItem(0);
        mbind.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // When position 1 (SMS) is selected, getLoginPhone is called on the password
                // fragment; when position 0 is selected, it is called on the SMS fragment. The
                // page that is not on screen is the one asked.
                indexFragment = position;
                if (position == 1) {
                    pwdLoginFragment.getLoginPhone();
                } else {
                    smsLoginFragment.getLoginPhone();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 注册
     */
    public void clickRegister(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * 微信登陆
     */
    public void clickWeiXinLogin(View view) {
        // The checkbox that counts is the one on the visible page, chosen by indexFragment. If it
        // is unchecked, a toast appears and no login starts.
        if (!pwdLoginFragment.isCheckBox() && indexFragment == 0) {
            ToastUtils.showCenterToast(getString(R.string.str_login_step));
            return;
        }
        if (!smsLoginFragment.isCheckBox() && indexFragment == 1) {
            ToastUtils.showCenterToast(getString(R.string.str_login_step));
            return;
        }
        // This marker is set in UserConfig before wxLogin is started.
        UserConfig.getInstance().loginKeyCopy = "UserConfig_login";
        wxViewModel.wxLogin();
    }



    @Override
    public void initStatusBar() {
        // Pads the title bar below the status bar and uses dark status-bar text and dark
        // navigation icons.
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Starts at 0, so the first back press always shows the toast, because the current time is far
     * above 2000 ms.
     */
    private long exitTime;

    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        // Two presses within 2000 ms exit the app. Example: a press at t=10000 shows the toast and
        // stores 10000; a press at 11500 (difference 1500) exits; a press at 12500 instead
        // (difference 2500) shows the toast again and resets the stored time.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showToast(getString(R.string.str_exit_tips));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityStack.exitApp();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
