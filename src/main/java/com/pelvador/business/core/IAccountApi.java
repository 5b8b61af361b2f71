package com.pelvador.business.core;

import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.VhssUserInfoData;

/**
 * 账号接口
 */
public interface IAccountApi {

    /**
     * 登录
     *
     * @param account  账号
     * @param password 密码
     * @param code     验证码，可为空
     */
    void login(String account, String password, String code, CallBack<VhssUserInfoData> callBack);

    void logout();
}
