/*
 * Drives the account flows against the server: reading the current session, sign-up, one-key
 * login, binding a phone after WeChat login, reading the XueGuan list and info, loading the share
 * list and withdrawing a cancel. Each request method fills a RequestBuilder with a path, an
 * optional loading view and callbacks, then sends it with enqueue, or with execute in freeLogin.
 * Responses land either in this view model's LiveData fields or in the UserConfig singleton, where
 * a normal login saves the session and opens SelectXueGuanActivity. The nested callbacks write
 * loginResult directly, so it must be created through getLoginResult() before they run.
 */
package com.telrerel.yxg.account;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.BaseApiForm;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CancelWithDrawRequest;
import com.telrerel.yxg.module.bean.FreeLoginForm;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.ShareListRequest;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.module.form.UserSignInForm;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.List;

import javax.net.ssl.SSLProtocolException;

public class AccountViewModel extends ViewModel {
    /**
     * 学管师信息
     */
    public MutableLiveData<XueGuanBean.XueguanListBean> xueGuanInfo = new MutableLiveData<>();

    /**
     * Created lazily by getLoginSession(); fetchSession and wxBindPhone both return it, but only
     * WxBindPhoneCallback sets a value on it.
     */
    private MutableLiveData<LoginSessionBean> loginSession;

    /**
     * Package-private and lazily created; the login callbacks call setValue on this field directly
     * when the cancel status is 1 or 2, so getLoginResult() must have run first or the field is
     * still null there.
     */
    MutableLiveData<Result<LoginSessionBean>> loginResult;

    /**
     * Set only by fetchXueGuanList when the returned list is not empty; every call returns this
     * same instance, so observers see each later refresh.
     */
    private MutableLiveData<List<XueGuanBean.XueguanListBean>> xueGuanList = new MutableLiveData<>();

    public final MutableLiveData<LoginSessionBean> getLoginSession() {
        if (loginSession == null) {
            loginSession = new MutableLiveData<>();
        }
        return loginSession;
    }

    /**
     * Called for its side effect at the start of freeLogin, register and wxBindPhone so the field
     * exists before any callback writes it; the UI observes the returned instance to handle
     * cancelled accounts.
     */
    public final MutableLiveData<Result<LoginSessionBean>> getLoginResult() {
        if (loginResult == null) {
            loginResult = new MutableLiveData<>();
        }
        return loginResult;
    }

