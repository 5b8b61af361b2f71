/*
 * Implements the account API on top of the vhss layer. login hands its arguments and callback
 * straight to AccountNetworkRequest, and logout only clears the tokens held by TokenManger, with
 * no network call.
 */
package com.pelvador.business.impl;

import com.pelvador.business.core.IAccountApi;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.TokenManger;
import com.pelvador.vhss.data.VhssUserInfoData;
import com.pelvador.vhss.network.AccountNetworkRequest;

/**
 * Package-private, so code outside the package gets an instance only through
 * PelvadorNetApiFactory.
 */
class AccountInternalApi implements IAccountApi {

    @Override
    public void login(String account, String password, String code, CallBack<VhssUserInfoData> callBack) {
        AccountNetworkRequest.login(account, password, code, callBack);
    }

    @Override
    public void logout() {
        TokenManger.clear();
    }
}
