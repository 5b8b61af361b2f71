/*
 * Receives an older page of ticks that TickTab requested when its list reached the bottom, and
 * appends it to the tab's adapter. It reaches straight into TickTab's adapter and loadingMore
 * flag. The empty, error and presenter callbacks do nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import com.telrerel.yxg.chart.data.TickLoader;
import com.telrerel.yxg.module.bean.Tick;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.utils.market.ListUtils;
import com.telrerel.yxg.view.adapter.market.quotation.TickAdapter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TickHistoryCallback implements TickLoader.TickCallback {
    final TickTab tickTab;

    TickHistoryCallback(TickTab tickTab) {
        this.tickTab = tickTab;
    }

    @Override
    public final void onUpdateDataList(List<TickSet> list, int moreDataFlag, String type) {
        // The flag is cleared first so that the early return below still lets the scroll listener
        // ask again.
        tickTab.loadingMore = false;
        TickAdapter2 adapter = tickTab.tickAdapter;
        // Only the first TickSet is read, so an empty list throws here.
        List<Tick> ticks = list.get(0).ticks;
        // append more
        if (adapter.ticks == null || ticks == null) {
            return;
        }
        List<Tick> old = new ArrayList<>(adapter.ticks);
        // The batch is reversed in place so that it matches the adapter's newest-first order
        // before appendMore combines it with the current rows.
        Collections.reverse(ticks);
        adapter.ticks = ListUtils.appendMore(adapter.ticks, ticks);
        old.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onUpdateEmptyList(String type) {

    }

    @Override
    public final void setPresenter(TickLoader presenter) {

    }

    @Override
    public final void onUpdateError(int code, String message) {

    }
}
