/*
 * Error handler for both OrderListViewModel requests. It only shows the server's message as a
 * toast and does not dismiss the loading dialog, unlike OrderListFailureCallback.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.ErrorCallback;

// 新建ErrorCallback接口的实现类
final class OrderListErrorCallback implements ErrorCallback {

    private final OrderListViewModel orderListViewModel; //持有OrderListViewModel引用

    OrderListErrorCallback(OrderListViewModel orderListViewModel) {
        this.orderListViewModel = orderListViewModel;
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
