/*
 * Resets the filter form by checking the default leverage button and clearing the low and high
 * inputs of all six range rows, then reports the tap to analytics.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;
import android.widget.RadioGroup;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.market.LineView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class ResetClickListener implements View.OnClickListener {
    final WarrantOrderForm outer;

    ResetClickListener(WarrantOrderForm outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        WarrantOrderForm form = this.outer;
        RadioGroup radioGroup = form.leverageGroup;
        // The ratio is not written here directly: checking the default button reaches
        // LeverageCheckListener when the selection changes, and that listener sets leverageRatio
        // to 5.
        radioGroup.check(R.id.warrant_ggblv_default);
        form = this.outer;
        LineView lineView = form.strikePriceView;
        lineView.clearInputs();
        form = this.outer;
        lineView = form.warrantInMarketPerView;
        lineView.clearInputs();
        form = this.outer;
        lineView = form.subscriptionRateView;
        lineView.clearInputs();
        form = this.outer;
        lineView = form.premiumView;
        lineView.clearInputs();
        form = this.outer;
        lineView = form.recyclingView;
        lineView.clearInputs();
        form = this.outer;
        lineView = form.amplitudeView;
        lineView.clearInputs();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
