/*
 * Plots one polyline per enabled MA period and a legend row with each period's value. The
 * indicator's list here holds float[] entries with one value per period index, and that index also
 * selects the colour in maColors. draw stores the list and must run before drawLabels. Both lay
 * out entries with startIndex in the rightmost slot and later entries further left, and the legend
 * reads the entry at startIndex or, during a long press, at the pressed index.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.MaIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * MA均线渲染
 * 绘制各周期移动平均线，视图顶部显示MA标签
 */
public final class MaLineRenderer extends BaseRenderer {

    /**
     * Loaded by draw and read by drawLabels and drawLegendRow; each element is cast to float[].
     */
    private List klineList = new ArrayList();
    /**
     * Colours indexed by period position, so entry i of MaIndicator.PERIODS draws with the i-th
     * colour; they are read from resources once per renderer.
     */
    private int[] maColors = {
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_ma1),
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_ma2),
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_ma3),
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_ma4),
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_ma5),
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_ma6)};

    public MaLineRenderer(KChartCanvasView canvas, Indicator2 data) {
        super(canvas, data);
    }

    @Override
    public final void draw(KChartState state, Canvas canvas) {
        klineList = data.getKlines(0, -1);
        if (klineList == null || klineList.size() == 0) return;
        data.applyConfig(state);
        canvas.save();

        float textWidth = canvasView.getItemWidth();
        float leftWidth = canvasView.getLeftWidth();
        float lineWidth = canvasView.getLineSizeX();
        int[] flag = MaIndicator.PERIODS;
        int size = flag.length;

        float fh = textWidth / 2;
        float x_left = leftWidth + getPaddingLeft();

        DrawUtils.paintPath.setStrokeWidth(lineWidth);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        int visibleCount = state.visibleCount;
        int startIndex = state.startIndex;
        for (int i = 0; i < size; ++i) {
            // A period of 0 is disabled and gets neither a line nor a legend entry.
            if (flag[i] != 0) {
                float[] _val = (float[]) klineList.get(startIndex);
                Path path = new Path();
                // The startIndex entry sits in the rightmost slot: with visibleCount 60, itemWidth
                // 10 and x_left 40 it is at 635, and each later entry moves one slot left, so the
                // next is at 625.
                float x_ = (visibleCount - 1) * textWidth + x_left + fh;
                float pathY_val = canvasView.priceToY(_val[i]);
                path.moveTo(x_, pathY_val);
                for (int j = startIndex + 1; j < startIndex + visibleCount; ++j) {
                    // Entries past the end of the list are skipped, so the line ends early when
                    // the window runs past the list.
                    if (j < klineList.size()) {
                        float[] temp = (float[]) klineList.get(j);
                        // Zero values and points that map to y 0 are skipped, so lineTo joins the
                        // neighbouring points across the gap with one segment; the starting point
                        // is taken without this check.
                        if (temp[i] != 0) {
                            float __x = (visibleCount - 1 - (j - startIndex)) * textWidth + x_left + fh;
                            float __y = canvasView.priceToY(temp[i]);
                            if (__y != 0) {
                                path.lineTo(__x, __y);
                            }
                        }
                    }
                }
                DrawUtils.drawPath(path, maColors[i], canvas);
            }
        }
        // Resets the shared static paint so its stroke style does not carry into other renderers.
        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    @Override
    public final void drawLabels(KChartState state, Canvas canvas) {
        if (klineList == null || klineList.size() == 0) return;

        float left = canvasView.getLeftWidth();
        float maHeight = canvasView.getMaHeight();
        float fontHeight = canvasView.getXTextSize();
        boolean compareKDJ = canvasView.portrait;
        DrawUtils.paintNum.setTextSize(fontHeight);
        DrawUtils.paintNum.setColor(ColorPalette.textColor);
        int startIndex = state.startIndex;
        if (state.longPressed) {
            // During a long press the legend shows the pressed entry's values instead of those at
            // startIndex.
            startIndex = state.longPressIndex;
        }
        float x_left = left + getPaddingLeft();
        float startY = maHeight + getPaddingTop() - 17;
        float margin = DrawUtils.stringWidthWithOneWord(fontHeight);
        int size = MaIndicator.PERIODS.length;

        // canvasView.portrait chooses the layout. When it is false, all periods go on one row.
        // When it is true and there are more than four periods, those from index 4 go on the base
        // row and the first four on a row maHeight/2 higher; otherwise one row is used.
        if (!compareKDJ) {
            drawLegendRow(x_left, startY, margin, 0, startIndex, size, canvas);
        } else {
            if (size > 4) {
                drawLegendRow(x_left, startY, margin, 4, startIndex, size, canvas);
                startY = startY - maHeight / 2;
                drawLegendRow(left + getPaddingLeft(), startY, margin, 0, startIndex, 4, canvas);
            } else {
                drawLegendRow(x_left, startY, margin, 0, startIndex, size, canvas);
            }
        }
    }

    private void drawLegendRow(float x_left, float startY, float margin, int startNumber, int startIndex, int size, Canvas canvas) {
        float smallFontHeight = canvasView.getXTextSize();
        float lineWidth = this.canvasView.getLineSizeX();
        LogUtils.log("xTextSize : " + smallFontHeight + " lineSize_x : " + lineWidth + " margin : " + margin);
        // Text size and label spacing shrink by 2 px from the axis text size and the one-character
        // width.
        smallFontHeight = smallFontHeight - 2;
        margin = margin - 2;
        for (int i = startNumber; i < size; ++i) {
            if (MaIndicator.PERIODS[i] != 0) {
                String _val = klineList.size() == 0 ? "" : ValueUtil.formatPrice(Float.valueOf(((float[]) klineList.get(startIndex))[i]));
                String title = "MA" + MaIndicator.PERIODS[i] + ":" + _val;
                DrawUtils.paintNum.setColor(maColors[i]);
                DrawUtils.drawString(title, smallFontHeight, x_left, startY - lineWidth, 1, 16, canvas);
                // Each label moves x on by its measured width plus margin, so the next label, and
                // then the volume text, follows it.
                x_left = x_left + DrawUtils.stringWidthWithPaint(title, DrawUtils.paintNum) + margin;
            }
        }

        // 量 标签
        if (canvasView.getChartState() == null || canvasView.getChartState().dayVolume == null) return;
        // Reached only when the chart state and its dayVolume are set; the volume text follows the
        // last MA label in the default text colour.
        DrawUtils.paintNum.setColor(ColorPalette.textColor);
        DrawUtils.drawString("\u91CF : " + canvasView.getChartState().dayVolume, smallFontHeight, x_left, startY - lineWidth, 1, 16, canvas);
    }
}
