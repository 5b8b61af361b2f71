/*
 * Sets up the landscape K-line fragment with page 3 and period "Day7"; lazyload and
 * onLastKlineShow are overridden to do nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class WeekKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        this.page = 3;
        this.pagePeriod = "Day7";
    }

    @Override
    public void lazyload() {
    }

    @Override
    public void onLastKlineShow() {
    }
}
