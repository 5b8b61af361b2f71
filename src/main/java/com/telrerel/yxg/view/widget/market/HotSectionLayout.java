/*
 * Section layout that shows hot stocks in a StockHotLayout, with a clickable header. Setup happens
 * in onViewReady; setHotStocks binds stock data.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telrerel.yxg.module.bean.HotStock;

import java.util.List;

/**
 * <P>Description:  热门股票区块布局 </P>
 *
 */
public class HotSectionLayout extends SectionLayout<HotStock> {

    public HotSectionLayout(Context context) {
        super(context);
    }

    public HotSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean isHeaderClickable() {
        return true;
    }

    /**
     * Hides the icon and top divider and shows the mark view. It then calls switchExpanded, hides
     * the empty hint and shows the bottom divider.
     */
    @Override
    protected final void onViewReady() {
        this.iconView.setVisibility(GONE);
        this.topLine.setVisibility(View.GONE);
        this.markView.setVisibility(VISIBLE);
        switchExpanded();
        hideEmptyHint();
        showBottomLine();
    }

    /**
     * A null or empty list returns early and keeps earlier bindings. Only the first three stocks
     * are bound, and fewer than three leave the remaining slots as they were. With two stocks,
     * firstItem and secondItem update and thirdItem keeps its old stock.
     */
    public final void setHotStocks(List<HotStock> stockList) {
        if (stockList == null || stockList.size() <= 0) {
            return;
        }
        // Binding happens only when the first content child is a StockHotLayout; any other child
        // is left alone.
        View childAt = getContentChildAt(0);
        if (childAt != null && childAt instanceof StockHotLayout) {
            StockHotLayout layout = (StockHotLayout) childAt;
            if (stockList != null && stockList.size() > 0) {
                for (int i = 0, size = stockList.size(); i < size; i++) {
                    if (i == 0) {
                        layout.firstItem.bindStock(stockList.get(i));
                    } else if (i == 1) {
                        layout.secondItem.bindStock(stockList.get(i));
                    } else if (i == 2) {
                        layout.thirdItem.bindStock(stockList.get(i));
                    }
                }
            }
            // Sets the selection listener again on every non-empty update, using whatever
            // itemSelectedListener holds at that moment.
            layout.setOnItemSelectedListener(itemSelectedListener);
        }
    }
}
