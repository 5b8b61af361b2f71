/*
 * Sends SMS and voice verification codes by POSTing a JSON SmsSendForm (mobile plus opCode) to the
 * SMS endpoints, and publishes the returned SmsBean through smsLiveData, which getSmsLiveData
 * creates lazily. Every send returns that LiveData and stores the smsToken from a non-empty
 * response. sendVoiceCode uses that token to post to a token-addressed voice endpoint instead of
 * sending a new form. All requests share one failure rule: SSL-related throwables trigger
 * AppSettings.initSdkOnSSLError, and all other failures are ignored. resultLiveData and
 * cancelResult are not created by this class.
 */
package com.telrerel.yxg.sms;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.SmsBean;
import com.telrerel.yxg.module.form.SmsSendForm;
import com.telrerel.yxg.config.AppSettings;

import javax.net.ssl.SSLProtocolException;

public class SmsViewModel extends ViewModel {

    /**
     * This field is created by getSmsLiveData; the success callbacks store the token and publish
     * only while it is non-null.
     */
    MutableLiveData<SmsBean> smsLiveData;

    /**
     * Holds the token from the last send whose data was non-empty. Once it is set, sendVoiceCode
     * switches to the token endpoint, and nothing here ever clears it.
     */
    public String smsToken;
    /** 短信发送结果存活数据 */
    public MutableLiveData<Result> resultLiveData;

    /**
     * Result of the account cancel application (注销申请); created by the screen that observes it.
     */
    public MutableLiveData<Result> cancelResult;

    public final LiveData<SmsBean> getSmsLiveData() {
        // The first call creates the instance, and later calls return that same object, so every
        // send publishes to one shared stream.
        if (smsLiveData == null) {
            smsLiveData = new MutableLiveData<>();
        }
        return smsLiveData;
    }

    /**
     * 发送语音验证码
     *
     * @param mobile 手机号
     */
    public final LiveData<SmsBean> sendVoiceCode(String mobile, String opCode) {
        // Without a token, a fresh form carrying mobile and opCode is posted. With a token from an
        // earlier send, the else branch posts to the token URL and sends neither mobile nor
        // opCode; for example, a stored token abc leads to /api/v2/uc/sms/voices/abc.
        if (EmptyUtils.isEmpty(smsToken)) {
            SmsSendForm smsSendForm = new SmsSendForm();
            smsSendForm.setMobile(mobile);
            smsSendForm.setOpCode(opCode);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url = "/api/v2/uc/sms/voices";
            // The callbacks are set on the builder that body returns, because that is the builder
            // that gets built and executed.
            RequestBuilder bodyBuilder = requestBuilder.body(smsSendForm, "application/json");
            bodyBuilder.failureCallback = new FailureCallback() {
                @Override
                public final void onFailure(Throwable e) {
                    // 仅对 SSL 异常做处理
                    if (!(e instanceof SSLProtocolException)) {
                        // Any other throwable still counts when its message contains "SSL" in any
                        // letter case, e.g. "ssl handshake aborted". A null message or any other
                        // text returns without action.
                        String message = e.getMessage();
                        if (message == null || !message.toUpperCase().contains("SSL")) {
                            return;
                        }
                    }
                    // Calling initSdkOnSSLError is the only reaction to a failure: no toast is
                    // shown and no LiveData is updated.
                    AppSettings.initSdkOnSSLError();
                }
            };
            bodyBuilder.build().post().execute(new SuccessCallback<Result<SmsBean>>() {
                @Override
                public final void success(Result<SmsBean> data) {
                    Result result = (Result) data;
                    // The tip toast is shown on every success, even when the response carries no
                    // data.
                    ToastUtils.showToast(AppContext.getContext().getString(R.string.str_send_voice_code_tips));
                    if (smsLiveData != null) {
                        // The token is replaced only when the data is non-empty; an empty response
                        // keeps the previous token but still publishes its data to observers.
                        if (!EmptyUtils.isEmpty(result.getData())) {
                            smsToken = ((SmsBean) result.getData()).getSmsToken();
                        }
                        smsLiveData.setValue((SmsBean) result.getData());
                    }
                }
            });
        } else {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url = "/api/v2/uc/sms/voices/{smsToken}";
            // The {smsToken} placeholder is filled with the stored token rather than with form
            // fields.
            RequestBuilder tokenBuilder = requestBuilder.pathParam("smsToken", smsToken);
            tokenBuilder.failureCallback = new FailureCallback() {
                @Override
                public final void onFailure(Throwable e) {
                    // 仅对 SSL 异常做处理
                    if (!(e instanceof SSLProtocolException)) {
                        // Same SSL test as the form branch above.
                        String message = e.getMessage();
                        if (message == null || !message.toUpperCase().contains("SSL")) {
                            return;
                        }
                    }
                    AppSettings.initSdkOnSSLError();
                }
            };
            tokenBuilder.build().post().execute(new SuccessCallback<Result<SmsBean>>() {
                @Override
                public final void success(Result<SmsBean> data) {
                    Result result = (Result) data;
                    ToastUtils.showToast(AppContext.getContext().getString(R.string.str_send_voice_code_tips));
                    if (smsLiveData != null) {
                        if (!EmptyUtils.isEmpty(result.getData())) {
                            // A token in the response replaces the one just used, so the next
                            // voice request is addressed with the newest token.
                            smsToken = ((SmsBean) result.getData()).getSmsToken();
                        }
                        smsLiveData.setValue((SmsBean) result.getData());
                    }
                }
            });
        }
        // The caller receives the response through this LiveData via the success callback, not as
        // a return value.
        return getSmsLiveData();
    }

