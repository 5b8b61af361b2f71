/*
 * Submits an online payment for an order and passes the returned payment parameters, with the
 * chosen route name, to the listener given at construction. The request is sent only when all five
 * text inputs are non-empty; split is sent as given.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.PayParameterCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PayParameterBean;

public final class PayViewModel extends ViewModel {

    /**
     * Set once in the constructor; if it is null, results are dropped.
     */
    private PayParameterCallback listener;

    public PayViewModel(PayParameterCallback listener) {
        this.listener = listener;
    }


    public final void submitOnlinePayment(String orderNo, final String routeCode, final String routeName, String amount, String vendorTitle, int split) {
        // Any empty string among these skips the request with no callback, so the caller sees
        // nothing happen.
        if (StringUtils.isEmpty(orderNo) ||
                StringUtils.isEmpty(routeCode) ||
                StringUtils.isEmpty(routeName) ||
                StringUtils.isEmpty(amount) ||
                StringUtils.isEmpty(vendorTitle)) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v1/client/orders/{order_no}/payments/online";
        request.addPathParam("order_no", orderNo)
                .addFormParam("route_code", routeCode)
                .addFormParam("route_name", routeName)
                .addFormParam("amount", amount)
                .addFormParam("vendor_title", vendorTitle)
                .addFormParam("split", split)
                .build().post().execute(new SuccessCallback<Result<PayParameterBean>>() {
            @Override
            public void success(Result<PayParameterBean> payParameterBeanResult) {
                if (listener != null && payParameterBeanResult.getData() != null) {
                    // routeName is the argument captured at call time, not a field of the
                    // response.
                    listener.getPayParameter(payParameterBeanResult.getData(), routeName);
                }
            }
        });
    }
}
