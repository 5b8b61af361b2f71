/*
 * Success handler for the stock display request: it unwraps the Result and publishes its
 * string-keyed map of TopicCircleStockBean into TopicCircleViewModel.stockMap, replacing the
 * previous map; a Result without data publishes null.
 */
package com.telrerel.yxg.viewmodel2;

import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.TopicCircleStockBean;

import java.util.HashMap;

public final class StockShowCallback implements SuccessCallback<Result<HashMap<String, TopicCircleStockBean>>> {
    public StockShowCallback(TopicCircleViewModel viewModel) {
        this.viewModel = viewModel;
    }
    
    final TopicCircleViewModel viewModel;
    
    @Override
    public final void success(Result<HashMap<String, TopicCircleStockBean>> data) {
        Result res = (Result) data;
        viewModel.stockMap.setValue((HashMap<String,TopicCircleStockBean>)res.getData());
    }
}
