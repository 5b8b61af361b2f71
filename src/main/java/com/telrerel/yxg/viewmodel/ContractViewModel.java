/*
 * Requests a contract-signing URL for an order, passes it to the listener, then records the given
 * customer name and mobile on the stored user. signContract returns early when the order number is
 * empty. When no user is stored, it shows the server message in a confirm dialog on the given
 * activity instead.
 */
package com.telrerel.yxg.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.ContractCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.DialogUtils;

public class ContractViewModel extends ViewModel {
    public ContractCallback listener;
    public final void signContract(final Activity activity, String orderNo, final String customerName, final String customerMobile) {
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v1/client/orders/{order_no}/contract/sign_url";
        request.addPathParam("order_no", orderNo)
                .addFormParam("plat", "zytg_app")
                .addFormParam("customer_name", customerName)
                .addFormParam("customer_mobile", customerMobile)
                .build().get().execute(new SuccessCallback<Result<OrderInfoBean>>() {
            @Override
            public void success(Result<OrderInfoBean> result) {
                // The URL is delivered only when data is present and a listener is set; the user
                // update below runs whether or not this happens.
                if (result.getData() != null && listener != null) {
                    listener.getContractUrl(((OrderInfoBean) result.getData()).getSign_url());
                }
                // The name and mobile saved here are the method's arguments, not values taken from
                // the response.
                if (UserConfig.getInstance().getUser() != null) {
                    UserBean user = UserConfig.getInstance().getUser();
                    user.setName(customerName);
                    user.setMobile(customerMobile);
                    UserConfig.getInstance().saveUser(user);
                } else {
                    DialogUtils.showConfirmDialog(activity, result.getMsg(), "知道了", null);
                }
            }
        });
    }

}
