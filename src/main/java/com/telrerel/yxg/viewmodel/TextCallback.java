/*
 * Success handler that writes a response's raw data into TextViewModel's text LiveData. The raw
 * cast drops the generic type, so the value is set without any String check.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

// 新建 SuccessCallback 实现类
public final class TextCallback implements SuccessCallback<Result> {

    private final TextViewModel textViewModel;

    public TextCallback(TextViewModel textViewModel) {
        this.textViewModel = textViewModel;
    }

    @Override
    public void success(Result result) {
        ((MutableLiveData) this.textViewModel.getText()).setValue(result.getData());
    }
}
