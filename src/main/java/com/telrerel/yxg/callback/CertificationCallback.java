/*
 * Reports whether certification holds, together with its certification info bean.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CheckCertificationBean;

public interface CertificationCallback {
    void certification(boolean isAuth, CheckCertificationBean.CertificationInfoBean infoBean);
}
