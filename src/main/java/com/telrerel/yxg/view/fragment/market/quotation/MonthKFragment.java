/*
 * Portrait K-line page for "Day30" whose empty onLastKlineShow stops requests for older history.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class MonthKFragment extends KLineVerticalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 4;
        pagePeriod = "Day30";
    }

    @Override
    public void onLastKlineShow(){

    }
}
