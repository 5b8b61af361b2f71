/*
 * Holds a warrant list callback and forwards filter queries to a repository. The no-argument
 * constructor leaves callback null until the public field is assigned, and request passes the
 * callback unchanged to fetchWarrantList.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.Warrant;

public final class WarrantHolder {

    public ListUpdateCallback<Warrant> callback;

    public WarrantHolder() {

    }


    public WarrantHolder(ListUpdateCallback<Warrant> callback) {
        this.callback = callback;
    }

    /**
     * 按筛选条件请求窝轮列表，结果交给 callback
     */
    public final void request(WarrantFilter filter, MarketDataRepository repository) {
        repository.fetchWarrantList(filter, callback);
    }
}
