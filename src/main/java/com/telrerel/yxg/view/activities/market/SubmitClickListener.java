/*
 * Turns the form's current inputs into a WarrantFilter and passes it to the form's stepListener,
 * or shows an error toast when a range is inverted. With no stepListener set, the tap is only
 * reported to analytics.
 */
package com.telrerel.yxg.view.activities.market;

import android.view.View;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.chart.data.WarrantFilter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

final class SubmitClickListener implements View.OnClickListener {
    final WarrantOrderForm outer;

    SubmitClickListener(WarrantOrderForm outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        boolean valid;
        if (outer.stepListener != null) {
            // The filter is filled before validation and is simply dropped if any range fails the
            // check below.
            WarrantFilter filter = new WarrantFilter();
            filter.setLeverageRatio(outer.leverageRatio);
            filter.setStrikePrice(outer.strikePriceView.getFirstValue(), outer.strikePriceView.getSecondValue());
            filter.setWarrantInMarketPer(outer.warrantInMarketPerView.getFirstValue(), outer.warrantInMarketPerView.getSecondValue());
            filter.setSubscriptionRate(outer.subscriptionRateView.getFirstValue(), outer.subscriptionRateView.getSecondValue());
            filter.setPremium(outer.premiumView.getFirstValue(), outer.premiumView.getSecondValue());
            filter.setRecycling(outer.recyclingView.getFirstValue(), outer.recyclingView.getSecondValue());
            filter.setAmplitudeExplicate(outer.amplitudeView.getFirstValue(), outer.amplitudeView.getSecondValue());
            // 任一区间下限大于上限（两者都非 0）时参数无效
            if (outer.strikePriceView.getFirstValue() != 0.0d && outer.strikePriceView.getSecondValue() != 0.0d && outer.strikePriceView.getFirstValue()
                    > outer.strikePriceView.getSecondValue() || outer.warrantInMarketPerView.getFirstValue() != 0.0d
                    && outer.warrantInMarketPerView.getSecondValue() != 0.0d && outer.warrantInMarketPerView.getFirstValue()
                    > outer.warrantInMarketPerView.getSecondValue() || outer.subscriptionRateView.getFirstValue() != 0.0d
                    && outer.subscriptionRateView.getSecondValue() != 0.0d && outer.subscriptionRateView.getFirstValue()
                    > outer.subscriptionRateView.getSecondValue() || outer.premiumView.getFirstValue() != 0.0d
                    && outer.premiumView.getSecondValue() != 0.0d && outer.premiumView.getFirstValue() > outer.premiumView.getSecondValue()
                    || outer.recyclingView.getFirstValue() != 0.0d && outer.recyclingView.getSecondValue() != 0.0d && outer.recyclingView.getFirstValue()
                    > outer.recyclingView.getSecondValue() || outer.amplitudeView.getFirstValue() != 0.0d && outer.amplitudeView.getSecondValue() != 0.0d
                    && outer.amplitudeView.getFirstValue() > outer.amplitudeView.getSecondValue()) {
                // Because && binds tighter than ||, each row is tested on its own. A row fails
                // only when both bounds are nonzero and low exceeds high, so 0 acts as an open
                // bound. Low 10 with high 5 fails, low 10 with high 0 passes, and low -1 with high
                // -5 fails.
                valid = false;
            } else {
                valid = true;
            }

            if (valid) {
                NextStepCallback<WarrantFilter> callback = outer.stepListener;
                // This form always passes 0 and an empty string as the extra arguments.
                callback.nextStep(filter, 0, "");
            } else {

                // outer.context is assigned by showForm, so the form must have been shown before
                // submit can build this error message.
                ToastUtils.showToast(outer.context.getString(R.string.error_params));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
