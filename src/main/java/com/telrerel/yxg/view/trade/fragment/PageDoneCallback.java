/*
 * Marks one slot of a PageFetchThread's done array when a symbol lookup answers, whether with
 * data, an empty result or an error, so the thread's wait can end.
 */
package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

final class PageDoneCallback extends ListCallbackAdapter<Symbol> {
    final PageFetchThread thread;
    final boolean[] done;
    /**
     * This is the position within the page, from 0 to count - 1, not the holding's index in the
     * full list.
     */
    final int index;

    PageDoneCallback(final PageFetchThread thread, final boolean[] done, final int index) {
        this.thread = thread;
        this.done = done;
        this.index = index;
    }

    @Override
    public void onUpdateDataList(final List<Symbol> list, final int i, final String message) {
        this.done[this.index] = true;
    }

    @Override
    public void onUpdateEmptyList(final String s) {
        this.done[this.index] = true;
    }

    @Override
    public void onUpdateError(final int i, final String s) {
        this.done[this.index] = true;
    }
}
