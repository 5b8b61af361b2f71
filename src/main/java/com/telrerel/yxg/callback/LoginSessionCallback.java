package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.LoginSessionBean;

/**
 * 登录会话回调接口
 * 用于处理登录会话的相关回调
 * 
 */
public interface LoginSessionCallback {
    /**
     * 获取登录会话信息
     * @param loginSessionBean 登录会话实体类
     */
    void onLoginSession(LoginSessionBean loginSessionBean);

}
