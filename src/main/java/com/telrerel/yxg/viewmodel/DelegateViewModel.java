/*
 * Posts a delegate-transfer request for an order and publishes the raw Result, whatever it
 * contains, to a lazily created LiveData. The success callback and observers share that instance
 * through getResult.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;

public class DelegateViewModel extends ViewModel {
    public MutableLiveData<Result> result;

    public final void delegateTrans(String orderNo) {
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v1/client/orders/{order_no}/delegate/trans";
        request.addPathParam("order_no", orderNo)
                .build()
                .post()
                .execute(new SuccessCallback<Result>() {
                    @Override
                    public void success(Result result) {
                        // Goes through getResult rather than the field, so the LiveData exists
                        // even if no observer asked for it first.
                        getResult().setValue(result);
                    }
                });
    }

    public final MutableLiveData<Result> getResult() {
        if (result == null) {
            result = new MutableLiveData<>();
        }
        return result;
    }
}
