package com.telrerel.yxg.view.adapter.hot;

import com.telrerel.yxg.module.bean.HotSelectStockEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the hot-radar home response into the rows of HotRadarAdapter: one row per radar, in the
 * server's order, skipping empty entries.
 */
public class HotRadarDataBuilder {
    private HotSelectStockEntity data;

    public HotRadarDataBuilder setData(HotSelectStockEntity data) {
        this.data = data;
        return this;
    }

    public List<HotSelectStockEntity.RadarsBean> build() {
        List<HotSelectStockEntity.RadarsBean> rows = new ArrayList<>();
        if (data == null || data.getRadars() == null) {
            return rows;
        }
        for (HotSelectStockEntity.RadarsBean radar : data.getRadars()) {
            if (radar != null) {
                rows.add(radar);
            }
        }
        return rows;
    }
}
