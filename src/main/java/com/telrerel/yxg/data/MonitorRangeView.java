package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;

/**
 * Screen of the monitored zones (热点狙击战区).
 */
public interface MonitorRangeView {

    /** The zones of the requested industry type hy and market. */
    void setMonitorRangZoneData(MonitorRangeZoneBean bean, int hy, int hkMarket);
}
