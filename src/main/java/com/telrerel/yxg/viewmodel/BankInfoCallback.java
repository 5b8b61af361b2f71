/*
 * Success handler for BankInfoViewModel.transAccount. It posts the response's transfer-account
 * list to the view model's LiveData, which getTransAccounts creates on first use, replacing any
 * earlier value.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.BankInfoBean;

// 新建 SuccessCallback 实现类
final class BankInfoCallback implements SuccessCallback<Result<BankInfoBean>> {

    private final BankInfoViewModel bankInfoViewModel;

    BankInfoCallback(BankInfoViewModel bankInfoViewModel) {
        this.bankInfoViewModel = bankInfoViewModel;
    }

    @Override
    public void success(Result<BankInfoBean> bankInfoBeanResult) {
        this.bankInfoViewModel.getTransAccounts().setValue(bankInfoBeanResult.getData().getTrans_accounts());
    }
}
