/*
 * Receives the parsed TopicCircleShareListBean from the request AccountViewModel.listShare sends
 * and stores it through AppSettings.saveShareList, where later readers find it; the held view
 * model is not read.
 */
package com.telrerel.yxg.account;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;

public final class ShareListCallback implements SuccessCallback<TopicCircleShareListBean> {
    final AccountViewModel accountViewModel;

    public ShareListCallback(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }
    @Override
    public void success(TopicCircleShareListBean value) {
        AppSettings.saveShareList((TopicCircleShareListBean) value);
    }
}
