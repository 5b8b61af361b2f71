/*
 * Portrait K-line page for the "Min120" period with page 10.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class Minute120KFragment extends KLineVerticalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 10;
        pagePeriod = "Min120";
    }
}
