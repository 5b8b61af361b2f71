/*
 * Looks up a display name for each deal item on a background thread, with one lookup per item
 * across the markets from getHKMarkets. It waits until every lookup has answered, then hands the
 * owner's current item list to the owner's callback. The done array has one slot per item. Each
 * slot is set either by the lookup's callback or at once when no lookup is made. The wait checks
 * the slots every 500 ms.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.text.TextUtils;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;

import java.util.Arrays;
import java.util.List;

final class NameFetchThread extends Thread {
    final StockNameLoader owner;
    final List items;

    NameFetchThread(final StockNameLoader owner, final List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override public final void run() {
        String stockCode;
        final int count;
        count = items.size();
        // Slots start false; an empty list makes count 0, so the wait ends at once and the
        // callback fires straight away.
        final boolean[] done = new boolean[count];
        Arrays.fill(done, false);
        for (int i = 0; i < count; ++i) {
            final DealHistoryInfo info = ((DealHistoryInfo) items.get(i));
            stockCode = info.stockCode;
            int[] hkMarkets = Tools.get().getHKMarkets(owner.fragment.getContext());
            final int index = i;
            // All three outcomes set the slot, so a lookup that finds nothing or fails does not
            // hold up the wait.
            ListCallbackAdapter<Symbol> doneCallback = new ListCallbackAdapter<Symbol>() {
                @Override
                public void onUpdateDataList(List<Symbol> list, int totals, String message) {
                    done[index] = true;
                }

                @Override
                public void onUpdateEmptyList(String message) {
                    done[index] = true;

                }

                @Override
                public void onUpdateError(int errorCode, String errorMessage) {
                    done[index] = true;

                }
            };
            // 在港股市场中按代码查询，回调中写入名称并标记完成
            if (!TextUtils.isEmpty(stockCode) && hkMarkets != null && hkMarkets.length > 0) {
                owner.quoteFetcher.fetchSymbolsByIds(hkMarkets, stockCode, new NameCallback(owner, items, stockCode, i, doneCallback));
            } else {
                // 未发起查询，直接标记完成
                done[index] = true;
            }
        }
        boolean allDone = false;
        while (!allDone) {
            allDone = true;
            for (int i = 0; i < count; ++i) {
                if (!done[i]) {
                    allDone = false;
                    break;
                }
            }
            if (!allDone) {
                try {
                    sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // owner.items is passed here, and it can be a newer list than the one this thread filled
        // if refreshData ran again.
        if (owner.callback != null) {
            owner.callback.callback(owner.items, 0, "");
        }
    }
}
