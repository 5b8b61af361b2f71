/*
 * Handles failures of the inbox badge requests made by InboxViewModel by writing a single debug
 * log line; no LiveData is changed and nothing is retried.
 */
package com.telrerel.yxg.inbox2;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.callback.FailureCallback;

final class BadgeRequestCallback implements FailureCallback {

    final InboxViewModel viewModel;

    BadgeRequestCallback(InboxViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Throwable cause) {
        LogUtils.d("getRedNum() ---> onFailure");
    }
}
