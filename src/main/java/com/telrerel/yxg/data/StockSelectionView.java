package com.telrerel.yxg.data;

import java.util.List;

/**
 * Screen that picks a trade date of the quantitative data.
 */
public interface StockSelectionView {

    /** The trade dates that have data, newest first. */
    void getTradeDate(List<String> data);
}
