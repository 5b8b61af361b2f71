/*
 * Forwards the open_url of a trade address reply to the repository callback's getRFLoginUrl.
 * Nothing is forwarded when the reply, its data or the repository callback is null.
 */
package com.telrerel.yxg.trade;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TradeAddressbBean;

public final class RfLoginUrlCallback implements SuccessCallback<Result<TradeAddressbBean>> {
    final TradeAddressRepository repository;

    public RfLoginUrlCallback(TradeAddressRepository repository) {
        this.repository = repository;
    }

    @Override
    public void success(Result<TradeAddressbBean> response) {
        if (response != null) {
            if (repository.callback != null && response.getData() != null) {
                repository.callback.getRFLoginUrl(response.getData().getOpen_url());
            }
        }
    }
}
