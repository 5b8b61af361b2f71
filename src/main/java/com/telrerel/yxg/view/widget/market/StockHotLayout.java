/*
 * Lays out three hot-stock cards side by side. Each card starts with an empty placeholder stock
 * and is sized to a third of the screen width after a 40dp allowance. Clicking a card passes the
 * card, its tag cast to HotStock and its position 0, 1 or 2 to the registered
 * ItemSelectedCallback, then records the click for analytics. The callback can be set at any time,
 * since every click reads the field afresh.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 热点标签栏
 */

public class StockHotLayout extends LinearLayout {

    MarketHotItem firstItem;
    MarketHotItem secondItem;
    MarketHotItem thirdItem;

    private ItemSelectedCallback<HotStock> itemSelectedListener;

    public StockHotLayout(Context context) {
        super(context);
        initView(context);
    }

    public StockHotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StockHotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);

        // Cards are created in index order, so createItemParams gives the two outer cards the
        // wider 10dp edge margin.
        firstItem = createHotItem(context, 0);
        secondItem = createHotItem(context, 1);
        thirdItem = createHotItem(context, 2);
        addView(firstItem);
        addView(secondItem);
        addView(thirdItem);

        // Clicks are tracked even with no callback registered; the tag is cast to HotStock without
        // a check.
        firstItem.setOnClickListener(v -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(v, ((HotStock) v.getTag()), 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        secondItem.setOnClickListener(v -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(v, ((HotStock) v.getTag()), 1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        thirdItem.setOnClickListener(v -> {
            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(v, ((HotStock) v.getTag()), 2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private MarketHotItem createHotItem(Context context, int index) {
        MarketHotItem item = new MarketHotItem(context);
        item.setLayoutParams(createItemParams(index));
        item.bindStock(HotStock.createEmptyHotStock());
        return item;
    }

    /**
     * Horizontal margins sum to 40dp across the row (10+5, 5+5, 5+10), the same 40dp that
     * getItemWidth takes off the screen width, so three cards plus margins roughly fill the
     * screen. Any index other than 0 to 2 gets only the top and bottom margins.
     */
    private LayoutParams createItemParams(int index) {
        int itemWidth = getItemWidth();
        LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        int f10dp = UIUtils.dp2px(getContext(), 10);
        int f5dp = UIUtils.dp2px(getContext(), 5);
        params.topMargin = f10dp;
        params.bottomMargin = f5dp;
        switch (index) {
            case 0:
                params.leftMargin = f10dp;
                params.rightMargin = f5dp;
                break;
            case 1:
                params.leftMargin = f5dp;
                params.rightMargin = f5dp;
                break;
            case 2:
                params.leftMargin = f5dp;
                params.rightMargin = f10dp;
                break;
        }
        return params;
    }

    /**
     * Uses the full display width, not this layout's measured width, so it already works during
     * construction. Example: if 40dp is 120px on a 1080px screen, each card is 960 / 3 = 320px.
     */
    private int getItemWidth() {
        int parentWidth = getResources().getDisplayMetrics().widthPixels -
                UIUtils.dp2px(getContext(), 20 * 2);
        return parentWidth / 3;
    }

    public void setOnItemSelectedListener(ItemSelectedCallback<HotStock> itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
