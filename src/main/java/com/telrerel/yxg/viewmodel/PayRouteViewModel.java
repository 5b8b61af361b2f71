/*
 * Fetches the payment routes available for an order and publishes the list to a LiveData.
 * loadPaymentRoutes starts the GET, and its success handler writes through getPaymentRoutes, the
 * same lazily created instance observers subscribe to.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.PayWayBean;
import com.telrerel.yxg.module.bean.PaymentRoutesBean;

import java.util.List;

public class PayRouteViewModel extends ViewModel {
    public MutableLiveData<List<PaymentRoutesBean>> paymentRoutes;

    public final void loadPaymentRoutes(String orderNo) {
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v1/client/orders/{order_no}/payments/routes";
        request.addPathParam("order_no", orderNo)
                .build()
                .get().execute(new SuccessCallback<Result<PayWayBean>>() {
            @Override
            public void success(Result<PayWayBean> payWayBeanResult) {
                // Only the payment_routes list is kept from PayWayBean, and each success replaces
                // the previous value.
                getPaymentRoutes().setValue(payWayBeanResult.getData().getPayment_routes());
            }
        });
    }

    /**
     * Creates the LiveData on first call; the field stays null until then.
     */
    public final MutableLiveData<List<PaymentRoutesBean>> getPaymentRoutes() {
        if (paymentRoutes == null) {
            paymentRoutes = new MutableLiveData<>();
        }
        return paymentRoutes;
    }
}
