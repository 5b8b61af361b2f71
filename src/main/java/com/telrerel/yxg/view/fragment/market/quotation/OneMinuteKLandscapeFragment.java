/*
 * Landscape K-line page for the "Min1" period with page 5; lazyload does nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class OneMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 5;
        pagePeriod = "Min1";
    }

    @Override
    public void lazyload() {

    }
}
