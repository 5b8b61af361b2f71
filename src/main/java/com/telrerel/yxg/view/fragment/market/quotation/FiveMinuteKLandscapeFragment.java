/*
 * Landscape five-minute K-line chart that supplies page 6 and period "Min5" to its base class;
 * lazyload does nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 5分钟k线图
 */
public class FiveMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 6;
        pagePeriod = "Min5";
    }


    @Override
    public void lazyload() {

    }
}
