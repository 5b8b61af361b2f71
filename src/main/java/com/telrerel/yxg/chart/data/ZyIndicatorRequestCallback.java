/*
 * Success handler for a server indicator request; it keeps the symbol, pattern, period and adjust
 * type that it was built with. On success it caches non-null data in KChartDataManager under
 * symbol, pattern and period, then passes the data, which may be null, to the repository's
 * callback. Nothing is delivered when that callback is null.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;

public final class ZyIndicatorRequestCallback implements SuccessCallback<Result<ZyIndicatorData>>
{
    final ZyIndicatorRepository repository;
    final String symbol;
    final String pattern;
    final String period;
    final String adjustType;

    public ZyIndicatorRequestCallback(ZyIndicatorRepository repository, String symbol, String pattern, String period, String adjustType)
    {
        this.repository = repository;
        this.symbol = symbol;
        this.pattern = pattern;
        this.period = period;
        this.adjustType = adjustType;
    }

    @Override
    public void success(Result<ZyIndicatorData> result)
    {
        result.getData();
        // The repository's callback is read when the response arrives, so a callback assigned
        // after the request was sent still receives it.
        if (repository.callback != null)
        {
            if (result.getData() != null)
            {
                KChartDataManager.Holder2.instance.putIndicatorData(symbol, pattern, period, result.getData());
            }
            repository.callback.getZyIndicatorData(adjustType, result.getData());
        }
    }
}
