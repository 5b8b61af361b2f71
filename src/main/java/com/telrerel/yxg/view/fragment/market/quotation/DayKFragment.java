/*
 * Portrait daily K-line page: requests page 2 with the "Day1" period.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 行情详情-日K线
 */

public class DayKFragment extends KLineVerticalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 2;
        pagePeriod = "Day1";
    }
}
