/*
 * Fetches the address list with one GET and hands the result to two places: first the
 * AddressDataUtil singleton, then the listener if one is set. The listener is read when the
 * response arrives, so set it before calling loadAddress.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.AddressCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.AddressBean;
import com.telrerel.yxg.utils.AddressDataUtil;

import java.util.List;

public  class AddressViewModel extends ViewModel {
    public AddressCallback listener=null;

    public final void loadAddress() {
        RequestBuilder request = new RequestBuilder();
        request.url = "/apiv2/ca/address";
        request.build().get().execute(new SuccessCallback<Result<List<AddressBean>>>() {
            @Override
            public void success(Result<List<AddressBean>> result) {
                // Stored first, so AddressDataUtil already holds the list by the time
                // showAddressList runs.
                AddressDataUtil.getInstance().setAddressList((List) result.getData());
                if (listener != null) {
                    listener.showAddressList((List) result.getData());
                }
            }
        });
    }


}
