/*
 * Configures the vertical K-line base for the "Min60" period with page 9.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 60分钟
 *
 */
public class SixtyMinuteKFragment extends KLineVerticalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 9;
        pagePeriod = "Min60";
    }
}
