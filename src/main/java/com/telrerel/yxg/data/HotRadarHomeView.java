package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.HotSelectStockEntity;

/**
 * Home screen of the hot radar (热点雷达).
 */
public interface HotRadarHomeView {

    /** The radars and sectors of the requested day and period. */
    void getHotRadarHome(HotSelectStockEntity data);
}
