/*
 * Keeps the prices, market values and floating values of a list of holdings up to date and hands
 * the list to the callback after each update. loadHoldings starts a PageFetchThread for one page
 * of holdings. That thread turns each code into a SimpleStock in the shared stocks list and
 * fetches their quotes. Through PageLoadedCallback it then runs applySymbolQuotes and
 * refreshPrices and subscribes this object to quote pushes. Each later push to onQuoteListPush
 * runs the same two steps. The loading flag stops a second page fetch while one is still waiting
 * for its lookups.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.finance.PushCallbacks;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.bean.FundDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载持仓数据
 */
public final class HoldingQuoteUpdater implements PushCallbacks.PushListener {
    MarketDataRepository quoteFetcher;
    private Fragment fragment;
    List<FundDetailItem> holdings;
    private CallbackAdapter<FundDetailItem> callback;
    int pageSize = 10;
    /**
     * This field is static, so there is one value for the whole class: loadHoldings resets it to
     * 0, and PageFetchThread adds each page's size once that page's lookups finish.
     */
    static int offset;
    List<SimpleStock> stocks = new ArrayList<>();
    boolean loading = false;

    public HoldingQuoteUpdater(Fragment fragment, List<FundDetailItem> holdings, CallbackAdapter<FundDetailItem> callback) {
        this.fragment = fragment;
        this.holdings = holdings;
        this.callback = callback;
        this.quoteFetcher = new MarketDataRepository(fragment);

    }

    public final void loadHoldings(List<FundDetailItem> holdings) {
        if (holdings == null || holdings.size() == 0) {
            return;
        }
        this.holdings = holdings;
        // The new list is kept even while a fetch is running, so later price updates work on it.
        if (loading) {
            return;
        }
        loading = true;
        stocks.clear();
        offset = 0;
        final int total = holdings.size();
        // Since offset is 0 here, count ends as min(pageSize, total): a total of 4 gives 10 - (0 +
        // 10 - 4) = 4, and a total of 25 gives 10.
        int count = pageSize;
        if (offset + count > total) {
            count -= offset + count - total;
        }
        if (count <= 0) {
            loading = false;
        } else {
            PageFetchThread thread = new PageFetchThread(HoldingQuoteUpdater.this, count);
            thread.start();
        }
    }

    final void refreshPrices() {
        if (callback != null) {
            for (FundDetailItem stock : holdings) {
                // Holdings without a price are left unchanged but are still passed to the
                // callback.
                if (!TextUtils.isEmpty(stock.newPrice)) {
                    double costPrice = NumberUtils.toDouble(Tools.get().getFormatPrice(stock.exchangeType, stock.costPrice));
                    double newPrice = NumberUtils.toDouble(NumberUtils.format(stock.newPrice, 3, true));
                    stock.newPrice = NumberUtils.format(stock.newPrice, 3, true);
                    stock.newMarketValue = NumberUtils.add2Commas(NumberUtils.format((stock.currentAmount * newPrice), 2, true));
                    // Example: cost 10, new price 12 and amount 100 give (12 - 10) * 100 = 200.
                    stock.floatValue = ((newPrice - costPrice) * stock.currentAmount);
                }
            }
            callback.callback(holdings, 0, "");
        }
    }

    final void applySymbolQuotes(List<Symbol> list) {
        for (int i = 0; i < list.size(); i++) {
            final Symbol symbol = list.get(i);
            for (FundDetailItem change : holdings) {
                if (change.stockCode.equals(symbol.code)) {
                    // A price that prints as NaN leaves the earlier newPrice in place.
                    if (!"NaN".equals(String.valueOf(symbol.price))) {
                        change.newPrice = String.valueOf(symbol.price);
                    }
                    // If there is still no price, markets that isCNFutures accepts fall back to
                    // the settle price and all other markets to the last close.
                    if (TextUtils.isEmpty(change.newPrice)) {
                        change.newPrice = String.valueOf(MarketUtils.isCNFutures(BUtils.getApp(), symbol.market) ? symbol.getSettlePrice() : symbol.lastClose);
                    }
                }
            }
        }
    }

    @Override
    public void onQuoteListPush(List<Symbol> list) {
        applySymbolQuotes(list);
        refreshPrices();
    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String pushTime) {

    }

    @Override
    public void onTickListPush(List<TickPush> ticks) {

    }
}
