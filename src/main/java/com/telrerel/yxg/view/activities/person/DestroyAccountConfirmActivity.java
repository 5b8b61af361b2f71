/*
 * Verifies the logged-in user's phone with an SMS or voice code, then submits an
 * account-cancellation request and logs the user out. Callers open it through startBindPhone,
 * which passes the cancel reason and feedback as intent extras; initView reads them and the stored
 * phone number. Each send request is handed the SmsViewModel, and smsLiveDataObserver fills the
 * code field and starts a countdown that locks both send links. clickNextStep posts the
 * cancellation with the view model's smsToken. Its result opens a dialog whose button closes the
 * video screens and runs exit, which logs out and opens login.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ConfirmPhoneSmsBindingBase;
import com.telrerel.yxg.viewmodel.person.CancelAccountCallback;
import com.telrerel.yxg.viewmodel.person.CancelAccountErrorCallback;
import com.telrerel.yxg.viewmodel.person.SendSmsCallback;
import com.telrerel.yxg.sms.SmsViewModel;
import com.telrerel.yxg.sms.UserProfileViewModel;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CancelAccountRequest;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.module.form.SmsSendForm;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 申请注销  手机短信验证
 */
public class DestroyAccountConfirmActivity extends BaseActivity<ConfirmPhoneSmsBindingBase> {

    /**
     * Countdown length in seconds: intervalRange emits this many ticks, 0 to 119, one per second,
     * so the label runs from 120 down to 1.
     */
    private int smsIntervalTime = 120;
    private SmsViewModel smsViewModel;
    /**
     * Keeps the current countdown subscription so onDestroy can dispose it; each countdown
     * overwrites the previous reference.
     */
    private Disposable subscribe;
    private UserProfileViewModel personViewModel;
    /**
     * Intent extra keys shared by startBindPhone, which writes them, and initView, which reads
     * them back.
     */
    private static final String CANCEL_REASON = "CANCEL_REASON";
    private static final String FEEDBACK = "FEEDBACK";
    private String cancelReason;
    private String feedback;
    /**
     * Full, unmasked phone number from UserConfig; it goes into the cancellation request, while
     * the phone field shows only a masked form.
     */
    private String mobile;

