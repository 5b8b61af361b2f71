package com.telrerel.yxg.chart.data;

import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.stock.NoticeDetailEntity;

/**
 * Sends notice details to the loader's view. An empty response or a null view ends it without any
 * call.
 */
public final class StockNewsLoader$2 implements SuccessCallback<NoticeDetailEntity> {
final StockNewsLoader loader;

    public StockNewsLoader$2(StockNewsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void success(NoticeDetailEntity response) {
        NoticeDetailEntity resultEntity = (NoticeDetailEntity) response;
        if (EmptyUtils.isEmpty(resultEntity))
            return;
        if (loader.view != null) {
            loader.view.getNoticeDetails(resultEntity.getData());
        }
    }
}
