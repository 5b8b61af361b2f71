/*
 * Fixes each order-book row at 25dp and sets the tick list's row height to ten such rows, instead
 * of taking the switcher's measured height as the parent class does.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.utils.market.UIUtils;

public final class CompactFiveLevelView extends FiveLevelTickView {
    public CompactFiveLevelView(AppCompatActivity appCompatActivity, ViewGroup viewGroup, BaseStock baseStock) {
        super(appCompatActivity, viewGroup, baseStock);
    }

    @Override
    protected final void adjustTickHeight() {
        int dp2px = UIUtils.dp2px(this.activity, 25.0f);
        setRowHeights(this.buyPriceViews, dp2px);
        setRowHeights(this.sellPriceViews, dp2px);
        // This is ten 25dp rows: if 25dp converts to 50px, rowHeight becomes 500px.
        this.adapter.rowHeight = dp2px * 10;
    }

    // Gives each row holding one of the views a fixed height instead of a weight.
    private static void setRowHeights(TextView[] views, int height) {
        for (TextView textView : views) {
            ViewGroup viewGroup = (ViewGroup) textView.getParent();
            // The check skips views with no parent, parents without layout params, and a zero
            // height. The cast assumes each parent sits inside a LinearLayout.
            if (viewGroup != null && viewGroup.getLayoutParams() != null && height != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
                layoutParams.height = height;
                // Weight 0 makes the LinearLayout keep the fixed height instead of sharing out
                // leftover space by weight.
                layoutParams.weight = 0.0f;
                viewGroup.setLayoutParams(layoutParams);
            }
        }
    }
}
