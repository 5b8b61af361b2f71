/*
 * Draws the turnover sub-chart: a line for each non-zero moving-average period of
 * BalanceMovingAverage, a bar for each visible kline sized by its balance, and a label row. draw
 * fetches the average rows into dataList and builds a separate kline indicator for the bars. It
 * then takes the larger of the two maxima as the top of a scale whose bottom is 0. drawVolumeBars
 * relies on volumeModel, baseMax and maxValue set earlier in draw, and drawLabels relies on
 * dataList and both maxima from the last draw, so draw must run first.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator.BalanceMovingAverage;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交额副图
 */

public final class VolumeRenderer extends BaseRenderer {
    /**
     * Largest balance of the kline indicator built in draw; compared with baseMax to choose the
     * scale top.
     */
    private float maxValue;
    /**
     * Maximum of the moving-average indicator; together with maxValue it gives one shared scale
     * for both the lines and the bars.
     */
    private float baseMax;
    /**
     * Moving-average rows from the last draw, each a long[] indexed like
     * BalanceMovingAverage.periods.
     */
    private List dataList = new ArrayList();

    public VolumeRenderer(KChartCanvasView canvasView, Indicator2 data) {
        super(canvasView, data);
    }

    /**
     * Recreated from the current state on every draw; drawVolumeBars reads its klines, so it is
     * null until draw has run.
     */
    private KlineIndicator volumeModel;    // 绘制的高开低收对象

    /**
     * One colour per period slot; period indexes look up this array, so periods must not have more
     * than three entries.
     */
    private int[] maColors = new int[]{
            ContextCompat.getColor(AppContext.getContext(), R.color.k_vol_ac_ma1),
            ContextCompat.getColor(AppContext.getContext(), R.color.k_vol_ac_ma2),
            ContextCompat.getColor(AppContext.getContext(), R.color.k_vol_ac_ma3)};

    @Override
    public final void draw(KChartState state, Canvas canvas) {
        dataList = data.getKlines(0, -1);
        if (dataList.size() == 0) {
            return;
        }

        data.applyConfig(state);
        // A separate kline indicator, configured with the same state, supplies the bar data and
        // its own maximum balance.
        volumeModel = IndicatorFactory.createKLine(state, state.subChartEnabled);
        volumeModel.applyConfig(state);
        maxValue = volumeModel.maxBalance;
        baseMax= ((BalanceMovingAverage) data).maxValue;
        int startIndex = state.startIndex;
        int visibleCount = state.visibleCount;
        int endIndex = startIndex + visibleCount;

        float height = canvasView.getPaintWidth();
        //上方空白
        float emptyHeight = canvasView.getMaHeight();
        //顶部坐标轴高度
        float xHeight = canvasView.getKXHeight();
        //宽度
        float width = canvasView.getItemWidth();
        float lineSize = canvasView.getLineSizeX();
        float lw = canvasView.getLeftWidth();
        int maLength = BalanceMovingAverage.periods.length;

        float halfW = width / 2;
        float startX = lw + getPaddingLeft();
        Path path = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineSize);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        // Each non-zero period gets its own line; the single Path is reset after stroking, so the
        // next period starts empty.
        for (int i = 0; i < maLength; i++) {
            if (BalanceMovingAverage.periods[i] == 0) {
                continue;
            }
            // Each line starts at the startIndex row in the rightmost slot, x = startX +
            // width*(visibleCount-1) + halfW. This first value is used even when it is zero.
            long[] m = (long[]) dataList.get(startIndex);
            int startIndexPos = visibleCount - 1;
            float startXPos = startX + width * startIndexPos + halfW;
            path.moveTo(startXPos, canvasView.valueToY(m[i], baseMax> maxValue? baseMax: maxValue, 0));
            // Later rows move one slot left each: with visibleCount 10 and startIndex 5, endIndex
            // is 15 and row 6 lands in slot 15 - 1 - 6 = 8. Zero values and points that map to y 0
            // are skipped, so the line bridges over them.
            for (int k = startIndex + 1, bound = Math.min((endIndex), dataList.size()); k < bound; k++) {
                long[] ks = (long[]) dataList.get(k);
                if (ks[i]==0){
                    continue;
                }
                float x = startX + width * (endIndex - 1 - k) + halfW;
                float y = canvasView.valueToY(ks[i], baseMax> maxValue? baseMax: maxValue, 0);
                if (y != 0)
                    path.lineTo(x, y);
            }
            DrawUtils.drawPath(path, maColors[i], canvas);
            path.reset();
        }

        // paintPath is shared, so it is reset before the bars are drawn.
        DrawUtils.paintPath.reset();

