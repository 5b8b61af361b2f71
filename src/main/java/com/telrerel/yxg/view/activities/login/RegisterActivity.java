/*
 * Drives phone-number sign-up. The user asks for an SMS or voice code, which starts a 120-second
 * countdown that locks both send buttons. The user then submits the phone, the code, the
 * registration-code field and the SMS token to AccountViewModel.register. SmsViewModel keeps
 * smsToken from the send step; the same token is validated, copied into UserConfig temporary
 * fields and sent with the registration. The agreement line is one SpannableString with two
 * tappable ranges that open web pages. Like the login screen, it closes whenever the shared user
 * LiveData emits.
 */
package com.telrerel.yxg.view.activities.login;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.Flags;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.RegisterBindingBase;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.sms.SmsViewModel;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity<RegisterBindingBase> {
    private SmsViewModel smsViewModel;
    private AccountViewModel loginViewModel;
    /**
     * 短信倒数
     */
    private int smsIntervalTime = 120;
    /**
     * Holds the countdown subscription, so onDestroy can stop the timer before it updates views of
     * a destroyed activity.
     */
    private io.reactivex.disposables.Disposable subscribe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(RegisterBindingBase binding) {
        initTitleBar();
        initUserAgreement();
        loginViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        smsViewModel = new ViewModelProvider(this).get(SmsViewModel.class);
        // Any user emission, such as after a successful register call, closes this screen.
        UserConfig.getInstance().userLiveData.observe(this,
                userBean -> RegisterActivity.this.finish());
        // 扩大点击区域
        int margins = UIUtils.dp2px(this, 20);
        // The 20dp value is converted to pixels once and applied to all four sides of the
        // checkbox's touch area.
        UIUtils.expandViewTouchDelegate(mbind.cbAgreement, margins, margins, margins, margins);
    }

    private void initUserAgreement() {
        String str_agreement = getString(R.string.str_register_agreement_hint);
        String str_user_agreement = getString(R.string.str_login_platform_agreement);
        String str_and = getString(R.string.str_login_and);
        String str_privacy_policy = getString(R.string.str_login_private_agreement_text);
        // Span offsets come from the four part lengths. Example with lengths 10, 6, 1 and 4 (total
        // 21): the user-agreement link covers 10–16, the "and" text covers 16–17, the privacy link
        // covers 17–21, and the hint is coloured over 0–10.
        SpannableString spannableString = new SpannableString(str_agreement + str_user_agreement + str_and + str_privacy_policy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Sets the TextView's highlight to transparent so no tap highlight appears, then
                // records the click for analytics.
                clickUserAgreement();
                ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides without calling super, so the paint's link colour is not applied; the
                // text colour comes only from the ForegroundColorSpans below.
                ds.setUnderlineText(false);
            }
        }, str_agreement.length(), str_agreement.length() + str_user_agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                clickPrivacyPolicy();
                ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - str_privacy_policy.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_assist_text)),
                0, str_agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main_theme)),
                str_agreement.length(), str_agreement.length() + str_user_agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_assist_text)),
                str_agreement.length() + str_user_agreement.length(), str_agreement.length() + str_user_agreement.length() + str_and.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main_theme)),
                spannableString.length() - str_privacy_policy.length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mbind.tvAgreement.setText(spannableString);
        // ClickableSpans receive taps only when the TextView has LinkMovementMethod.
        mbind.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 跳转 平台 - 用户协议
     */
    private void clickUserAgreement() {
        // Opens the platform agreement page with an empty title; the other arguments are passed as
        // given.
        WebActivity.start(this, HostUrls.platformUrl, "", null, true, false);
    }

    /**
     * 跳转 隐私政策
     */
    private void clickPrivacyPolicy() {
        WebActivity.start(this, HostUrls.privacyUrl, "", null, true, false);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * ---------------------------------------------------------------
     * 初始化titlebar
     */
    private void initTitleBar() {
        // The title-bar back icon simply finishes this screen.
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle(getString(R.string.str_register)).setLeftClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 获取短信
     */
    public void clickGetSms(View view) {
        // Sends the code only when CheckConditionUtil accepts the trimmed number, with "signup" as
        // the purpose.
        if (CheckConditionUtil.checkPhoneNumber(mbind.etPhone.getText().toString().trim())) {
            smsViewModel.sendSms(mbind.etPhone.getText().toString().trim(), "signup").observe(this, smsLiveDataObserver);
        }
    }

    /**
     * 监听短信返回结果
     */
    Observer<SmsBean> smsLiveDataObserver = smsBean -> {
        // Fills in the code when the response carries one. The countdown starts either way.
        if (!StringUtils2.isEmpty(smsBean.getSmsCode())) {
            mbind.etSmsCode.setText(smsBean.getSmsCode());
        }
        countDownTimer();
    };

    /**
     * 倒数计时
     */
    private void countDownTimer() {
        // Both send buttons stay unclickable until the countdown completes.
        mbind.tvVoiceCode.setClickable(false);
        mbind.tvSendSms.setClickable(false);
        // Outside a production release, the registration-code field and its title are shown.
        if (!Flags.isPrdRelease) {
            mbind.etRegCode.setVisibility(View.VISIBLE);
            mbind.tvRegCodeTitle.setVisibility(View.VISIBLE);
        }
        // intervalRange(0, 120, 0, 1s) emits 0 to 119, the first at once and then one per second,
        // so the label shows 120 down to 1. On completion, the label, the colour and both buttons
        // are restored. intervalRange emits on RxJava's computation scheduler and the callbacks
        // sit before observeOn, so the view updates are posted with runOnUiThread.
        subscribe = Observable.intervalRange(0, smsIntervalTime, 0, 1, TimeUnit.SECONDS)
                .doOnNext(aLong -> runOnUiThread(() -> {
                    mbind.tvSendSms.setText((smsIntervalTime - aLong)
                            + getString(R.string.str_sceond_en).toString());
                    mbind.tvSendSms.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_assist));
                }))
                .doOnComplete(() -> runOnUiThread(() -> {
                    mbind.tvSendSms.setText(R.string.str_login_send_sms);
                    mbind.tvSendSms.setTextColor(ContextCompat.getColor(this, R.color.color_main_theme));
                    mbind.tvSendSms.setClickable(true);
                    mbind.tvVoiceCode.setClickable(true);
                }))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown if one was started; before any code request, subscribe is null.
        if (subscribe != null) subscribe.dispose();
    }

    /**
     * 语音验证码
     */
    public void clickGetVoiceCode(View view) {
        // Uses the same observer as the SMS request, so the countdown and code autofill behave the
        // same.
        if (CheckConditionUtil.checkPhoneNumber(mbind.etPhone.getText().toString().trim())) {
            smsViewModel.sendVoiceCode(mbind.etPhone.getText().toString().trim(), "signup").observe(this, smsLiveDataObserver);
        }
    }

    /**
     * 邀请提示
     */
    public void clickInviteTips(View view) {
    }

    /**
     * 注册
     */
    public void clickRegister(View view) {
        KeyboardUtils.hideSoftInputIfActive((Context) this);
        // The phone, code and token are checked before the agreement checkbox; an unchecked box
        // shows the same toast as the login screen.
        if (CheckConditionUtil.checkPhoneAndSms(mbind.etPhone.getText().toString().trim(),
                mbind.etSmsCode.getText().toString().trim(), smsViewModel.smsToken)) {
            if (!mbind.cbAgreement.isChecked()) {
                ToastUtils.showCenterToast(getString(R.string.str_login_step));
                return;
            }
            // The analytics SDK's anonymous id is sent as trackingId.
            String trackingId = SensorsDataAPI.sharedInstance().getAnonymousId();
            // The temporary fields keep the untrimmed phone and code plus the token, while
            // register receives the trimmed values.
            UserConfig.getInstance().tempText1 = mbind.etPhone.getText().toString();
            UserConfig.getInstance().tempText2 = mbind.etSmsCode.getText().toString();
            UserConfig.getInstance().tempText3 = smsViewModel.smsToken;
            loginViewModel.register(mbind.etPhone.getText().toString().trim(),
                    mbind.etSmsCode.getText().toString().trim(),
                    mbind.etRegCode.getText().toString().trim(),
                    smsViewModel.smsToken, trackingId);
        }
    }

    /**
     * 用户协议
     */
    public void clickUserArgeement(View view) {
        // Opens the same platform agreement URL as the span link, but with a fixed page title.
        WebActivity.start(this, HostUrls.platformUrl, "用户协议", null, true, false);
    }
}
