package com.telrerel.yxg.chart.data;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.JuBean;

/**
 * The result data is cast straight to JuBean, with no empty check like the notice callbacks have.
 */
public final class StockNewsLoader$4 implements SuccessCallback<Result<JuBean>> {
final StockNewsLoader loader;

    public StockNewsLoader$4(StockNewsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void success(Result<JuBean> response) {
        Result result = (Result) response;
        if (loader.view != null) {
            loader.view.getJuDetails((JuBean) result.getData());
        }
    }
}
