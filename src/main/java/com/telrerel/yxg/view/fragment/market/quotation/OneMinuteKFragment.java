/*
 * Portrait K-line page for the "Min1" period with page 5.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class OneMinuteKFragment extends KLineVerticalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 5;
        pagePeriod = "Min1";
    }
}
