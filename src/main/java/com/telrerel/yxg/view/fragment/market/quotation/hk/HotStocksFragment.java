/*
 * Reuses IndexStocksFragment's behaviour, but builds its request list from a single SimpleStock.
 * That stock's first value is the selected stock's tradeCode parsed with NumberUtils.toInt, and
 * its second is the literal 3, passed unchanged.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class HotStocksFragment extends IndexStocksFragment implements ListUpdateCallback<Symbol>, ItemSelectedCallback<BaseStock> {

    @Override
    protected List<SimpleStock> createSimpleStockList(BaseStock stock) {
        List<SimpleStock> simpleStockList = new ArrayList<>(1);
        simpleStockList.add(new SimpleStock(NumberUtils.toInt(stock.tradeCode), 3));
        return simpleStockList;
    }
}
