/*
 * Builds the warrant extra-filter form inside a given container and keeps its views and selected
 * leverage code in package-private fields that the separate listener classes read and write.
 * showForm inflates the layout, seeds the leverage buttons and six range rows from an optional
 * previous filter, then attaches the listeners. Leverage changes update leverageRatio, reset
 * clears everything, and submit validates the ranges and sends a new WarrantFilter to
 * stepListener. showForm sets context, but stepListener is assigned elsewhere, and submit builds
 * nothing without it.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrerel.yxg.R;

import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.chart.data.WarrantFilter;
import com.telrerel.yxg.view.widget.market.LineView;

public final class WarrantOrderForm {
    /**
     * LeverageCheckListener keeps this code in step with the checked button, and submit copies it
     * into the filter. It stays 5 when the first showForm call gets no condition.
     */
    int leverageRatio = 5;
    LineView amplitudeView;
    LineView premiumView;
    LineView recyclingView;
    LineView strikePriceView;
    LineView warrantInMarketPerView;
    LineView subscriptionRateView;
    TextView titleView;
    View footerView;
    TextView hintView;
    TextView tipView;
    RadioGroup leverageGroup;
    /**
     * When this is null, the submit button only reports the tap and builds nothing.
     */
    NextStepCallback<WarrantFilter> stepListener;
    Context context;

    /**
     * Inflates the extra-filter form into the container and fills it from the current condition:
     * the leverage button for its code and each range row with its low and high bounds (unset
     * bounds stay empty). Submit hands a new filter to stepListener; reset clears the form.
     */
    public final void showForm(Context context, FrameLayout container, WarrantFilter condition) {
        this.context = context;
        // Inflating with attachToRoot false returns the form's own root, which is then added
        // explicitly, so the listeners below attach to that root and not to the container.
        View form = LayoutInflater.from(context).inflate(R.layout.layout_warrant_more_filter, container, false);
        container.addView(form);

        strikePriceView = form.findViewById(R.id.warrant_strike_price_line);
        warrantInMarketPerView = form.findViewById(R.id.warrant_in_market_per_line);
        subscriptionRateView = form.findViewById(R.id.warrant_subscription_rate_line);
        premiumView = form.findViewById(R.id.warrant_premium_line);
        recyclingView = form.findViewById(R.id.warrant_recycling_line);
        amplitudeView = form.findViewById(R.id.warrant_amplitude_line);
        strikePriceView.setTitle(R.string.warrant_strike_price);
        warrantInMarketPerView.setTitle(R.string.warrant_in_market_per);
        subscriptionRateView.setTitle(R.string.warrant_subscription_rate);
        premiumView.setTitle(R.string.warrant_premium);
        recyclingView.setTitle(R.string.warrant_recycling);
        amplitudeView.setTitle(R.string.warrant_amplitude);
        titleView = form.findViewById(R.id.title_id);
        footerView = form.findViewById(R.id.warrant_filter_footer);
        leverageGroup = form.findViewById(R.id.warrant_ggblv_group);

        // With no condition, leverageRatio keeps its current value and the range rows stay as
        // inflated.
        if (condition != null) {
            leverageRatio = condition.getLeverageRatio();
            strikePriceView.setInputValues(condition.getStrikePriceLow(), condition.getStrikePriceHigh());
            warrantInMarketPerView.setInputValues(condition.getWarrantInMarketPerLow(), condition.getWarrantInMarketPerHigh());
            subscriptionRateView.setInputValues(condition.getSubscriptionRateLow(), condition.getSubscriptionRateHigh());
            premiumView.setInputValues(condition.getPremiumLow(), condition.getPremiumHigh());
            recyclingView.setInputValues(condition.getRecyclingLow(), condition.getRecyclingHigh());
            amplitudeView.setInputValues(condition.getAmplitudeExplicateLow(), condition.getAmplitudeExplicateHigh());
        }
        int checkedId;
        // Any code that matches none of the four constants selects the default button.
        switch (leverageRatio) {
            case WarrantFilter.LEVERAGE_RATIO_1B:
                checkedId = R.id.warrant_ggblv_1mul;
                break;
            case WarrantFilter.LEVERAGE_RATIO_1B_5B:
                checkedId = R.id.warrant_ggblv_1_5mul;
                break;
            case WarrantFilter.LEVERAGE_RATIO_5B_10B:
                checkedId = R.id.warrant_ggblv_5_10mul;
                break;
            case WarrantFilter.LEVERAGE_RATIO_10B:
                checkedId = R.id.warrant_ggblv_10mul;
                break;
            default:
                checkedId = R.id.warrant_ggblv_default;
                break;
        }
        // The initial check happens before the change listener is attached, so it does not rewrite
        // leverageRatio. A condition code that fell through to the default button is kept as is
        // until the user picks a button.
        leverageGroup.check(checkedId);
        leverageGroup.setOnCheckedChangeListener(new LeverageCheckListener(this));

        form.findViewById(R.id.warrant_filter_reset).setOnClickListener(new ResetClickListener(this));
        form.findViewById(R.id.warrant_filter_submit).setOnClickListener(new SubmitClickListener(this));
        // Taps on the form's blank area are consumed so they do not reach the list below.
        form.setOnClickListener(new BlankAreaClickListener(this));
    }
}
