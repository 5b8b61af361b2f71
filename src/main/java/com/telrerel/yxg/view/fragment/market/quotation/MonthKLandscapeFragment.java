/*
 * Landscape K-line page for "Day30" with page 4; lazyload and onLastKlineShow both do nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class MonthKLandscapeFragment extends KLineHorizontalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 4;
        pagePeriod = "Day30";
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onLastKlineShow(){

    }
}
