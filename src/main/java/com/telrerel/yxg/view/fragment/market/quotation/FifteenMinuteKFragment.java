/*
 * Configures the vertical K-line base with page 7 and period "Min15".
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class FifteenMinuteKFragment extends KLineVerticalBaseFragment {
    @Override
    void initPeriodPage() {
        page = 7;
        pagePeriod = "Min15";
    }
}
