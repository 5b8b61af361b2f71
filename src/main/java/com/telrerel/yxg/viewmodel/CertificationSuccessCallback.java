/*
 * Handles the certification-check response for CertificationViewModel. It first copies the auth
 * value onto the saved user, when one exists, and persists it. It then tells the view model's
 * listener whether auth equals 1 and passes ext along.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CheckCertificationBean;
import com.telrerel.yxg.module.bean.UserBean;

public final class CertificationSuccessCallback implements SuccessCallback<Result<CheckCertificationBean>> {

    private final CertificationViewModel certificationViewModel;

    public CertificationSuccessCallback(CertificationViewModel certificationViewModel) {
        this.certificationViewModel = certificationViewModel;
    }

    @Override
    public void success(Result<CheckCertificationBean> checkCertificationBeanResult) {
        // With no stored user the save is skipped, but the listener is still told.
        if (UserConfig.getInstance().getUser() != null) {
            UserBean user = UserConfig.getInstance().getUser();
            user.setCertification(checkCertificationBeanResult.getData().getAuth());
            UserConfig.getInstance().saveUser(user);
        }

        if (this.certificationViewModel.listener != null) {
            this.certificationViewModel.listener.certification(checkCertificationBeanResult.getData().getAuth() == 1, checkCertificationBeanResult.getData().getExt());
        }
    }
}
