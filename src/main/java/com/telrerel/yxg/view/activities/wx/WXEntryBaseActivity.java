/*
 * Handles the results the WeChat SDK delivers through the intent that launched this screen.
 * onCreate hands that intent to the SDK, which calls back onReq or onResp. In onResp, type 5
 * results are treated as payments: they update LiveDataStore keys, show a toast and close the
 * screen. A successful login-type result posts the returned auth code either to a check request or
 * to a bind request, chosen by UserConfig's loginKey. The screen then stays open until a
 * WxLoginCallback method on this activity closes it or navigates. Every finish() runs without a
 * transition animation.
 */
package com.telrerel.yxg.view.activities.wx;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.activities.person.ConfirmPhoneActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.dialog.CancelAccountHelper;
import com.telrerel.yxg.account.AccountViewModel;
import com.telrerel.yxg.login.WxBindErrorCallback;
import com.telrerel.yxg.login.WxBindSuccessCallback;
import com.telrerel.yxg.login.WxLoginErrorCallback;
import com.telrerel.yxg.login.WxLoginSuccessCallback;
import com.telrerel.yxg.login.WxLoginViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信授权
 */
public class WXEntryBaseActivity extends AppCompatActivity implements WxLoginViewModel.WxLoginCallback, IWXAPIEventHandler {

    /**
     * Compared against resp.getType() only inside the ERR_OK branch of onResp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // The SDK reads the launching intent and reports back to this activity through onReq or
        // onResp.
        WXService.getInstance().api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // An incoming request is not processed: this screen closes and the main screen is started
        // from the application context.
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onResp(BaseResp resp) {
        // The provider is scoped to this activity, so repeated lookups during its lifetime return
        // the same view model instance.
        WxLoginViewModel mWxLoginViewModel = new ViewModelProvider(this).get(WxLoginViewModel.class);
        // Makes this activity the listener, so bindWx, bindError, loginSuccess, needbindPhone and
        // cancelStatus can receive the outcome of the requests sent below.
        mWxLoginViewModel.listener = this;
        // Type 19 closes the screen whatever its errCode.
        if (resp.getType() == 19) {
            finish();
            return;
        }

        if (resp.getType() == 5) {
            // Error codes other than these three post nothing and show no toast, but still close
            // the screen below.
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK:
                    // Success writes the text to the "wei_xin" key; cancel and general failure
                    // both write "1" to "wei_xin_fail".
                    LiveDataStore.Holder2.instance.getOrCreate("wei_xin").setValue("支付成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    LiveDataStore.Holder2.instance.getOrCreate("wei_xin_fail").setValue("1");
                    ToastUtils.showToast("取消支付");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    LiveDataStore.Holder2.instance.getOrCreate("wei_xin_fail").setValue("1");
                    ToastUtils.showToast("支付失败");
                    break;
            }
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        // Every error code reaches finish() at the bottom, and so does a share success. Login
        // successes and unknown response types return and leave the screen open.
        switch (resp.errCode) {
            // Both the banned and the auth-denied codes show the same failure string, and the
            // screen closes at the end.
            case BaseResp.ErrCode.ERR_BAN:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showToast(AppContext.getContext()
                        .getApplicationContext().getString(R.string.str_wx_login_failure));
                break;
            // A user cancel shows nothing and closes the screen.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                resp.getType();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // The cast relies on a login-type response being a SendAuth.Resp.
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        // equalsIgnoreCase is called on the literal, so a null loginKey matches
                        // neither branch. No request is sent, and the return below still leaves
                        // the screen open.
                        if ("UserConfig_login".equalsIgnoreCase(UserConfig.getInstance().loginKey)) {
                            // loginKey为登录时，用微信返回的code校验登录
                            String anonymousId = SensorsDataAPI.sharedInstance().getAnonymousId();
                            UserWxForm userWxParform = new UserWxForm();
                            userWxParform.setCode(authResp.code);
                            userWxParform.setCountry(authResp.country);
                            userWxParform.setLang(authResp.lang);
                            userWxParform.setState(authResp.state);
                            // Mobile, SMS token and SMS code go out as empty strings. Only the
                            // WeChat fields and the analytics anonymous id carry values.
                            userWxParform.setMobile("");
                            userWxParform.setSmsToken("");
                            userWxParform.setSmsCode("");
                            userWxParform.setTrackId(anonymousId);
                            RequestBuilder builder = new RequestBuilder();
                            builder.url = "/api/v2/uc/oauth/wx/check";
                            // body() returns the builder that is actually built, so the error
                            // handler is attached to that returned object.
                            RequestBuilder jsonBuilder = builder.body(userWxParform, "application/json");
                            jsonBuilder.errorHandler = new WxLoginErrorCallback(mWxLoginViewModel);
                            // The POST is queued asynchronously. The success callback also gets
                            // the form, so it can reuse the code and other fields later.
                            jsonBuilder.build()
                                    .post()
                                    .enqueue(new WxLoginSuccessCallback(mWxLoginViewModel, userWxParform));
                        } else if ("UserConfig_bind".equalsIgnoreCase(UserConfig.getInstance().loginKey)) {
                            // loginKey为绑定时，绑定微信账号
                            String anonymousId = SensorsDataAPI.sharedInstance().getAnonymousId();
                            UserWxForm userWxParform = new UserWxForm();
                            userWxParform.setCode(authResp.code);
                            userWxParform.setCountry(authResp.country);
                            userWxParform.setLang(authResp.lang);
                            userWxParform.setState(authResp.state);
                            userWxParform.setMobile("");
                            userWxParform.setSmsToken("");
                            userWxParform.setSmsCode("");
                            userWxParform.setTrackId(anonymousId);
                            RequestBuilder builder = new RequestBuilder();
                            builder.url = "/api/v2/uc/oauth/bind/wx";
                            RequestBuilder jsonBuilder = builder.body(userWxParform, "application/json");
                            jsonBuilder.errorHandler = new WxBindErrorCallback(mWxLoginViewModel);
                            jsonBuilder.build()
                                    .post()
                                    .enqueue(new WxBindSuccessCallback(mWxLoginViewModel));
                        }
                        // Returns without finish(), so the screen waits for a view model callback
                        // to close it.
                        return;
                    case RETURN_MSG_TYPE_SHARE:
                        // A successful share falls through to finish().
                        break;
                    default:
                        // A success with any other response type returns and leaves the screen
                        // open.
                        return;
                }
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that every close in this class, including the callback
        // paths, runs without an exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void bindWx(UserBean userBean) {
        // Closes first and then toasts the bind-success text. The toast does not depend on this
        // activity staying alive.
        finish();
        ToastUtils.showToast("绑定成功");
    }

    @Override
    public void bindError(String error) {
        ToastUtils.showToast(error);
        finish();
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // Looks up the account view model in this activity's scope, then closes and opens the next
        // screen from the application context.
        new ViewModelProvider(this).get(AccountViewModel.class);
        finish();
        SelectXueGuanActivity.start(AppContext.getContext());
    }

    @Override
    public void needbindPhone() {
        finish();
        // The phone-binding screen is started with this activity as the context, just after
        // finish() is requested.
        ConfirmPhoneActivity.startBindPhone(this);
    }

    @Override
    public void cancelStatus(String title, String msg, int type) {
        // Only shows the dialog. The screen is not closed here.
        new CancelAccountHelper().showCancelDialog(this, title, msg, type, true);
    }
}
