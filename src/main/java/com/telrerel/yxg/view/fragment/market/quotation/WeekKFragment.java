/*
 * Sets up the vertical K-line fragment with page 3 and period "Day7", and onLastKlineShow does
 * nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class WeekKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        this.page = 3;
        this.pagePeriod = "Day7";
    }

    @Override
    public void onLastKlineShow() {
    }
}
