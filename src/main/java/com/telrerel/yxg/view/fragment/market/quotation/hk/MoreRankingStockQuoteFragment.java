/*
 * Shows a ranking table of Symbols, loaded through SymbolListLoader with the sort field, direction
 * and quote setting taken from mField and mStocks. After each data update it requests finance info
 * for the same rows and then refreshes the right adapter. Push updates are applied only while no
 * horizontal scroll is running and pushes are not intercepted. It builds push registrations from
 * each symbol's market and code. It builds detail entries only for some markets.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.chart.data.SymbolListLoader;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.adapter.market.quotation.BaseTableAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.ColumnRowAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.SymbolAdapter2;
import com.telrerel.yxg.view.adapter.market.quotation.SymbolNameAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreRankingStockQuoteFragment extends AbsListStockQuoteFragment<Symbol> {

    protected SymbolListLoader mPresenter;

    @Override
    protected void setPresenter() {
        mPresenter = new SymbolListLoader(this, this);
    }

    @Override
    protected void request(int begin, int size) {
        // Nothing is requested until mField exists.
        if (mField != null) {
            int quote = SubscribeUtils.getQuote(getActivity(), mStocks);
            // Type 1 loads rows for only the first entry of mStocks. The two loader calls take the
            // sort field in different positions relative to begin and size.
            if (mField.getType() == 1) {
                mPresenter.loadSymbolsForStock(mStocks.get(0), begin, size, Stocks.getSortFieldBySortType(mField.getSortType()), mField.getDesc(), quote);
            } else {
                mPresenter.loadSymbolsForList(mStocks, Stocks.getSortFieldBySortType(mField.getSortType()), begin, size, mField.getDesc(), quote);
            }
        }
    }

    @Override
    public void updatePushList(List<Symbol> list) {
        // Pushes that arrive during a horizontal scroll or while interception is on are dropped,
        // not queued.
        if (!isLeftRightScrolling() && !isNeedInterceptPush()) {
            handleSymbolPushing(list, getRightAdapter());
        }
    }

    @Override
    protected BaseTableAdapter<Symbol> createLeftAdapter() {
        return new SymbolNameAdapter(getContext(), this);
    }

    @Override
    protected ColumnRowAdapter<Symbol> createRightAdapter() {
        return new SymbolAdapter2(getActivity(), this);
    }

    @Override
    protected int getTitleStringArrayId() {
        return R.array.ranking_titles;
    }

    @Override
    public void onUpdateDataList(List<Symbol> list, int sendType, String command) {
        // The base update runs first, then finance info is requested for the same list.
        super.onUpdateDataList(list, sendType, command);

        // Finance List Request
        this.requestFinanceList(list);
    }

    @Override
    protected List<SymbolMark> createPushStockList(List<Symbol> list) {
        // Each symbol gives one registration. The code and the total count are logged.
        List<SymbolMark> pushStocks = new ArrayList<>(list.size());
        for (Symbol symbol : list) {
            pushStocks.add(new SymbolMark(symbol.market, symbol.code));
            LogUtils.log("SymbolList", "code=" + symbol.code);
        }
        LogUtils.log("SymbolList", "注册推送数量：" + pushStocks.size());
        return pushStocks;
    }

    @Override
    protected List<StockDetailBean> createStockDetailList(List<Symbol> list) {
        List<StockDetailBean> stockDetails = new ArrayList<>();
        for (Symbol symbol : list) {
            // Only symbols accepted by isSZMarket, isSHMarket or isBJMarket get a detail entry.
            // Its symbol is the code followed by the market's suffix.
            if(Stocks.isSZMarket(symbol.market) || Stocks.isSHMarket(symbol.market) || Stocks.isBJMarket(symbol.market)){
                StockDetailBean stockDetail = new StockDetailBean();
                stockDetail.market = symbol.market;
                stockDetail.code = symbol.code;
                stockDetail.name = symbol.name;
                stockDetail.symbol = stockDetail.code + Stocks.getMarkSuffix(symbol.market);
                stockDetails.add(stockDetail);
            }
        }
        return stockDetails;
    }

    private void requestFinanceList(List<Symbol> symbolList) {
        // Skipped if setPresenter has not run yet.
        if (mPresenter != null) {
            ListCallbackAdapter<Symbol> callback = new ListCallbackAdapter<Symbol>() {
                @Override
                public void onUpdateDataList(List<Symbol> list, int sendType, String command) {
                    // The refresh is posted through the handler rather than called directly from
                    // the callback.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getRightAdapter().notifyDataSetChanged();
                        }
                    });
                }
            };
            mPresenter.requestFinanceInfo(symbolList, callback);
        }
    }
}
