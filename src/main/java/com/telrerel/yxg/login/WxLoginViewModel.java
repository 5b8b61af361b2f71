/*
 * Starts WeChat login. It makes sure the WeChat API is registered and stops with a toast if the
 * WeChat app is missing. It then asks the server for login request data and hands that data to
 * WXService.loginWx. The public listener field is shared state: this class and the login and bind
 * callback classes in this package read it and skip their notifications when it is null.
 */
package com.telrerel.yxg.login;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.WeixinLoginReqBean;
import com.telrerel.yxg.utils.wx.WXService;

/**
 * 描述：微信登录使用的viewmodel
 */
public class WxLoginViewModel extends ViewModel {

    public WxLoginCallback listener;

    public interface WxLoginCallback
    {
        void loginSuccess(UserBean user);
        void bindWx(UserBean user);
        void bindError(String msg);
        void needbindPhone();
        void cancelStatus(String msg, String ticket,int cancelStatus);
    }

    public final void wxLogin() {
        // api is dereferenced on the next check, so it is registered here while still null.
        if (WXService.getInstance().api == null) {
            WXService.getInstance().regToWx(AppContext.getContext());
        }
        // 判断是否 安装了微信 客户端
        if (!WXService.getInstance().api.isWXAppInstalled()) {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.str_no_install_wx));
            return;
        }

        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/uc/oauth/wx/prepare";
        RequestBuilder request = builder.addFormParam("agentId", "6000011");
        // A request error reaches the listener through bindError, the same method the bind error
        // callback uses.
        request.errorCallback = new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (listener != null) {
                            listener.bindError(msg);
                        }
                    }
                };
        request.build().get().subscribe2(new SuccessCallback<Result<WeixinLoginReqBean>>() {
            @Override
            public void success(Result<WeixinLoginReqBean> result) {
                // An empty data payload ends the flow with a failure toast and no listener call.
                if (result.getData() == null)
                {
                    ToastUtils.showToast("登录失败");
                    return;
                }
                WeixinLoginReqBean bean = result.getData();
                if (bean != null) {
                    WXService.getInstance().loginWx(bean);
                }
            }
        });

    }
}
