/*
 * Horizontal K-line page for "Min60" with page 9; lazyload is overridden to do nothing.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

/**
 * 60分钟
 *
 */
public class SixtyMinuteKLandscapeFragment extends KLineHorizontalBaseFragment {

    @Override
    void initPeriodPage() {
        page = 9;
        pagePeriod = "Min60";
    }

    @Override
    public void lazyload() {

    }
}