    /**
     * 发送注册短信验证码
     *
     * @param mobile 手机号
     */
    public final LiveData<SmsBean> sendSignInSms(String mobile) {
        // Uses the fixed opCode "signin" and its own endpoint; otherwise it follows the same flow,
        // including storing the smsToken that later voice requests rely on.
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(mobile);
        smsSendForm.setOpCode("signin");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/uc/sms/signin";
        RequestBuilder bodyBuilder = requestBuilder.body(smsSendForm, "application/json");
        bodyBuilder.failureCallback = new FailureCallback() {
            @Override
            public final void onFailure(Throwable e) {
                // 仅对 SSL 异常做处理
                if (!(e instanceof SSLProtocolException)) {
                    String message = e.getMessage();
                    if (message == null || !message.toUpperCase().contains("SSL")) {
                        return;
                    }
                }
                AppSettings.initSdkOnSSLError();
            }
        };
        bodyBuilder.build().post().execute(new SuccessCallback<Result<SmsBean>>() {
            @Override
            public final void success(Result<SmsBean> data) {
                Result result = (Result) data;
                // This is the same register tip string that sendSms shows.
                ToastUtils.showToast(AppContext.getContext().getString(R.string.str_register_send_sms_tips));
                if (smsLiveData != null) {
                    if (!EmptyUtils.isEmpty(result.getData())) {
                        smsToken = ((SmsBean) result.getData()).getSmsToken();
                    }
                    smsLiveData.setValue((SmsBean) result.getData());
                }
            }
        });
        return getSmsLiveData();
    }

    /**
     * 发送短信验证码
     *
     * @param mobile 手机号
     * @param opCode 业务类型, e.g. "signup"
     */
    public final LiveData<SmsBean> sendSms(String mobile, String opCode) {
        SmsSendForm smsSendForm = new SmsSendForm();
        smsSendForm.setMobile(mobile);
        smsSendForm.setOpCode(opCode);
        RequestBuilder requestBuilder = new RequestBuilder();
        // This generic endpoint takes its purpose from the opCode in the form, which sendForgetSms
        // relies on.
        requestBuilder.url = "/api/v2/uc/sms";
        RequestBuilder bodyBuilder = requestBuilder.body(smsSendForm, "application/json");
        // Same SSL-only handling as the other sends.
        bodyBuilder.failureCallback = new FailureCallback() {
            @Override
            public final void onFailure(Throwable e) {
                if (!(e instanceof SSLProtocolException)) {
                    String message = e.getMessage();
                    if (message == null || !message.toUpperCase().contains("SSL")) {
                        return;
                    }
                }
                AppSettings.initSdkOnSSLError();
            }
        };
        // The typed callback makes the body parse into Result<SmsBean>.
        bodyBuilder.build().post().execute(new SuccessCallback<Result<SmsBean>>() {
            @Override
            public final void success(Result<SmsBean> result) {
                ToastUtils.showToast(AppContext.getContext().getString(R.string.str_register_send_sms_tips));
                if (smsLiveData != null) {
                    // The same token rule applies: non-empty data replaces smsToken and so
                    // switches later sendVoiceCode calls to the token endpoint.
                    if (!EmptyUtils.isEmpty(result.getData())) {
                        smsToken = result.getData().getSmsToken();
                    }
                    smsLiveData.setValue(result.getData());
                }
            }
        });
        return getSmsLiveData();
    }

    /**
     * 发送找回/修改密码短信验证码
     *
     * @param mobile 手机号
     * @param opCode "forget_pwd" or "change_pwd"
     */
    public final LiveData<SmsBean> sendForgetSms(String mobile, String opCode) {
        // Only the opCode differs, so this shares sendSms's endpoint, toast, token handling and
        // LiveData.
        return sendSms(mobile, opCode);
    }
}
