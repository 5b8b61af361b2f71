/*
 * Sends the signed login request and stores the returned token in TokenManger before passing the
 * result on.
 */
package com.pelvador.vhss.network;

import android.text.TextUtils;

import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.TokenManger;
import com.pelvador.vhss.data.VhssUserInfoData;
import com.pelvador.vhss.netutils.CoreNetCallback;

import java.util.HashMap;

/**
 * 账号相关接口请求类
 */
public class AccountNetworkRequest extends BaseNetwork {

    /**
     * 登录。成功后保存返回的 token，之后的请求都会带上。
     */
    public static void login(String account, String password, String code, final CallBack<VhssUserInfoData> callBack) {
        HashMap<String, String> params = new HashMap<>();
        // The account is trimmed but the password is sent exactly as given; null becomes empty for
        // both.
        params.put("account", account == null ? "" : account.trim());
        params.put("password", password == null ? "" : password);
        // The captcha is sent only when one was entered.
        if (!TextUtils.isEmpty(code)) {
            params.put("captcha", code);
        }
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), "users/user/login"), new CoreNetCallback(new CallBack<VhssUserInfoData>() {
            @Override
            public void onSuccess(VhssUserInfoData result) {
                // result is never null here, since CoreNetCallback reports missing data as an
                // error; the token is saved before the caller runs, so requests made from the
                // caller's onSuccess already carry it.
                if (!TextUtils.isEmpty(result.token)) {
                    TokenManger.setToken(result.token);
                }
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onError(errorCode, errorMsg);
                }
            }
        }, VhssUserInfoData.class));
    }
}
