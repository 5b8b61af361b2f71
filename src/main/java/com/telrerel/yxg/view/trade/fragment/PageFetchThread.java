/*
 * Resolves one page of holdings, from offset to offset + count, to SimpleStocks on a background
 * thread. It waits until each lookup has answered, then fetches quotes for all resolved stocks.
 * Each holding's lookup uses the markets for its exchange type and reports back through
 * SimpleStockCallback and PageDoneCallback.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.text.TextUtils;

import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.bean.FundDetailItem;

import java.util.Arrays;

final class PageFetchThread extends Thread {
    final HoldingQuoteUpdater holdingHistoryHelper;
    final int count;

    PageFetchThread(HoldingQuoteUpdater holdingHistoryHelper, int count) {
        this.holdingHistoryHelper = holdingHistoryHelper;
        this.count = count;
    }

    @Override
    public final void run() {
        FundDetailItem holding;
        String stockCode;
        final int count;
        count = this.count;
        final boolean[] done = new boolean[count];
        Arrays.fill(done, false);
        for (int i = HoldingQuoteUpdater.offset; i < HoldingQuoteUpdater.offset + count; ++i) {
            holding = holdingHistoryHelper.holdings.get(i);
            // Example: offset 10 and holding 12 give slot 2.
            final int index = i - HoldingQuoteUpdater.offset;
            int[] markets = Tools.get().getMarkets(holding.exchangeType);
            stockCode = holding.stockCode;
            PageDoneCallback doneCallback = new PageDoneCallback(this, done, index);
            if (!TextUtils.isEmpty(stockCode) && markets != null && markets.length > 0) {
                // Answers with no match and errors still set the slot, because SimpleStockCallback
                // forwards all three outcomes to the done callback.
                holdingHistoryHelper.quoteFetcher.fetchSymbolsByIds(markets, stockCode, new SimpleStockCallback(holdingHistoryHelper, stockCode, doneCallback));
            } else {
                // 未发起查询，直接标记完成
                done[index] = true;
            }
        }
        boolean allDone = false;
        while (!allDone) {
            allDone = true;
            for (int j = 0; j < count; ++j) {
                if (!done[j]) {
                    allDone = false;

                    break;
                }
            }

            if (!allDone) {
                try {
                    sleep(500L);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

        HoldingQuoteUpdater.offset += count;
        // The flag is cleared before the quote fetch, so loadHoldings can start a new page while
        // quotes are still pending.
        holdingHistoryHelper.loading = false;
        // Only stocks that matched a lookup are in the stocks list.
        holdingHistoryHelper.quoteFetcher.fetchSymbolsInternal(holdingHistoryHelper.stocks, true, new PageLoadedCallback(this));
    }
}
