/*
 * Landscape K-line page for the "Min120" period with page 10; lazyload does nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

public class Minute120KLandscapeFragment extends KLineHorizontalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 10;
        pagePeriod = "Min120";
    }

    @Override
    public void lazyload() {

    }
}
