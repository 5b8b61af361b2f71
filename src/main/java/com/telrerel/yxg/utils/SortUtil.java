/*
 * Comparator over stock summaries that orders by current price when isPrice is set, otherwise by
 * change rate, ascending when isUp is set and descending otherwise.
 */
package com.telrerel.yxg.utils;

import android.text.TextUtils;

import com.telrerel.yxg.module.bean.StockSummaryBean;

import java.util.Comparator;

public class SortUtil implements Comparator<StockSummaryBean> {
    private boolean isUp;
    private boolean isPrice;
    public SortUtil(boolean up,boolean isPrice) {
        this.isUp = up;
        this.isPrice = isPrice;
    }
    @Override
    public int compare(StockSummaryBean bean1, StockSummaryBean bean2) {
        if(isPrice){
            String old = bean1.getCurrent();
            String cur = bean2.getCurrent();
            // Empty values count as 0.00, so with isUp an empty price sorts before 1.5;
            // non-numeric text makes the Double constructor throw NumberFormatException.
            old = TextUtils.isEmpty(old)?"0.00":old;
            cur = TextUtils.isEmpty(cur)?"0.00":cur;
            if(isUp) {
                return new Double(old).compareTo(new Double(cur));
            }else{
                // Swapping the operands reverses the order rather than negating the result.
                return  new Double(cur).compareTo(new Double(old));
            }
        }else{
            String old = bean1.getChange_rate();
            String cur = bean2.getChange_rate();
            old = TextUtils.isEmpty(old)?"0.00":old;
            cur = TextUtils.isEmpty(cur)?"0.00":cur;
            if(isUp) {
                return new Double(old).compareTo(new Double(cur));
            }else{
                return  new Double(cur).compareTo(new Double(old));
            }
        }
    }
}
