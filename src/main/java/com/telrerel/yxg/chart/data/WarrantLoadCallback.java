/*
 * Adapts a symbol list result into a single view update: only the first Symbol of each delivered
 * list reaches updateView, and nothing happens when no view callback was given.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

public final class WarrantLoadCallback extends ListCallbackAdapter<Symbol> {

    final WarrantHolder holder;
    final ViewUpdateCallback viewCallback;

    public WarrantLoadCallback(WarrantHolder holder, ViewUpdateCallback view) {
        this.holder = holder;
        this.viewCallback = view;
    }

    @Override
    public final void onUpdateDataList(List<Symbol> models, int pos, String lastName) {
        if (this.viewCallback != null) {
            viewCallback.updateView(models.get(0));
        }
    }

}
