/*
 * Delivers a list of KTick series beans in a single call.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.stock.KTickSeriesBean;

import java.util.List;

public interface KTickCallback {

    void onKTickSeries(List<KTickSeriesBean> objects);
}
