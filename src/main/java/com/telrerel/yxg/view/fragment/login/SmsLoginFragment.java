/*
 * Shows the SMS-code login form: phone and code fields, buttons to request a text or voice code, a
 * terms line with two tappable links, a consent checkbox and a login button. Requesting a code
 * validates the phone and asks the fragment-scoped SmsViewModel; one shared observer fills in the
 * code when one comes back and starts a countdown that locks both request buttons. Login needs the
 * phone, code and SmsViewModel's smsToken to pass CheckConditionUtil and the checkbox ticked, then
 * posts a JSON form with callbacks tied to the activity-scoped AccountViewModel. That view model's
 * token value also carries the phone number between fragments.
 */
package com.telrerel.yxg.view.fragment.login;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.TextCheckUtils;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.account.AccountViewModel.SmsLoginCallback;
import com.telrerel.yxg.account.AccountViewModel.SmsLoginFailureCallback;
import com.telrerel.yxg.config.HostUrls;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.FragmentLoginSmsBinding;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.module.form.UserSignInForm;
import com.telrerel.yxg.sms.SmsViewModel;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the TextWatcher of both the phone and code fields, so one onTextChanged covers either.
 */
public class SmsLoginFragment extends BaseFragment<FragmentLoginSmsBinding> implements TextWatcher {
    /**
     * Countdown length in seconds, which is also the number of ticks intervalRange emits.
     */
    private int smsIntervalTime = 120;
    /**
     * Holds the latest countdown subscription so onDestroy can stop it; null until a code result
     * has arrived.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Activity-scoped, so it is the same instance other fragments of this activity get for
     * AccountViewModel.
     */
    private AccountViewModel loginViewModel;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so its smsToken is not shared with
     * other fragments.
     */
    private SmsViewModel smsViewModel;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_sms;
    }

    @Override
    public void lazyload() {
    }


    @Override
    protected void initView(FragmentLoginSmsBinding h) {
        initUserAgreement();
        loginViewModel = new ViewModelProvider(getActivity()).get(AccountViewModel.class);
        // Both view models are assigned here, before any of the click handlers below can run and
        // read them.
        smsViewModel = new ViewModelProvider(this).get(SmsViewModel.class);
        String phone = UserConfig.getInstance().getUserPhone();
        if (!TextCheckUtils.isEmpty(phone)) {
            mbind.phoneEdit.setText(phone);
        }
        mbind.sendSmsButton.setOnClickListener(v -> {
            getSms();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.voiceSmsButton.setOnClickListener(v -> {
            getVoiceSms();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.loginButton.setOnClickListener(v -> {
            login();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.phoneEdit.addTextChangedListener(this);
        mbind.smsCodeEdit.addTextChangedListener(this);
        // 扩大协议勾选框点击范围
        int dp20 = UIUtils.dp2px(getActivity(), 20f);
        UIUtils.expandViewTouchDelegate(mbind.agreementCheckBox, dp20, dp20, dp20, dp20);
        // On each change of the shared token value the phone field takes it and the cursor moves
        // to the end; setText here also runs onTextChanged and refreshes the login button.
        loginViewModel.getToken().observe(getViewLifecycleOwner(), s -> {
            mbind.phoneEdit.setText(s);
            if (!CharSequenceUtils.isEmpty(s)) {
                mbind.phoneEdit.setSelection(s.length());
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getSms() {
        // Returns quietly unless checkPhoneNumber accepts the trimmed number. The LiveData
        // returned by sendSignInSms is observed with the view lifecycle, so its updates stop once
        // the view is destroyed.
        if (CheckConditionUtil.checkPhoneNumber(mbind.phoneEdit.getText().toString().trim())) {
            /**
             * 获取验证码
             */
            smsViewModel.sendSignInSms(mbind.phoneEdit.getText().toString().trim()).observe(getViewLifecycleOwner(), smsLiveDataObserver);
        }
    }

    /**
     * 获取语音验证码
     */
    private void getVoiceSms() {
        if (CheckConditionUtil.checkPhoneNumber(mbind.phoneEdit.getText().toString().trim())) {
            // Voice-code variant of getSms that passes "signin" as the second argument; both paths
            // end in smsLiveDataObserver, so the countdown starts for either.
            smsViewModel.sendVoiceCode(mbind.phoneEdit.getText().toString().trim(), "signin").observe(getViewLifecycleOwner(), smsLiveDataObserver);
        }

    }

    /**
     * 验证码登录
     */
    private void login() {
        KeyboardUtils.hideSoftInputIfActive(getContext());
        // smsToken is read from SmsViewModel and checked together with the phone and code; the
        // request is built only when that check passes and the checkbox is ticked.
        if (CheckConditionUtil.checkPhoneAndSms(mbind.phoneEdit.getText().toString().trim(), mbind.smsCodeEdit.getText().toString().trim(), smsViewModel.smsToken)) {
            if (mbind.agreementCheckBox.isChecked()) {
                String mobile = mbind.phoneEdit.getText().toString().trim();
                String smsCode = mbind.smsCodeEdit.getText().toString().trim();
                String smsToken = smsViewModel.smsToken;
                // The analytics SDK's anonymous id is attached as trackId.
                String trackId = SensorsDataAPI.sharedInstance().getAnonymousId();
                UserSignInForm form = new UserSignInForm();
                form.setMobile(mobile);
                form.setSmsCode(smsCode);
                form.setSmsToken(smsToken);
                form.setTrackId(trackId);
                RequestBuilder builder = new RequestBuilder();
                builder.url = "/api/v2/uc/session/mobile";
                RequestBuilder jsonBuilder = builder.body(form, "application/json");
                // The failure listener and success callback both receive the shared login view
                // model, through which the result reaches the UI.
                jsonBuilder.listener = new SmsLoginFailureCallback(loginViewModel);
                jsonBuilder.build().post().execute(new SmsLoginCallback(loginViewModel));
                // These copy the raw, untrimmed field text, unlike the trimmed values placed in
                // the form.
                UserConfig.getInstance().tempText1=mbind.phoneEdit.getText().toString();
                UserConfig.getInstance().tempText2=mbind.smsCodeEdit.getText().toString();
                UserConfig.getInstance().tempText3=smsViewModel.smsToken;
            } else {
                ToastUtils.showCenterToast(getString(R.string.str_login_step));
            }
        }
    }

    public boolean isCheckBox() {
        return mbind.agreementCheckBox.isChecked();
    }

    /**
     * 赋值 手机号码
     */
    public void getLoginPhone() {
        // Returns nothing: writes the trimmed phone into the shared token value, which the
        // observer in initView copies back into the phone field.
        loginViewModel.setToken(mbind.phoneEdit.getText().toString().trim());
    }

    /**
     * 获取短信入参
     */
    Observer<SmsBean> smsLiveDataObserver = new Observer<SmsBean>() {
        @Override
        public void onChanged(SmsBean smsBean) {
            if (!TextCheckUtils.isEmpty(smsBean.getSmsCode())) {
                mbind.smsCodeEdit.setText(smsBean.getSmsCode());
            }
            countDownTimer();
        }
    };

    /**
     * 验证码获取成功后倒计时方法
     */
    private void countDownTimer() {
        // Both request buttons stop accepting clicks until the countdown completes, so no second
        // request can start meanwhile.
        mbind.sendSmsButton.setClickable(false);
        mbind.voiceSmsButton.setClickable(false);
        // intervalRange(0, 120, 0, 1, SECONDS) emits 0 through 119, the first at once and then one
        // per second; the label shows smsIntervalTime minus the tick, so 120, 119 … 1, and
        // completion after the last tick restores the text, colour and both buttons.
        disposable = Observable.intervalRange(0, smsIntervalTime, 0, 1,
                TimeUnit.SECONDS).doOnNext(aLong -> getActivity().runOnUiThread(() -> {
            // Each UI change is posted through the host activity's runOnUiThread.
            mbind.sendSmsButton.setText((smsIntervalTime - aLong) + getString(R.string.str_sceond_en).toString());
            mbind.sendSmsButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_assist));
        })).doOnComplete(() -> getActivity().runOnUiThread(() -> {
            mbind.sendSmsButton.setText(R.string.str_login_send_sms);
            mbind.sendSmsButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_main_theme));
            mbind.sendSmsButton.setClickable(true);
            mbind.voiceSmsButton.setClickable(true);
        })).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();

    }

    /**
     * 点击用户协议的回调
     */
    private void clickUserAgreement() {
        // Opens the platform agreement URL in WebActivity; the privacy link below does the same
        // with the privacy URL.
        WebActivity.start(getActivity(), HostUrls.platformUrl, "", null, true, false);
    }

    /**
     * 点击隐私政策的回调
     */
    private void clickPrivacyPolicy() {
        WebActivity.start(getActivity(), HostUrls.privacyUrl, "", null, true, false);
    }

    /**
     * Same layout of spans as the password screen but with a different hint string. Example:
     * lengths 8, 6, 1 and 6 give 21 characters; the user-agreement link covers 8..14 and the
     * privacy link 15..21. Offsets come from the string lengths, so the concatenation order and
     * every range must change together.
     */
    private void initUserAgreement() {
        String aHint = getString(R.string.str_login_agreement_hint);
        String aPlatform = getString(R.string.str_login_platform_agreement);
        String aAnd = getString(R.string.str_login_and);
        String aPrivate = getString(R.string.str_login_private_agreement_text);
        SpannableString spannableString = new SpannableString(aHint + aPlatform + aAnd + aPrivate);
        ClickableSpan UserClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickUserAgreement();
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(UserClick, aHint.length(), (aHint + aPlatform).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan PrivacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickPrivacyPolicy();
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Measured from the end, which works because aPrivate is the last piece of the text.
        spannableString.setSpan(PrivacyClick, spannableString.length() - aPrivate.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_assist_text)), 0, aHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)), aHint.length(), aHint.length() + aPlatform.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_assist_text)), aHint.length() + aPlatform.length(), aHint.length() + aPlatform.length() + aAnd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)), spannableString.length() - aPrivate.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mbind.agreementText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        mbind.agreementText.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields rather than s because this watcher serves both; the button is enabled
        // only when neither trimmed value is empty.
        String mobileInput = mbind.phoneEdit.getText().toString().trim();
        String smscodeinput = mbind.smsCodeEdit.getText().toString().trim();
        mbind.loginButton.setEnabled(!(StringUtils.isEmpty(mobileInput) || StringUtils.isEmpty(smscodeinput)));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a countdown that is still running, so its callbacks no longer touch the
        // binding or activity after destruction.
        if (disposable != null) disposable.dispose();
    }
}
