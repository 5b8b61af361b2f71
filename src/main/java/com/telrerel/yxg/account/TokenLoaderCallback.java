package com.telrerel.yxg.account;

import android.text.TextUtils;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.StringCallback;
import com.telrerel.yxg.module.bean.RFTokenEntity;

public final class TokenLoaderCallback implements SuccessCallback<RFTokenEntity> {

    final AccountViewModel accountViewModel;
    private final StringCallback callback;

    public TokenLoaderCallback(AccountViewModel accountViewModel,StringCallback callback) {
        this.accountViewModel = accountViewModel;
        this.callback = callback;
    }

    @Override
    public void success(RFTokenEntity result) {
        // Nothing is reported when the response or the callback is null.
        if (result != null && callback!=null) {
            // If the data, name or token is empty, the server message is passed on. Otherwise they are
            // joined, e.g. name "sid" and token "abc" give "sid=abc".
            if (result.getData() == null || TextUtils.isEmpty(result.getData().getName()) || TextUtils.isEmpty(result.getData().getToken())) {
                callback.onText(result.getMsg());
            } else {
                callback.onText(result.getData().getName() + "=" + result.getData().getToken());
            }
        }
    }

}
