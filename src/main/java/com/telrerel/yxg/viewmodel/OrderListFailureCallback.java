/*
 * Failure handler for both OrderListViewModel requests. It closes the loading dialog and shows a
 * fixed toast. The listener is not told, so on failure the screen gets neither orders nor details.
 */
package com.telrerel.yxg.viewmodel;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.callback.FailureCallback;

// 新建 FailureCallback 实现类
final class OrderListFailureCallback implements FailureCallback {

    private final OrderListViewModel orderListViewModel;

    OrderListFailureCallback(OrderListViewModel orderListViewModel) {
        this.orderListViewModel = orderListViewModel;
    }

    @Override
    public void onFailure(Throwable throwable) {
        LoadingDialog.dismiss();
        ToastUtils.showToast("数据获取失败，请返回重试");
    }
}