    /**
     * 返回当前登陆的用户信息
     */
    public final LiveData<LoginSessionBean> fetchSession(Context context, StatusView loadingView) {
        // The request sends an empty BaseApiForm as a JSON body on a GET; its success path writes
        // UserConfig rather than the LiveData this method returns.
        RequestBuilder requestBuilder = new RequestBuilder();
        BaseApiForm baseApiForm = new BaseApiForm();
        requestBuilder.url = "/api/v2/uc/session/me";
        // Same SSL test as LoginFailureCallback: an SSLProtocolException always re-inits the SDK,
        // any other throwable does so only if its upper-cased message contains SSL, e.g. "ssl
        // handshake aborted" matches while a null message or "timeout" returns early.
        requestBuilder.failureCallback = throwable -> {
            // only SSL failures are handled here
            if (!(throwable instanceof SSLProtocolException)) {
                String message = throwable.getMessage();
                if (message == null || !message.toUpperCase().contains("SSL")) {
                    return;
                }
            }
            AppSettings.initSdkOnSSLError();
        };
        requestBuilder.loadingView = loadingView;
        // Any server error for this request, whatever its code, is treated as an expired session:
        // the user is logged out and sent to login with the caller's context, which the lambda
        // keeps until the request ends.
        requestBuilder.errorCallback = (code, message) -> {
            ToastUtils.showToast("您的认证信息已过期，请重新登录");
            UserConfig.getInstance().logout();
            UserConfig.getInstance().startLogin(context);
        };
        requestBuilder
                .body(baseApiForm, "application/json")
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        // A cancel status of 1 or 2 is handled like an expired session; any other
                        // value, 0 for example, marks the user logged in, saves the session and
                        // opens SelectXueGuanActivity with the application context rather than the
                        // caller's.
                        if (result.getData().getCancelStatus() == 1 || result.getData().getCancelStatus() == 2) {
                            ToastUtils.showToast("您的认证信息已过期");
                            UserConfig.getInstance().logout();
                            UserConfig.getInstance().startLogin(context);
                        } else {
                            UserConfig.getInstance().hasLoggedIn = true;
                            UserConfig.getInstance().saveSession(result.getData());
                            SelectXueGuanActivity.start(AppContext.getContext());
                        }
                    }
                });
        return getLoginSession();
    }

    /**
     * 返回学管列表
     */
    public final LiveData<List<XueGuanBean.XueguanListBean>> fetchXueGuanList(StatusView loadingView) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/yxg/client/xueguan/list";
        requestBuilder.loadingView = loadingView;
        requestBuilder
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<XueGuanBean>>() {
                    @Override
                    public void success(Result<XueGuanBean> result) {
                        // Null data, or a list that StringUtils2.isEmpty reports as empty, logs
                        // the user out and leaves xueGuanList unchanged, so observers get no new
                        // value in that case.
                        if (result.getData() == null || StringUtils2.isEmpty(result.getData().getXueguan_list())) {
                            UserConfig.getInstance().logout();
                            ToastUtils.showCenterToast("该账号异常");
                        } else {
                            // setValue is LiveData's main-thread setter, so this relies on the
                            // success callback being delivered on the main thread.
                            xueGuanList.setValue(result.getData().getXueguan_list());
                        }
                    }
                });
        return xueGuanList;
    }

    /**
     * Created lazily by getToken() and seeded there from UserConfig.getUserPhone().
     */
    private MutableLiveData<String> token;

    /**
     * 移动电话号码
     */
    public final MutableLiveData<String> getToken() {
        // The phone is read from UserConfig only when the field is first created; later calls
        // return the same instance without reading it again.
        if (token == null) {
            token = new MutableLiveData<>();
            token.setValue(UserConfig.getInstance().getUserPhone());
        }
        return token;
    }

    /**
     * Requires getToken() to have been called first, since token is only created there and is
     * otherwise still null.
     */
    public final void setToken(String value) {
        token.setValue(value);
    }

    /**
     * One-key (carrier) login with the tokens from the verify SDK. A cancelled account's result
     * goes to getLoginResult(); otherwise the session is saved and SelectXueGuanActivity opens.
     */
    public final void freeLogin(FreeLoginForm form) {
        // Ensures loginResult exists before LoginCallback can write a cancelled-account result to
        // it.
        getLoginResult();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/uc/session/onekey";
        requestBuilder.failureCallback = new LoginFailureCallback(this);
        // This request is sent with execute, while every other request here uses enqueue.
        requestBuilder
                .body(form, "application/json").build()
                .post()
                .execute(new LoginCallback(this));
    }

    /**
     * Fetches the topic circles the user can share into and stores them through ShareListCallback
     * (AppSettings.saveShareList), where the share dialogs read them.
     */
    public final void listShare() {
        ShareListRequest shareListRequest = new ShareListRequest();
        // The list is scoped to the XueGuan code UserConfig holds at call time, so the result
        // changes with that selection.
        shareListRequest.setXueguanCode(UserConfig.getXueGuanCode());
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/tc/room/listRoom";
        requestBuilder
                .body(shareListRequest, "application/json").build()
                .post()
                .enqueue(new ShareListCallback(this));
    }

    /**
     * Posts the given ticket as JSON and shows the returned data, through toString, in a toast; no
     * failure or error callback is set for this request.
     */
    public final void cancelWithdraw(String cancelTicket) {
        CancelWithDrawRequest cancelWithDrawRequest = new CancelWithDrawRequest();
        cancelWithDrawRequest.setCancelWithDrawTicket(cancelTicket);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/uc/account/cancel/withdraw";
        requestBuilder
                .body(cancelWithDrawRequest, "application/json").build()
                .post()
                .enqueue(new SuccessCallback<Result<Object>>() {
                    @Override
                    public void success(Result<Object> value) {
                        ToastUtils.showToast(value.getData().toString());
                    }
                });
    }

    /**
     * 返回当前学管信息; the info goes to xueGuanInfo, a null body logs the user out.
     */
    public final LiveData<XueGuanBean.XueguanListBean> XueGuanInfo(StatusView loadingView) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/yxg/client/xueguan/info";
        requestBuilder.loadingView = loadingView;
        final XueGuanInfoCallback callback = new XueGuanInfoCallback(this);
        // The typed callback makes the body parse into a Result before XueGuanInfoCallback reads it.
        requestBuilder
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<XueGuanBean>>() {
                    @Override
                    public void success(Result<XueGuanBean> value) {
                        callback.success(value);
                    }
                });
        return xueGuanInfo;
    }

    /**
     * 注册; the session is saved as on sign-in, and a cancelled account goes to getLoginResult().
     */
    public final void register(String mobile, String smsCode, String inviteCode, String smsToken, String trackId) {
        // Created here so LoginCallback can publish a cancelled-account result.
        getLoginResult();
        // All five values go into one UserSignInForm that is posted as JSON to the sign-up path.
        UserSignInForm form = new UserSignInForm();
        form.setMobile(mobile);
        form.setSmsCode(smsCode);
        form.setSmsToken(smsToken);
        form.setTrackId(trackId);
        form.setInviteCode(inviteCode);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/uc/session/signup";
        RequestBuilder jsonBuilder = requestBuilder.body(form, "application/json");
        jsonBuilder.failureCallback = new LoginFailureCallback(this);
        // The anonymous callback only forwards to LoginCallback, so sign-up success follows the
        // same cancel-status rule as one-key login.
        final LoginCallback callback = new LoginCallback(this);
        jsonBuilder.build()
                .post()
                .enqueue(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> value) {
                        callback.success(value);
                    }
                });
    }

    /**
     * 微信登录绑定手机号: sends the kept WeChat form with the phone and SMS code. The session is
     * saved and also published to getLoginSession(), which is returned.
     */
    public final LiveData<LoginSessionBean> wxBindPhone(String mobile, String smsCode, String smsToken) {
        getLoginResult();
        // A form kept in UserConfig.userWxForm from the WeChat step is reused, so its other fields
        // travel with the phone and the three setters change that shared object; with none kept, a
        // fresh form carries only phone, code and token.
        UserWxForm form = UserConfig.userWxForm != null ? UserConfig.userWxForm : new UserWxForm();
        form.setMobile(mobile);
        form.setSmsCode(smsCode);
        form.setSmsToken(smsToken);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = "/api/v2/uc/oauth/wx/mobile";
        RequestBuilder jsonBuilder = requestBuilder.body(form, "application/json");
        jsonBuilder.failureCallback = new WxBindPhoneFailureCallback(this);
        // WxBindPhoneCallback differs from LoginCallback only in also publishing the session to
        // getLoginSession(), which is why that LiveData is returned.
        final WxBindPhoneCallback callback = new WxBindPhoneCallback(this);
        jsonBuilder.build()
                .post()
                .enqueue(new SuccessCallback<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> value) {
                        callback.success(value);
                    }
                });
        return getLoginSession();
    }

    /**
     * Unlike the other login callbacks it checks no cancel status: every success shows the toast,
     * sets action 2 on the session data before saving it, and opens SelectXueGuanActivity; the
     * held view model is not read.
     */
    public static final class PasswordChangeLoginCallback implements SuccessCallback<Result<LoginSessionBean>> {
        final AccountViewModel accountViewModel;

        public PasswordChangeLoginCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }
        @Override
        public void success(Result<LoginSessionBean> result) {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_login_success));
            result.getData().setAction(2);
            UserConfig.getInstance().saveSession(result.getData());
            SelectXueGuanActivity.start(AppContext.getContext());
        }
    }

    public static final class WxBindPhoneCallback implements SuccessCallback<Result<LoginSessionBean>> {
        final AccountViewModel accountViewModel;

        public WxBindPhoneCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }

        @Override
        public void success(Result<LoginSessionBean> result) {
            if (result.getData().getCancelStatus() == 1 || result.getData().getCancelStatus() == 2) {
                accountViewModel.loginResult.setValue(result);
            } else {
                ToastUtils.showToast(AppContext.getContext().getString(R.string.str_login_success));
                UserConfig.getInstance().saveSession(result.getData());
                SelectXueGuanActivity.start(AppContext.getContext());
                // Published after the session is saved and the activity started, so observers
                // receive a session UserConfig already holds.
                accountViewModel.getLoginSession().setValue(result.getData());
            }
        }
    }

    /**
     * Shared by freeLogin and register: a cancel status of 1 or 2 goes to loginResult for the UI
     * to handle, any other status saves the session via UserConfig and opens SelectXueGuanActivity
     * without touching loginSession.
     */
    public static final class LoginCallback implements SuccessCallback<Result<LoginSessionBean>> {

        final AccountViewModel accountViewModel;

        public LoginCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }

        @Override
        public void success(Result<LoginSessionBean> result) {
            if (result.getData().getCancelStatus() == 1 || result.getData().getCancelStatus() == 2) {
                accountViewModel.loginResult.setValue(result);
            } else {
                ToastUtils.showToast(AppContext.getContext().getString(R.string.str_login_success));
                UserConfig.getInstance().saveSession(result.getData());
                SelectXueGuanActivity.start(AppContext.getContext());
            }
        }
    }

    /**
     * Any failure that is not SSL-related is dropped here with no toast or state change;
     * WxBindPhoneFailureCallback, PasswordLoginFailureCallback and SmsLoginFailureCallback apply
     * the identical test.
     */
    public static final class LoginFailureCallback implements FailureCallback {
        final AccountViewModel accountViewModel;

        public LoginFailureCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }
        @Override
        public void onFailure(Throwable throwable) {
            if (!(throwable instanceof SSLProtocolException)) {
                String message = throwable.getMessage();
                if (message == null || !message.toUpperCase().contains("SSL")) {
                    return;
                }
            }
            AppSettings.initSdkOnSSLError();
        }
    }

    public static final class WxBindPhoneFailureCallback implements FailureCallback {
        final AccountViewModel accountViewModel;
        public WxBindPhoneFailureCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }
        @Override
        public void onFailure(Throwable throwable) {
            if (!(throwable instanceof SSLProtocolException)) {
                String message = throwable.getMessage();
                if (message == null || !message.toUpperCase().contains("SSL")) {
                    return;
                }
            }
            AppSettings.initSdkOnSSLError();
        }
    }

    /**
     * Same branching as LoginCallback and, like it, needs loginResult created through
     * getLoginResult() before a cancelled result arrives.
     */
    public static final class PasswordLoginCallback implements SuccessCallback<Result<LoginSessionBean>> {
        final AccountViewModel accountViewModel;

        public PasswordLoginCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }

        @Override
        public void success(Result<LoginSessionBean> result) {
            if (result.getData().getCancelStatus() == 1 || result.getData().getCancelStatus() == 2) {
                accountViewModel.loginResult.setValue(result);
            } else {
                ToastUtils.showToast(AppContext.getContext().getString(R.string.str_login_success));
                UserConfig.getInstance().saveSession(result.getData());
                SelectXueGuanActivity.start(AppContext.getContext());
            }
        }
    }

    public static final class PasswordLoginFailureCallback implements FailureCallback {
        final AccountViewModel accountViewModel;

        public PasswordLoginFailureCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }
        @Override
        public void onFailure(Throwable throwable) {
            if (!(throwable instanceof SSLProtocolException)) {
                String message = throwable.getMessage();
                if (message == null || !message.toUpperCase().contains("SSL")) {
                    return;
                }
            }
            AppSettings.initSdkOnSSLError();
        }
    }

    /**
     * Identical to PasswordLoginCallback, with the same need for getLoginResult() to have run
     * before a cancelled result arrives.
     */
    public static final class SmsLoginCallback implements SuccessCallback<Result<LoginSessionBean>> {
        final AccountViewModel accountViewModel;

        public SmsLoginCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }

        @Override
        public void success(Result<LoginSessionBean> result) {
            if (result.getData().getCancelStatus() == 1 || result.getData().getCancelStatus() == 2) {
                accountViewModel.loginResult.setValue(result);
            } else {
                ToastUtils.showToast(AppContext.getContext().getString(R.string.str_login_success));
                UserConfig.getInstance().saveSession(result.getData());
                SelectXueGuanActivity.start(AppContext.getContext());

            }
        }
    }

    public static final class SmsLoginFailureCallback implements FailureCallback {
        final AccountViewModel accountViewModel;

        public SmsLoginFailureCallback(AccountViewModel accountViewModel) {
            this.accountViewModel = accountViewModel;
        }

        @Override
        public void onFailure(Throwable throwable) {
            if (!(throwable instanceof SSLProtocolException)) {
                String message = throwable.getMessage();
                if (message == null || !message.toUpperCase().contains("SSL")) {
                    return;
                }
            }
            AppSettings.initSdkOnSSLError();
        }
    }
}
