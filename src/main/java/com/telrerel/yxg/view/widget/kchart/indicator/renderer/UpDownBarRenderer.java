/*
 * Paints filled blocks between two prices on the main chart, one per qualifying TrendBandIndicator
 * row in the visible window. Each block spans the full slot width of the candle that its key
 * resolves to. Only draw does any work; drawLabels is empty. Each row is an object array holding
 * two Float prices, an Integer, an Integer color and a String key.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.renderer;

import android.graphics.Canvas;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.TrendBandIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;

import java.util.List;

public final class UpDownBarRenderer extends BaseRenderer {
    protected List<KlineBean> klineList;
    private float leftEdge;
    private float paintWidth;
    private float itemWidth;
    /**
     * Field initializers run after the BaseRenderer constructor returns, so this cast sees
     * whatever data holds at that point. An indicator that is not a TrendBandIndicator throws
     * ClassCastException during construction.
     */
    private TrendBandIndicator dataSource = (TrendBandIndicator) data;

    public UpDownBarRenderer(KChartCanvasView kChartCanvasView, Indicator2 indicatorData) {
        super(kChartCanvasView, indicatorData);
    }

    @Override // com.telrerel.yxg.view.widget.kchart.render.BaseRenderer
    public final void draw(KChartState state, Canvas canvas) {
        int visibleCount = state.visibleCount;
        int startIndex = state.startIndex;
        this.itemWidth = this.canvasView.getItemWidth();
        this.paintWidth = this.canvasView.getPaintWidth();
        this.leftEdge = this.canvasView.getPaddingLeft() + this.canvasView.getLeftWidth();
        // The kline list is only checked for null here; the blocks themselves come from getRange.
        this.klineList = this.dataSource.getKlines(0, -1);
        if (this.klineList == null) {
            return;
        }
        List range = this.dataSource.getRange(startIndex, visibleCount + startIndex);
        // Rows are walked from last to first, so where blocks overlap, earlier rows are painted
        // over later ones.
        for (int index = range.size() - 1; index >= 0; index--) {
            Object[] row = (Object[]) range.get(index);
            float firstValue = ((Float) row[0]).floatValue();
            float secondValue = ((Float) row[1]).floatValue();
            // A row with either price exactly 0 is skipped.
            if (firstValue != 0.0f && secondValue != 0.0f) {
                ((Integer) row[2]).intValue();
                int color = ((Integer) row[3]).intValue();
                String key = (String) row[4];
                // The key is mapped back to a candle index. A result of -1 means there is no
                // match, and the row is skipped.
                int position = this.dataSource.findIndex(key);
                if (position != -1) {
                    float right = this.leftEdge + this.paintWidth;
                    float width = this.itemWidth;
                    // x is the slot's left edge, one full width left of its right edge. With
                    // leftEdge 10, paintWidth 300, width 10 and position startIndex+2, x = 280 and
                    // the block covers 280 to 290.
                    float x = right - (position - startIndex) * width - width;
                    float topY = this.canvasView.priceToY(firstValue > secondValue ? firstValue : secondValue);
                    KChartCanvasView kChartCanvasView = this.canvasView;
                    // firstValue is reused as the smaller price, so the top and bottom come from
                    // the max and min whichever order the prices arrive in.
                    if (!(firstValue < secondValue)) {
                        firstValue = secondValue;
                    }
                    float bottomY = kChartCanvasView.priceToY(firstValue);
                    DrawUtils.drawFillRect(x, topY, this.itemWidth, bottomY - topY, color, canvas);
                }
            }
        }
    }

    @Override // com.telrerel.yxg.view.widget.kchart.render.BaseRenderer
    public final void drawLabels(KChartState state, Canvas canvas) {
    }
}
