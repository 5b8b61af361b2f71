/*
 * Base for a market item that holds a numeric value, a label and market settings, and builds its
 * view only when first asked. The constructor loads the number-unit strings once. setMarket stores
 * the market code and precision and derives the time zone and the Hong Kong flag from that code.
 * getView calls the subclass's createView on the first call only and caches the result. The
 * ViewUpdateCallback<T> methods are left to subclasses.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.Stocks;

public abstract class MarketItemView<T> implements ViewUpdateCallback<T> {
    protected Context context;
    protected View rootView;
    //它的数据单位
    protected String[] numberUnits;
    //数值
    protected double value;
    //小数精度
    protected int precision = 2;

    protected String label;

    protected int market;
    protected boolean isHongKong = false;
    protected int timeZone = 0;

    protected MarketItemView(Context context) {
        this.context = context;
        // Read once here, so the context must already be able to reach its resources when a
        // subclass is constructed.
        numberUnits = context.getResources().getStringArray(R.array.number_unit);
    }

    //设置新值
    public final void setValue(double value) {
        this.value = value;
    }

    /**
     * The time zone and isHongKong are derived only here; setValue and setLabel leave them
     * unchanged, so a change of market must go through this method.
     */
    public final void setMarket(int market, int precision) {
        this.market = market;
        this.precision = precision;
        this.timeZone = MarketUtils.getTimeZone(context, market);
        this.isHongKong = Stocks.isHKMarket(market);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public final View getView() {
        // createView runs only while rootView is null, so later calls return the same view and
        // anything built inside createView is built once.
        if (rootView == null) {
            rootView = createView(LayoutInflater.from(context));
        }
        return rootView;
    }

    protected abstract View createView(LayoutInflater inflater);
}
