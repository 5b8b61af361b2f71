/*
 * Shows three index cards in a horizontal row; each starts with a placeholder stock and is
 * replaced through bindStocks. Optional XML attributes choose fixed-width cards or equal weights
 * and set a name text size passed to every card. Clicks record an analytics event labelled per
 * position and forward the card's BaseStock tag and position to the callback. hideEmptyItem
 * decides whether positions without data are hidden when a list is bound.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 三栏等宽指标布局
 */

public class StockIndexLayout extends LinearLayout {
    private MarketIndexItem firstItem;
    private MarketIndexItem secondItem;
    private MarketIndexItem thirdItem;

    private ItemSelectedCallback<BaseStock> itemSelectedListener;
    /**
     * Read from styleable index 1; true gives fixed-width cards, false shares the row by weight.
     */
    private boolean compactWidth;
    /**
     * Styleable index 0, read as a pixel dimension and converted to sp; stays 0 when no attributes
     * are given.
     */
    private float fitNameTextSize;
    /**
     * Consulted only by bindStocks, so a change affects the next bind, not the current visibility.
     */
    private boolean hideEmptyItem = false;

    /**
     * Skips readAttributes, so compactWidth stays false and fitNameTextSize stays 0.
     */
    public StockIndexLayout(Context context) {
        super(context);
        initView(context);
    }

    public StockIndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, because createIndexItem uses compactWidth and
        // fitNameTextSize while building the cards.
        readAttributes(context, attrs);
        initView(context);
    }

    public StockIndexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.StockIndexLayout, 0, 0);
            compactWidth = typedArray.getBoolean(1, false);
            fitNameTextSize = UIUtils.px2sp(context,
                    typedArray.getDimensionPixelSize(0, 0));
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        firstItem = createIndexItem(context, 0);
        secondItem = createIndexItem(context, 1);
        thirdItem = createIndexItem(context, 2);
        addView(firstItem);
        addView(secondItem);
        addView(thirdItem);

        // With a callback set, the tag is read as BaseStock and a click is tracked under the page
        // title with a fixed label prefix joined to commodityCode, then position 0 is forwarded.
        // Without a callback, only the generic click tracking runs.
        firstItem.setOnClickListener(v -> {
            if (itemSelectedListener != null) {
                BaseStock baseStock = (BaseStock) v.getTag();
                SensorsTracker.getInstance();
                SensorsTracker.trackClickWithTitle(v,
                        "行情-港股",
                        "恒生指数-" + baseStock.commodityCode);
                itemSelectedListener.onItemSelected(v, (BaseStock) v.getTag(), 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Same pattern as the first card, differing only in the label prefix and the position
        // passed (1 here, 2 for the third card).
        secondItem.setOnClickListener(v -> {
            if (itemSelectedListener != null) {
                BaseStock baseStock = (BaseStock) v.getTag();
                SensorsTracker.getInstance();
                SensorsTracker.trackClickWithTitle(v,
                        "行情-港股",
                        "国企指数-" + baseStock.commodityCode);
                itemSelectedListener.onItemSelected(v, (BaseStock) v.getTag(), 1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        thirdItem.setOnClickListener(v -> {
            if (itemSelectedListener != null) {
                BaseStock baseStock = (BaseStock) v.getTag();
                SensorsTracker.getInstance();
                SensorsTracker.trackClickWithTitle(v,
                        "行情-港股",
                        "创业板指数-" + baseStock.commodityCode);
                itemSelectedListener.onItemSelected(v, (BaseStock) v.getTag(), 2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private MarketIndexItem createIndexItem(Context context, int index) {
        MarketIndexItem item = new MarketIndexItem(context);
        item.setLayoutParams(createItemParams(index));
        item.setFitNameTextSize(fitNameTextSize);
        item.bindStock(createEmptyStock());
        return item;
    }

    private LayoutParams createItemParams(int index) {
        LayoutParams params;
        // In compact mode each card gets the fixed width from getItemWidth; otherwise width 0 with
        // weight 1 splits the space left after margins equally.
        if (compactWidth) {
            int itemWidth = getItemWidth();
            params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        } else {
            params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
        }
        int f5dp = UIUtils.dp2px(getContext(), 5);
        // Integer half of 5dp; if 5dp is 15px this gives 7px.
        int f3dp = f5dp / 2;
        params.topMargin = f3dp;
        params.bottomMargin = f3dp;
        switch (index) {
            case 0:
                params.leftMargin = f5dp;
                params.rightMargin = f3dp;
                break;
            case 1:
                params.leftMargin = f3dp;
                params.rightMargin = f3dp;
                break;
            case 2:
                params.leftMargin = f3dp;
                params.rightMargin = f5dp;
                break;
        }
        return params;
    }

    private int getItemWidth() {
        // Subtracts 25dp from the full display width; if 25dp is 75px on a 1080px screen, each
        // card is 1005 / 3 = 335px.
        int parentWidth = getResources().getDisplayMetrics().widthPixels -
                UIUtils.dp2px(getContext(), 16 + 3 * 3);
        return parentWidth / 3;
    }

    private static BaseStock createEmptyStock() {
        // Placeholder bound at creation: "--" for name and code, NaN for price and last close, and
        // dec 2.
        BaseStock zero = new BaseStock();
        zero.name = "--";
        zero.code = "--";
        zero.price = Double.NaN;
        zero.lastClose = Double.NaN;
        zero.dec = 2;
        return zero;
    }

    public void setOnItemSelectedListener(ItemSelectedCallback<BaseStock> itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public final void bindStocks(List<BaseStock> stocks) {
        // Binds the first three entries to the cards in order and ignores any beyond. Cards not
        // covered by a shorter list keep what they last showed, the placeholder at first. With
        // hideEmptyItem and one stock, the second and third cards become INVISIBLE and keep their
        // space, so the first card stays in place. A null or empty list makes all three GONE under
        // hideEmptyItem, or leaves them all visible otherwise.
        if (stocks != null && stocks.size() > 0) {
            int size = stocks.size();
            for (int i = 0; i < size; i++) {
                switch (i) {
                    case 0:
                        firstItem.bindStock(stocks.get(i));
                        break;
                    case 1:
                        secondItem.bindStock(stocks.get(i));
                        break;
                    case 2:
                        thirdItem.bindStock(stocks.get(i));
                        break;
                }
            }
            if (hideEmptyItem) {
                thirdItem.setVisibility(size < 3 ? INVISIBLE : VISIBLE);
                secondItem.setVisibility(size < 2 ? INVISIBLE : VISIBLE);
            } else {
                thirdItem.setVisibility(VISIBLE);
                secondItem.setVisibility(VISIBLE);
            }
            firstItem.setVisibility(VISIBLE);
        } else {
            thirdItem.setVisibility(hideEmptyItem ? GONE : VISIBLE);
            secondItem.setVisibility(hideEmptyItem ? GONE : VISIBLE);
            firstItem.setVisibility(hideEmptyItem ? GONE : VISIBLE);
        }
    }

    public void setHideEmptyItem(boolean hideEmptyItem) {
        this.hideEmptyItem = hideEmptyItem;
    }
}
