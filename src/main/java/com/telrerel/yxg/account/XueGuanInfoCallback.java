/*
 * Handles the XueGuan info response that AccountViewModel.XueGuanInfo forwards: null data logs the
 * user out with a centered toast, otherwise the info bean is set on the view model's public
 * xueGuanInfo.
 */
package com.telrerel.yxg.account;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.XueGuanBean;

public final class XueGuanInfoCallback implements SuccessCallback<Result<XueGuanBean>> {
    final AccountViewModel accountViewModel;

    public XueGuanInfoCallback(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }
    @Override
    public void success(Result<XueGuanBean> result) {
        // Only null data is checked here; unlike fetchXueGuanList, whatever getXueguan_info
        // returns inside non-null data is published, null included.
        if (result.getData() == null) {
            UserConfig.getInstance().logout();
            ToastUtils.showCenterToast("该账号异常");
        } else {
            accountViewModel.xueGuanInfo.setValue(result.getData().getXueguan_info());
        }
    }

}
