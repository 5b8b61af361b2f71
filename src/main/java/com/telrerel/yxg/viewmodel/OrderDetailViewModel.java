/*
 * Drives an order's detail screen through four server calls: confirming an order, reading or
 * polling it until paid, binding a survey and opening a service. Each call reports through one of
 * the public listener fields or the message LiveData, so a screen sets what it needs before
 * calling. Network failures on confirm and on reading the order only dismiss the loading dialog.
 * Server errors on confirm and on survey show a toast.
 */
package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.CreateOrderCallback;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderCallback2;
import com.telrerel.yxg.callback.OrderCreatedCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.OrderNewInfoBean;
import com.telrerel.yxg.module.bean.UserBean;

public class OrderDetailViewModel extends ViewModel {
    /**
     * Receives the order from loadOrder(String, int) once it is paid or its retries run out.
     */
    public OrderInfoCallback orderInfoListener;
    /**
     * Notified by CreateOrderSuccessCallback.
     */
    public CreateOrderCallback createOrderListener;
    /**
     * Notified by CreateOrderResultCallback after loadOrderInfo; setCallBack fills it.
     */
    public OrderCreatedCallback createOrderCallback;
    /**
     * Receives openService's result, but only when that result has data.
     */
    public OpenServiceCallback openServiceListener;

    /**
     * Routes CreateOrderSuccess of confirmed orders (loadOrderInfo) to callback.
     */
    public final void setCallBack(final OrderCallback2 callback) {
        // Wraps the callback instead of storing it, so passing null clears the field and
        // CreateOrderResultCallback's null check then skips delivery.
        createOrderCallback = callback == null ? null : new OrderCreatedCallback() {
            @Override
            public void CreateOrderSuccess(OrderNewInfoBean order) {
                callback.CreateOrderSuccess(order);
            }
        };
    }

    /**
     * Confirms an existing order; remark may be empty. The confirmed order goes to
     * createOrderCallback.
     */
    public final void loadOrderInfo(String orderNo, String remark) {
        // An empty order number sends no request and reports nothing to any listener.
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v1/client/orders/{order_no}/confirm";
        RequestBuilder confirmRequest = request.addPathParam("order_no", orderNo)
                .addFormParam("remark", remark);
        // A failure only closes the loading dialog; createOrderCallback is not called for this
        // request.
        confirmRequest.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                LoadingDialog.dismiss();
            }
        };
        // This handler shows the message but does not dismiss the loading dialog itself.
        confirmRequest.errorCallback = new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        };
        confirmRequest.build().post().execute(new CreateOrderResultCallback(this));
    }

    /**
     * Polls the order until it is paid, making up to retryCount requests in total. The next
     * request starts as soon as the previous response arrives; this code adds no wait.
     */
    public final void loadOrder(final String orderNo, final int retryCount) {
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }

        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v1/client/orders/{order_no}";

        RequestBuilder orderRequest = request.addPathParam("order_no", orderNo);
        orderRequest.failureCallback = new FailureCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                LoadingDialog.dismiss();
            }
        };
        orderRequest.build()
                .get().execute(new SuccessCallback<Result<OrderInfoBean>>() {
            @Override
            public void success(Result<OrderInfoBean> orderInfoBean) {
                // A response without data ends the polling silently, with no retry and no listener
                // call.
                if (orderInfoBean.getData() != null) {
                    // Example: retryCount 3 and always unpaid gives requests with 3, 2 and 1; the
                    // third response is delivered even though it is unpaid. A retryCount of 1 or
                    // less delivers the first response.
                    if (!orderInfoBean.getData().isHas_paid() && retryCount > 1) {//未支付继续查询
                        loadOrder(orderNo, retryCount - 1);
                    } else {
                        // The customer code is saved only when both a stored user and a non-empty
                        // code exist; the listener is notified either way.
                        if (UserConfig.getInstance().getUser() != null && !StringUtils.isEmpty(orderInfoBean.getData().getCustomer_code())) {
                            UserBean user = UserConfig.getInstance().getUser();
                            user.setCustomerCode(orderInfoBean.getData().getCustomer_code());
                            UserConfig.getInstance().saveUser(user);
                        }
                        if (orderInfoListener != null) {
                            orderInfoListener.onSuccessInfo(orderInfoBean.getData());
                        }
                    }
                }
            }
        });
    }


    /**
     * Binds a survey result (by its code) to the order; same as submitSurvey.
     */
    public final void loadOrder(String orderNo, String surveyNo) {
        submitSurvey(orderNo, surveyNo);
    }

    public final void submitSurvey(String orderNo, String surveyNo) {
        // Both codes are required; otherwise no request is made and message is not updated.
        if (StringUtils.isEmpty(orderNo) || StringUtils.isEmpty(surveyNo)) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v1/client/orders/{order_no}/survey/{survey_no}";
        RequestBuilder surveyRequest = request.addPathParam("order_no", orderNo)
                .addPathParam("survey_no", surveyNo);
        surveyRequest.errorCallback = new ErrorCallback() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        };
        // The raw SuccessCallback ignores the response body, so any success posts the same fixed
        // text to message.
        surveyRequest.build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object o) {
                getMessage().setValue("成功");
            }
        });
    }
    /**
     * Stays null until getMessage creates it, so observers should go through that getter.
     */
    public MutableLiveData<String> message;

    public final MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }
    public final void openService(String orderNo) {
        if (StringUtils.isEmpty(orderNo)) {
            return;
        }
        RequestBuilder request = new RequestBuilder();
        request.url = "/api/v1/client/contracts/open/{order_no}";
        request.addPathParam("order_no", orderNo)
                .build().post().execute(new SuccessCallback<Result<OpenServiceBean>>() {
            @Override
            public void success(Result<OpenServiceBean> result) {
                // Responses without data, or with no listener set, are dropped.
                if (result.getData() != null && openServiceListener != null) {
                    openServiceListener.OnOpenService(result.getData());
                }
            }
        });
    }
}
