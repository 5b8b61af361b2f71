/*
 * Loads an order's transfer accounts and exposes them as LiveData. transAccount starts the GET,
 * and BankInfoCallback writes the list into the LiveData that getTransAccounts returns, the same
 * instance observers get from that getter.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.bean.BankInfoBean;

import java.util.List;

public class BankInfoViewModel extends ViewModel {
    public MutableLiveData<List<BankInfoBean.TransAccountsBean>> transAccounts;

    /**
     * Creates the LiveData on first call so the callback and observers share one instance. The
     * field stays null until this getter runs.
     */
    public final MutableLiveData<List<BankInfoBean.TransAccountsBean>> getTransAccounts() {
        if (transAccounts == null) {
            transAccounts = new MutableLiveData<>();
        }
        return transAccounts;
    }

    /**
     * Loads the company accounts to transfer an order's payment to; the list goes to
     * getTransAccounts() through BankInfoCallback.
     */
    public final void transAccount(String orderNo) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v1/client/orders/{order_no}/trans/accounts";
        builder.addPathParam("order_no", orderNo)
                .build()
                .get()
                .execute(new BankInfoCallback(this));
    }
}
