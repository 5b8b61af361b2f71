package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.chart.data.WarrantFilter;
import com.telrerel.yxg.view.widget.market.LineView;

public final class WarrantOrderForm {
    /**
     * Leverage filter code passed to WarrantFilter, from 1 to 5; 5 matches the default button and
     * any unrecognised checked id.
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
    NextStepCallback<WarrantFilter> stepListener;
    Context context;
}