    /**
     * 注销申请-手机短信验证
     * @param activity {@link Activity}
     */
    public static void startBindPhone(Activity activity, String cancelReason, String feedback) {
        Intent intent = new Intent(activity, DestroyAccountConfirmActivity.class);
        intent.putExtra(CANCEL_REASON, cancelReason);
        intent.putExtra(FEEDBACK, feedback);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_destroy_account_confirm;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initView(ConfirmPhoneSmsBindingBase inflate) {
        initTitleBar();
        // Called before any view model exists because it only reads the code field; with an empty
        // field the Next button starts disabled.
        updateButtonStatus();
        personViewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        smsViewModel = new ViewModelProvider(this).get(SmsViewModel.class);
        cancelReason = getIntent().getStringExtra(CANCEL_REASON);
        feedback = getIntent().getStringExtra(FEEDBACK);
        // The phone field is display-only with its icon hidden, so the number used for sending
        // comes from UserConfig, not from user input.
        mbind.etPhone.setEnabled(false);
        mbind.etPhone.setShowIcon(false);
        mobile = UserConfig.getInstance().getUserPhone();
        // Keeps the first three and the last four of eleven characters, e.g. "12345678901" shows
        // as "123****8901"; substring(7, 11) requires the stored number to have at least 11
        // characters.
        mbind.etPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
        mbind.etPhone.setTextColor(getResources().getColor(R.color.color_assist));
        mbind.etSmsCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the Next button after every edit, so clearing the field disables it
                // again.
                updateButtonStatus();
            }
        });
    }

    /**
     * Enables Next with theme colors when the code field holds at least one character, otherwise
     * disables it with muted colors; requireNonNull throws if the field returns null text.
     */
    private void updateButtonStatus() {
        Editable text = mbind.etSmsCode.getText();
        Objects.requireNonNull(text);
        if (text.length() > 0) {
            mbind.btnNext.setEnabled(true);
            mbind.btnNext.setBackgroundColor(getResources().getColor(R.color.color_main_theme));
            mbind.btnNext.setTextColor(getResources().getColor(R.color.white));
        } else {
            mbind.btnNext.setEnabled(false);
            mbind.btnNext.setBackgroundColor(getResources().getColor(R.color.color_unable_bg));
            mbind.btnNext.setTextColor(getResources().getColor(R.color.alp_40_white));
        }
    }

    private void initTitleBar(){
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitle(getString(R.string.str_account_title))
                .hideBottomLine()
                .setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
    }

    /**
     * 手机短信验证码接口
     */
    Observer<SmsBean> smsLiveDataObserver = new Observer<SmsBean>() {
        @Override
        public void onChanged(SmsBean smsBean) {
            // The code field is filled only when the response carries a non-empty code. The
            // countdown starts on every emission either way.
            if (!StringUtils2.isEmpty(smsBean.getSmsCode())) {
                mbind.etSmsCode.setText(smsBean.getSmsCode());
            }
            countDownTimer();
        }
    };

    @SensorsDataTrackViewOnClick
    public void clickGetSms(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "申请注销-手机号验证", "获取验证码");
        // The check runs on the field text, which is the masked form set in initView, while the
        // form sends the full number read from UserConfig.
        if (CheckConditionUtil.checkPhoneNumber(mbind.etPhone.getText().toString().trim())) {
            String phone = UserConfig.getInstance().getUserPhone();
            SmsSendForm form = new SmsSendForm();
            form.setMobile(phone);
            form.setOpCode("sms_cancel_verify");
            RequestBuilder builder = new RequestBuilder();
            // The {opCode} placeholder is replaced by addPathParam with the form's op code,
            // "sms_cancel_verify".
            builder.url = "/api/v2/uc/sms/biz/{opCode}";
            builder.addPathParam("opCode", form.getOpCode());
            builder.body(form, "application/json").build().post().enqueue(new SendSmsCallback(smsViewModel));
            // The observer is registered after the request is queued. LiveData ignores a second
            // registration of the same observer with the same owner, so repeated taps do not stack
            // observers.
            smsViewModel.getSmsLiveData().observe(this, smsLiveDataObserver);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    public void clickGetVoiceCode(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "申请注销-手机号验证", "语音验证码");
        if (CheckConditionUtil.checkPhoneNumber(mbind.etPhone.getText().toString().trim())) {
            String phone = UserConfig.getInstance().getUserPhone();
            // The voice-code LiveData uses the same observer as SMS, so a voice code goes through
            // the same fill-and-countdown path.
            smsViewModel.sendVoiceCode(phone, "sms_cancel_verify").observe(this, smsLiveDataObserver);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 验证码倒计时
     */
    private void countDownTimer() {
        // Both send links stay unclickable until doOnComplete runs at the end of the countdown.
        mbind.tvGetSms.setClickable(false);
        mbind.tvGetVoiceCode.setClickable(false);

        // Ticks start immediately (initial delay 0) and repeat every second, smsIntervalTime times
        // in total.
        subscribe = Observable.intervalRange(0, smsIntervalTime, 0, 1, TimeUnit.SECONDS)
                .doOnNext(time -> {
                    // doOnNext sits above observeOn, so it runs on the timer's thread;
                    // runOnUiThread moves the view updates onto the main thread.
                    runOnUiThread(() -> {
                        // Shows the remaining seconds plus a suffix: tick 0 gives 120, tick 119
                        // gives 1.
                        mbind.tvGetSms.setText(smsIntervalTime - time + getString(R.string.str_sceond_en).toString());
                        mbind.tvGetSms.setTextColor(ContextCompat.getColor(DestroyAccountConfirmActivity.this, R.color.color_assist));
                    });
                })
                .doOnComplete(() -> {
                    runOnUiThread(() -> {
                        // Restores the send label and theme color and re-enables both links once
                        // all ticks have been emitted.
                        mbind.tvGetSms.setText(R.string.str_login_send_sms);
                        mbind.tvGetSms.setTextColor(ContextCompat.getColor(DestroyAccountConfirmActivity.this, R.color.color_main_theme));
                        mbind.tvGetSms.setClickable(true);
                        mbind.tvGetVoiceCode.setClickable(true);
                    });
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * onDestroy() 移除定时器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending ticks, so the timer stops updating views of the destroyed
        // activity.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @SensorsDataTrackViewOnClick
    public void clickNextStep(View v) {
        SensorsTracker.getInstance().trackClickWithTitle(v, "申请注销-手机号验证", "确认注销");
        KeyboardUtils.hideSoftInputIfActive((Context) this);
        // The request is sent only if the phone text, the trimmed code and the smsToken currently
        // held by the view model pass the check.
        boolean check = CheckConditionUtil.checkPhoneAndSms(mbind.etPhone.getText().toString().trim(),
                mbind.etSmsCode.getText().toString().trim(), smsViewModel.smsToken);
        if (check) {
            // 提交注销申请
            CancelAccountRequest request = new CancelAccountRequest();
            request.setCancelReason(cancelReason);
            request.setFeedback(feedback);
            request.setMobile(mobile);
            // The code is sent as typed, without the trim used in the check above.
            request.setSmsCode(mbind.etSmsCode.getText().toString());
            request.setSmsToken(smsViewModel.smsToken);
            RequestBuilder builder = new RequestBuilder();
            builder.url = "/api/v2/uc/account/cancel/apply";
            RequestBuilder jsonBuilder = builder.body(request, "application/json");
            // Failures go to CancelAccountErrorCallback and successes to CancelAccountCallback;
            // both are given the same SmsViewModel.
            jsonBuilder.failCallback = new CancelAccountErrorCallback(smsViewModel);
            jsonBuilder.build().post().enqueue(new CancelAccountCallback(smsViewModel));
            // cancelResult is created here on first use, so the observe call below always has a
            // LiveData to attach to.
            if (smsViewModel.cancelResult == null) {
                smsViewModel.cancelResult = new MutableLiveData<>();
            }
            smsViewModel.cancelResult.observe(DestroyAccountConfirmActivity.this, sendCancelObserver);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    Observer<Result> sendCancelObserver = new Observer<Result>() {
        @Override
        public void onChanged(Result result) {
            // Every cancelResult emission opens a dialog showing the server's message.
            showDialog(result.getMsg());
        }
    };

    private void showDialog(String msg) {
        CancelAccountDialog dialog = new CancelAccountDialog(this);
        dialog.title = getResources().getString(R.string.str_complaint_success);
        dialog.message = msg;
        // The "no" button and divider are hidden, so the dialog's only button is the
        // acknowledgement.
        dialog.setNoVisibility(View.GONE);
        dialog.setLineVisibility(View.GONE);
        dialog.setYesButton(
                getResources().getString(R.string.trade_i_know),
                () -> {
                    dialog.dismiss();
                    // Video screens still on the activity stack are finished before logging out.
                    ActivityStack.finishActivity(ProgramVideoActivity.class);
                    ActivityStack.finishActivity(TeacherVideoActivity.class);
                    exit();
                }
        );
        dialog.show();
    }

    private void exit() {
        // Dynamic super properties are attached to later analytics events. Each time they are
        // fetched, MainActivity is also excluded from auto-tracking. If building the JSON throws,
        // null is returned.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(MainActivity.class);
                    JSONObject properties = new JSONObject();
                    properties.put("xgCode", "yxg_zms");
                    properties.put("bizName", "yxg");
                    return properties;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        // Any emission from logout clears local user state, opens login, shows a toast, then
        // finishes this screen and every activity except MainActivity.
        personViewModel.logout().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                UserConfig.getInstance().logout();
                UserConfig.getInstance().startLogin(DestroyAccountConfirmActivity.this);
                ToastUtils.showToast(getString(R.string.str_logout_success));
                finish();
                ActivityStack.finishOthers(MainActivity.class);
            }
        });
    }
}
