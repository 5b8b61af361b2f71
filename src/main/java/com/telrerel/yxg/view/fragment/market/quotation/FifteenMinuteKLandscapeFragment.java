/*
 * Landscape counterpart: same page 7 and "Min15" period; lazyload does nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class FifteenMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 7;
        pagePeriod = "Min15";
    }

    @Override
    public void lazyload() {

    }
}
