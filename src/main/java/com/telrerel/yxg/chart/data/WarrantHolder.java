package com.telrerel.yxg.chart.data;

import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.module.bean.Warrant;

/**
 * Holds the warrant list callback. The no-argument constructor leaves it null.
 */
public final class WarrantHolder {

    public ListUpdateCallback<Warrant> callback;

    public WarrantHolder() {

    }


    public WarrantHolder(ListUpdateCallback<Warrant> callback) {
        this.callback = callback;
    }
}
