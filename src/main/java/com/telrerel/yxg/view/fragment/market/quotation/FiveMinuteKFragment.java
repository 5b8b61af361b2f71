/*
 * Portrait five-minute K-line chart, giving its base class its page and period.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 5分钟k线图
 */
public class FiveMinuteKFragment extends KLineVerticalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 6;
        pagePeriod = "Min5";
    }
}
