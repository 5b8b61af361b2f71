package com.telrerel.yxg.data;

import com.telrerel.yxg.module.bean.HostposStockNotice;
import com.telrerel.yxg.module.bean.StockSelectionRecord;

/**
 * Screen of the stock selection lists (量化选股) and their notices.
 */
public interface StockNoticeListener {

    /** The stocks selected by the requested strategy. */
    void getStockSelectionRecord(StockSelectionRecord record);

    /** The notices (signals) of the requested strategy. */
    void getStockNotice(HostposStockNotice stockNotice);
}
