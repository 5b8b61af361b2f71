package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.yxg.module.bean.BankInfoBean;

import java.util.List;

public class BankInfoViewModel extends ViewModel {
    public MutableLiveData<List<BankInfoBean.TransAccountsBean>> transAccounts;

    public final MutableLiveData<List<BankInfoBean.TransAccountsBean>> getTransAccounts() {
        // Created lazily; callers of the getter and BankInfoCallback share this one instance.
        if (transAccounts == null) {
            transAccounts = new MutableLiveData<>();
        }
        return transAccounts;
    }
}
