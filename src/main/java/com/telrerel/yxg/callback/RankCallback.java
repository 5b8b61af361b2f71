/*
 * Reports either a loaded stock rank entity or that the rank is empty.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.StockRankEntity;

public interface RankCallback {

    void onRankLoaded(StockRankEntity results);

    void onRankEmpty();

}