        drawVolumeBars(state, canvas);
    }

    private void drawVolumeBars(KChartState state, Canvas canvas) {
        int startIndex = state.startIndex;
        int visibleCount = state.visibleCount;
        float xScale = canvasView.getPaintWidth();
        float yScale = canvasView.getMaHeight();
        // The bars come from volumeModel's klines, not from dataList, and the loop is bounded by
        // the size of this list.
        List<KlineBean> visible = volumeModel.getKlines(0, -1);
        float height = xScale;
        float emptyHeight = yScale;
        float xHeight = canvasView.getKXHeight();
        float width = canvasView.getItemWidth();
        float lineSize = canvasView.getLineSizeX();
        int bar_r_fill = ColorPalette.riseColor;
        int bar_g_black = ColorPalette.fallColor;
        float sHeight = canvasView.getAcHeight();
        float maxMin = canvasView.getKHeight() + canvasView.getKlinePadding() * 2;
        float lw = canvasView.getLeftWidth();
        float startX = lw + getPaddingLeft();
        float startY = getPaddingTop() + yScale + maxMin + xHeight;
        int loopEnd = startIndex + visibleCount;
        // temp is the gap on each side of a bar: width/12, but at least lineSize. For width 24 and
        // lineSize 1 the gap is 2 and the bar is 20 wide; for width 6 the gap of 0.5 is raised to
        // 1, leaving a bar 4 wide.
        float temp = width / 12;
        if (temp < lineSize) {
            temp = lineSize;
        }
        DrawUtils.paintRect.setStrokeWidth(lineSize);
        for (
                int i = startIndex;
                i < loopEnd && i < visible.size();
                i++) {
            int m = i - startIndex;
            KlineBean kData = visible.get(i);
            float halfW = width / 2;
            // Slot m lies m item widths left of the right edge, so startIndex is rightmost.
            float x = startX + height - m * width - halfW;
            float y;
            boolean isFill = kData.openFloat < kData.closeFloat;
            // 平盘时按后一根K线的收盘价判断涨跌
            if (kData.openFloat == kData.closeFloat) {
                // A flat bar starts as rising and turns falling only if the next row has a higher
                // close; a flat last row stays rising.
                isFill = true;
                KlineBean prv = i + 1 <= visible.size() - 1 ? visible.get(i + 1) : null;
                if (prv != null) {
                    if (kData.closeFloat < prv.closeFloat) {
                        isFill = false;
                    }
                }
            }
            // The bar top comes from the kline's balance, on the same scale from 0 to max(baseMax,
            // maxValue) as the average lines.
            y = canvasView.valueToY(kData.balanceLong, baseMax> maxValue? baseMax: maxValue, 0);
            int color = isFill ? bar_r_fill : bar_g_black;
            // oy is the distance from the bar top down to startY + sHeight, the bottom of the
            // sub-chart: with startY 400, sHeight 100 and y 430, the bar is 70 tall.
            float oy = sHeight - (y - startY);
            // Rising bars use drawRect with paintRect's stroke width of lineSize, and falling bars
            // use drawFillRect; both are centred on x.
            if (isFill) {
                DrawUtils.drawRect(x - (width - temp * 2) / 2, y, width - temp * 2, oy, color, canvas);
            } else {
                DrawUtils.drawFillRect(x - (width - temp * 2) / 2, y, width - temp * 2, oy, color, canvas);
            }
        }
        // paintRect is shared, so it is reset after the loop.
        DrawUtils.paintRect.reset();
    }


    @Override
    public final void drawLabels(KChartState state, Canvas canvas) {
        // dataList is filled by draw; until then, or when it is empty, no labels appear.
        if (dataList.size() == 0) {
            return;
        }
        float lw = canvasView.getLeftWidth();
        float emptyHeight = canvasView.getMaHeight();
        float xScale = canvasView.getKHeight();
        float height = canvasView.getKWidth();
        float dp2 = canvasView.getKlinePadding();
        float textSize = canvasView.getXTextSize();
        float startX = lw + getPaddingLeft();
        float startY = getPaddingTop() + emptyHeight + xScale + dp2 * 2;
        float dpHalf = DrawUtils.stringWidthWithOneWord(textSize) / 2;
        float xHeight = canvasView.getKXHeight();
        boolean isLongPress = canvasView.portrait;
        float sHeight = canvasView.getAcHeight();

        boolean flagH = state.longPressed;

        int longPressIndex = state.longPressIndex;
        float lineSize = canvasView.getLineSizeX();
        int e_min_b = ColorPalette.labelBackgroundColor;
        int cl_bw = ColorPalette.textColor;
        float yTextSize = canvasView.getYTextSize();
        int kt_x = ColorPalette.labelTextColor;
        int bar_r_fill = ColorPalette.riseColor;
        int bar_g_black = ColorPalette.fallColor;
        DrawUtils.paintNum.setColor(kt_x);
        DrawUtils.paintNum.setTextSize(textSize);
        // tempHeight uses one character's width as the height of each label box.
        float tempHeight = DrawUtils.stringWidthWithOneWord(textSize);
        float m = startY + xHeight;
        DrawUtils.paintNum.setColor(cl_bw);
        // Half of max(baseMax, maxValue), the scale midpoint, is shown on a background box at the
        // vertical middle of the sub-chart, at the text size from getYTextSize.
        String text = ValueUtil.formatPrice(Float.valueOf((baseMax> maxValue? baseMax: maxValue) / 2));
        int textWidth = DrawUtils.stringWidthWithPaint(text, DrawUtils.paintNum);
        float maxWidth = lw + getPaddingLeft() + height;
        float xPos = maxWidth - textWidth;
        float yPos = m + lineSize;
        DrawUtils.drawFillRect(startX + lineSize, m + sHeight / 2 - tempHeight / 2, textWidth, tempHeight, e_min_b, canvas);
        DrawUtils.drawString(text, yTextSize, startX + lineSize, m + sHeight / 2 - tempHeight / 2, 1, 8, canvas);

        // canvasView.portrait picks the layout. Within each layout, a long press shows the pressed
        // row's turnover and averages; otherwise only the title is shown.
        if (isLongPress) {
            if (flagH) {
                DrawUtils.paintNum.setColor(kt_x);
                KlineBean kline = data.getKline(longPressIndex);
                // vs holds the pressed row's average values, indexed like periods.
                long[] vs = (long[]) dataList.get(longPressIndex);
                String vol_str = "成交额:" + ValueUtil.formatPrice(kline.balanceLong);
                int vol_len = DrawUtils.stringWidthWithPaint(vol_str, DrawUtils.paintNum);
                DrawUtils.drawFillRect(startX + lineSize, yPos, vol_len, tempHeight, e_min_b, canvas);
                DrawUtils.drawString(vol_str, textSize, startX + lineSize, m + lineSize, 1, 8, canvas);
                float x = startX + vol_len + dpHalf;
                if (BalanceMovingAverage.periods != null) {
                    int length = BalanceMovingAverage.periods.length;
                    for (int i = 0; i < length; i++) {
                        if (BalanceMovingAverage.periods[i] == 0) continue;
                        // Each label is M, the period, a colon and its value, drawn in that
                        // period's colour on a background box; zero periods are skipped, as they
                        // are for the lines.
                        String maStr = "M" + BalanceMovingAverage.periods[i] + ":" + ValueUtil.formatPrice(vs[i]);
                        int maLen = DrawUtils.stringWidthWithPaint(maStr, DrawUtils.paintNum);
                        DrawUtils.paintNum.setColor(maColors[i]);
                        DrawUtils.drawFillRect(x + lineSize, m + lineSize, maLen, tempHeight, e_min_b, canvas);
                        DrawUtils.drawString(maStr, textSize, x, m + lineSize, 1, 8, canvas);
                        x = x + maLen + dpHalf;
                    }
                }
            } else {
                DrawUtils.paintNum.setColor(kt_x);
                String vol_str = "成交额";
                int vol_len = DrawUtils.stringWidthWithPaint(vol_str, DrawUtils.paintNum);
                // When chartType is 0 the title is boxed at m + lineSize; otherwise it is drawn
                // without a box, one getKXHeight higher.
                if (state.chartType == 0) {
                    DrawUtils.drawFillRect(startX + lineSize, m + lineSize, vol_len, tempHeight, e_min_b, canvas);
                    DrawUtils.drawString(vol_str, textSize, startX + lineSize, m + lineSize, 1, 8, canvas);
                } else
                    DrawUtils.drawString(vol_str, textSize, startX + lineSize, m - xHeight + lineSize, 1, 8, canvas);
            }
        } else {
            if (flagH) {
                KlineBean kline = data.getKline(longPressIndex);
                long[] vs = (long[]) dataList.get(longPressIndex);
                // The colour pickCandleColor returns for this kline and the one at longPressIndex
                // - 1 is set once. It is used for the turnover and for every average label in this
                // row, so here the averages do not use maColors.
                int color = pickCandleColor(kline, data.getKline(longPressIndex - 1), longPressIndex);
                DrawUtils.paintNum.setColor(color);
                // This branch formats kline.balance, while the portrait branch formats
                // balanceLong.
                String vol_str = "额:" + ValueUtil.formatPrice(kline.balance);
                int vol_len = DrawUtils.stringWidthWithPaint(vol_str, DrawUtils.paintNum);
                DrawUtils.drawString(vol_str, textSize, startX, m, 1, 8, canvas);
                float x = startX + vol_len + dpHalf;
                int maLength = BalanceMovingAverage.periods.length;
                for (int i = 0; i < maLength; i++) {
                    if (BalanceMovingAverage.periods[i] == 0) continue;
                    String maStr = "M" + BalanceMovingAverage.periods[i] + ":" + ValueUtil.formatPrice(vs[i]);
                    int maLen = DrawUtils.stringWidthWithPaint(maStr, DrawUtils.paintNum);
                    DrawUtils.drawString(maStr, textSize, x, m, 1, 8, canvas);
                    x = x + maLen + dpHalf;
                }

            } else {
                // Without a long press the title is boxed at m + lineSize, as in portrait when
                // chartType is 0.
                DrawUtils.paintNum.setColor(kt_x);
                String vol = "成交额";
                int vol_len = DrawUtils.stringWidthWithPaint(vol, DrawUtils.paintNum);
                DrawUtils.drawFillRect(startX + lineSize, m + lineSize, vol_len, tempHeight, e_min_b, canvas);
                DrawUtils.drawString(vol, textSize, startX + lineSize, m + lineSize, 1, 8, canvas);
            }
        }
    }
}
