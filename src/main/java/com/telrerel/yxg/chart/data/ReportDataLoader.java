/*
 * Fetches a stock's report list for a date range and report category with a GET request, then
 * stores the returned reports in the cache held by KChartDataManager.Holder2.instance. The caller
 * supplies the loading view and lifecycle owner, which are handed to the request builder. Nothing
 * is returned, so callers read the cache after the success callback has run.
 */
package com.telrerel.yxg.chart.data;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.callback.NoOpObserver;
import com.telrerel.yxg.module.bean.ReportEntity;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.List;

/**
 * Description: 获取报告数据
 *
 */
public final class ReportDataLoader {

    private Context context;
    private NoOpObserver repository;

    public ReportDataLoader(Context context) {
        this.context = context;
        repository = null;
    }

    /**
     * 获取报告列表
     *
     * @param stockId  股票代码
     * @param start    开始时间
     * @param end      结束时间
     * @param reportId 报告分类ID
     */
    public void loadReports(String stockId, String start, String end, String reportId, StatusView loadingView, LifecycleOwner lifecycleOwner) {
        // The cache key is the stock code plus a fixed suffix, for example "600000:i_gzld". Any
        // reader of reportCache must build the key the same way.
        String key = stockId + ":i_gzld";
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/client/stock/report";
        builder.loadingView = loadingView;
        builder.lifecycleOwner = lifecycleOwner;
        builder.addParam("stock_code", stockId)
                .addParam("start_date", start)
                .addParam("end_date", end)
                .addParam("category_id", reportId)
                .build().get().subscribe2(new SuccessCallback<ReportEntity>() {
            @Override
            public void success(ReportEntity data) {
                // Only the success path writes the cache. When a request does not succeed, this
                // code leaves whatever entry the key already had.
                List<ReportsBean> reports = data.getData().getReports();
                KChartDataManager.Holder2.instance.reportCache.put(key, reports);
            }
        });
    }

}
