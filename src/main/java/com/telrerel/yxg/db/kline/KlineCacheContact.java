/*
 * Pairs one KlineCache row with its KlineBean rows so KlineDbManager.add can store both.
 */
package com.telrerel.yxg.db.kline;

import java.util.List;

public class KlineCacheContact {
    KlineCache dayKlineCache;
    /**
     * May be null; add then writes only the cache row.
     */
    List<KlineBean> KineDatas;

    public KlineCache getDayKlineCache() {
        return dayKlineCache;
    }

    public void setDayKlineCache(KlineCache dayKlineCache) {
        this.dayKlineCache = dayKlineCache;
    }

    public List<KlineBean> getKineDatas() {
        return KineDatas;
    }

    public void setKineDatas(List<KlineBean> kineDatas) {
        KineDatas = kineDatas;
    }
}
