package com.telrerel.yxg.chart.data;

import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;

public final class StockNewsLoader$5 implements SuccessCallback<Result<String>> {
final StockNewsLoader loader;

    public StockNewsLoader$5(StockNewsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void success(Result<String> response) {
        Result result = (Result) response;
        // The data is cast to CharSequence, so it must be text. Empty text returns before the view
        // sees anything.
        if (EmptyUtils.isEmpty((CharSequence) result.getData())) {
            return;
        }
        if (loader.view != null && result.getData() != null) {
            // Lower-cased before delivery, so "PDF" arrives as "pdf".
            loader.view.getFileType(((String) result.getData()).toLowerCase());
        }
    }
}
