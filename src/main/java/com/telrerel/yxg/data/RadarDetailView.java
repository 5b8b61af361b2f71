package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.RadarDetailStockEntity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Detail screen of one radar: its member stocks.
 */
public interface RadarDetailView {

    void getRadarDetailStock(CopyOnWriteArrayList<RadarDetailStockEntity> list);
}
