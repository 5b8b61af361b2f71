package com.telrerel.yxg.presenter.capital;

import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.stock.MainCapitalInBean;
import com.telrerel.yxg.module.bean.stock.StockMainCapitalBean;

import java.util.List;

/**
 * Capital flow (资金流向) of one stock. Results are published to the live data the chart pages
 * observe; a failed request publishes nothing, and the pages poll again.
 */
public class CapitalPresenter {

    /** 资金分布 of the requested period. */
    public final MutableLiveData<StockMainCapitalBean> capitalLiveData = new MutableLiveData<>();

    /** 主力资金 inflow points of the requested mode. */
    public final MutableLiveData<List<MainCapitalInBean>> mainCapitalLiveData = new MutableLiveData<>();

    /**
     * @param symbol e.g. "600000.SS"
     * @param period period of the distribution (e.g. 1 day, 5 days)
     */
    public void requestCapital(String symbol, int period) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/{symbol}/capital";
        builder.addPathParam("symbol", symbol);
        builder.addFormParam("period", period);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<StockMainCapitalBean>>() {
                    @Override
                    public void success(Result<StockMainCapitalBean> result) {
                        if (result != null && result.getData() != null) {
                            capitalLiveData.setValue(result.getData());
                        }
                    }
                });
    }

    /**
     * @param mode   0 today (polled), otherwise the number of days
     * @param symbol e.g. "600000.SS"
     */
    public void requestMainCapital(int mode, String symbol) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v2/sc/stocks/{symbol}/capital/main";
        builder.addPathParam("symbol", symbol);
        builder.addFormParam("mode", mode);
        builder.build()
                .get()
                .execute(new SuccessCallback<Result<List<MainCapitalInBean>>>() {
                    @Override
                    public void success(Result<List<MainCapitalInBean>> result) {
                        if (result != null && result.getData() != null) {
                            mainCapitalLiveData.setValue(result.getData());
                        }
                    }
                });
    }
}
