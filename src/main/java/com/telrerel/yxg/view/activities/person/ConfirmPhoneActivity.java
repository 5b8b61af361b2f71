/*
 * Verifies a phone number with an SMS or voice code for one of three flows, chosen by the
 * KEY_SOURCE extra: 1 forgot password, 2 change password, 3 bind phone. Sending a code attaches
 * smsLiveDataObserver, which fills in any returned code and starts a 120-second countdown that
 * blocks both send buttons. Next step checks the phone, the code and smsViewModel.smsToken. Flow 3
 * then binds the phone through AccountViewModel and closes on the result, while the other flows
 * hand the data to UpdataLoginPwdActivity and close. The countdown subscription is disposed in
 * onDestroy.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ActivityConfirmPhoneBinding;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.sms.SmsViewModel;
import com.telrerel.yxg.view.dialog.CancelAccountHelper;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ConfirmPhoneActivity extends BaseActivity<ActivityConfirmPhoneBinding> {
    private AccountViewModel loginViewModel;
    private SmsViewModel smsViewModel;
    private static final String KEY_SOURCE = "KEY_SOURCE";
    /**
     * Countdown length in seconds. It is also the number of ticks emitted by countDownTimer.
     */
    private int smsIntervalTime = 120;
    /**
     * Set from the intent in initView. It defaults to 0 when the extra is missing, and 0 matches
     * none of the send branches in clickGetSms.
     */
    private int source;
    private String mobile;
    /**
     * Holds the countdown subscription so onDestroy can stop it.
     */
    private Disposable subscribe;

    /**
     * 短信获取的结果
     */
    Observer<SmsBean> smsLiveDataObserver = smsBean -> {
        // The code field is filled only when the response carries a code. Otherwise the user types
        // it in.
        if (!StringUtils2.isEmpty(smsBean.getSmsCode())) {
            mbind.etSmsCode.setText(smsBean.getSmsCode());
        }
        // The countdown starts on every emission, whether or not a code came back.
        countDownTimer();
    };

    /**
     * 登录结果的监听，登录成功之后关闭当前界面
     */
    Observer<LoginSessionBean> loginObserver = new Observer<LoginSessionBean>() {
        @Override
        public void onChanged(LoginSessionBean result) {
            // Any emitted result closes the screen. The value itself is not inspected.
            ConfirmPhoneActivity.this.finish();
        }
    };

    /**
     * Opens the forgot-password flow (source 1).
     */
    public static void startForgetPwd(Activity activity) {
        Intent intent = new Intent(activity, ConfirmPhoneActivity.class);
        intent.putExtra(KEY_SOURCE, 1);
        activity.startActivity(intent);
    }

    /**
     * Opens the change-password flow (source 2).
     */
    public static void startChangePwd(Activity activity) {
        Intent intent = new Intent(activity, ConfirmPhoneActivity.class);
        intent.putExtra(KEY_SOURCE, 2);
        activity.startActivity(intent);
    }

    /**
     * Opens the bind-phone flow (source 3).
     */
    public static void startBindPhone(Activity activity) {
        Intent intent = new Intent(activity, ConfirmPhoneActivity.class);
        intent.putExtra(KEY_SOURCE, 3);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    protected void initView(ActivityConfirmPhoneBinding binding) {
        setTitle("修改登录密码");
        initTitleBar();
        loginViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        smsViewModel = new ViewModelProvider(this).get(SmsViewModel.class);

        source = getIntent().getIntExtra(KEY_SOURCE, 0);
        // For change-password with a user signed in, the phone field is locked to the stored
        // number and shown masked: for example "12345678901" becomes "123****8901", since
        // substring(7, 11) keeps digits 8 to 11. This needs a stored number at least 11 characters
        // long.
        if (2 == source && UserConfig.getInstance().isLoggedIn()) {
            mbind.etPhone.setEnabled(false);
            mbind.etPhone.setShowIcon(false);
            mobile = UserConfig.getInstance().getUserPhone();
            mbind.etPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
            mbind.etPhone.setTextColor(getResources().getColor(R.color.color_assist));
        }

        //注销监听
        loginViewModel.getLoginResult().observe(this, areaResult -> {
            CancelAccountHelper cancelHelper = new CancelAccountHelper();
            Result<LoginSessionBean> result = (Result<LoginSessionBean>) areaResult;
            cancelHelper.showCancelDialog(ConfirmPhoneActivity.this, result.getMsg(), result.getData().getCancelWithDrawTicket(), result.getData().getCancelStatus(), false);
        });
    }

    /**
     * 设置界面标题
     */
    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitleText(getString(R.string.str_confirm_phone))
                .applyDefaultStyle()
                .setLeftClickListener(view -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
    }

    /**
     * 点击获取短信验证码
     */
    @SensorsDataTrackViewOnClick
    public void clickGetSms(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "验证手机号码", "获取验证码");
        // A code is requested only when the field passes the phone-number check. getMobile then
        // picks the number to send to.
        if (CheckConditionUtil.checkPhoneNumber(mbind.etPhone.getText().toString().trim())) {
            getMobile();
            // Source 1 and 2 share sendForgetSms and differ only in the purpose string. Source 3
            // uses the sign-in SMS.
            if (1 == source) {
                smsViewModel.sendForgetSms(mobile, "forget_pwd").observe(this, smsLiveDataObserver);
            } else if (2 == source) {
                smsViewModel.sendForgetSms(mobile, "change_pwd").observe(this, smsLiveDataObserver);
            } else if (3 == source) {
                smsViewModel.sendSignInSms(mobile).observe(this, smsLiveDataObserver);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 获取手机号
     */
    private void getMobile() {
        // Source 2 takes the stored number, because the field shows only a masked copy. The other
        // flows use the typed number.
        if (2 == source) {
            mobile = UserConfig.getInstance().getUserPhone();
        } else {
            mobile = mbind.etPhone.getText().toString().trim();
        }
    }

    private void countDownTimer() {
        // 倒计时的时候要不能可点击的
        mbind.tvGetSms.setClickable(false);
        mbind.tvGetVoiceCode.setClickable(false);
        // intervalRange(0, 120, 0, 1, SECONDS) emits 0 to 119, the first right away and then one
        // each second. The label shows 120 - tick, so it counts 120 down to 1, and onComplete
        // restores the send text, colour and clickability.
        subscribe = Observable.intervalRange(0, smsIntervalTime, 0, 1, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // doOnNext and doOnComplete sit before observeOn, so they run on the
                        // timer's thread. runOnUiThread moves the view updates to the main thread.
                        runOnUiThread(() -> {
                            mbind.tvGetSms.setText(smsIntervalTime - aLong + getString(R.string.str_sceond_en).toString());
                            mbind.tvGetSms.setTextColor(ContextCompat.getColor(ConfirmPhoneActivity.this, R.color.color_assist));
                        });
                    }
                }).doOnComplete(() -> runOnUiThread(() -> {
                    mbind.tvGetSms.setText(R.string.str_login_send_sms);
                    mbind.tvGetSms.setTextColor(ContextCompat.getColor(ConfirmPhoneActivity.this, R.color.color_main_theme));
                    mbind.tvGetSms.setClickable(true);
                    mbind.tvGetVoiceCode.setClickable(true);
                })).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending ticks, so no timer callback touches the views after the activity
        // is destroyed.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * 点击获取语音验证码
     */
    @SensorsDataTrackViewOnClick
    public void clickGetVoiceCode(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "验证手机号码", "语音验证码");
        if (CheckConditionUtil.checkPhoneNumber(mbind.etPhone.getText().toString().trim())) {
            getMobile();
            // Purpose mapping: source 1 is forget_pwd, 3 is signin, and anything else is
            // change_pwd.
            smsViewModel.sendVoiceCode(mobile, 1 == source ? "forget_pwd" : 3 == source ? "signin" : "change_pwd").observe(this, smsLiveDataObserver);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataTrackViewOnClick
    public void clickNextStep(View view) {
        SensorsTracker.getInstance().trackClickWithTitle(view, "验证手机号码", "下一步");
        KeyboardUtils.hideSoftInputIfActive((Context) this);
        //校验手机号，验证码的合法性
        if (CheckConditionUtil.checkPhoneAndSms(mbind.etPhone.getText().toString().trim(), mbind.etSmsCode.getText().toString().trim(), smsViewModel.smsToken)) {
            getMobile();
            // Only the bind flow stays here and waits for loginObserver. The password flows pass
            // phone, code, token and source to the next screen.
            if (source == 3) {
                //绑定手机号(当微信登录时没有手机号绑定手机号)
                loginViewModel.wxBindPhone(mobile, mbind.etSmsCode.getText().toString().trim(), smsViewModel.smsToken).observe(this, loginObserver);
            } else {
                //忘记密码，修改登录密码
                UpdataLoginPwdActivity.start(this, mobile, mbind.etSmsCode.getText().toString().trim(), smsViewModel.smsToken, source);
                // Closing here means going back from the password screen does not return to this
                // verification step.
                this.finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
