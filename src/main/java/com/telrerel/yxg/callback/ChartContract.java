/*
 * Chart host contract: takes action-tagged success and failure results, exposes its chart view and
 * checked index, and handles redraw and scroll requests.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.view.widget.market.SimpleQuotationChartView;

public interface ChartContract {

    void onSuccess(int action, String message, Object... args);

    void onFailed(int action, String message, Object extra);

    SimpleQuotationChartView getChartView();

    int getCheckedIndexId();

    void updateDisplayChild();

    void cancelCandleLineScroll();

    void updateSkillColorOfMain();
}
