package com.telrerel.yxg.chart.data;

import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.stock.NoticeDetailEntity;

/**
 * Matches the other notice-detail callback. An empty NoticeDetailEntity or a null view means the
 * view is never called.
 */
public final class StockNewsLoader$3 implements SuccessCallback<NoticeDetailEntity> {
final StockNewsLoader loader;

    public StockNewsLoader$3(StockNewsLoader loader) {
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
