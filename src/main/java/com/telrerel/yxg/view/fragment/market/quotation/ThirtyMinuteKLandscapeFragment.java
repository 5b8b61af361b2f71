/*
 * Sets up the landscape K-line fragment with page 8 and period "Min30", and lazyload does nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class ThirtyMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        this.page = 8;
        this.pagePeriod = "Min30";
    }

    @Override
    public void lazyload() {
    }
}
