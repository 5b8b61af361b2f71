/*
 * Sets up the vertical K-line fragment with page 8 and period "Min30".
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class ThirtyMinuteKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        this.page = 8;
        this.pagePeriod = "Min30";
    }
}
