/*
 * Draws the visible candlesticks, and in the label pass the first and last visible times plus
 * arrowed high/low price tags. draw must run before drawLabels. It stores the list in klineList
 * and records the first visible bar matching the provider's highest and lowest in
 * state.highestIndex and state.lowestIndex. drawExtremeLabel then reads those indices and resets
 * them to -1. Both passes put the bar at state.startIndex at the right edge and each later index
 * one itemWidth further left, and they set the shared static DrawUtils paints before drawing.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * K线实体（蜡烛柱）
 * 绘制OHLC蜡烛图，并按类型绘制圆点标记
 */
public final class CandlestickRenderer extends BaseRenderer {

    /**
     * Holds the list loaded by the last draw call; drawLabels and drawExtremeLabel read it, so
     * they have nothing to draw until draw has run.
     */
    private List klineList = new ArrayList();

    public CandlestickRenderer(KChartCanvasView canvasView, Indicator2 data) {
        super(canvasView, data);
    }

    @Override
    public final void draw(KChartState state, Canvas canvas) {
        // The list is reloaded on every draw; startIndex, the loop index and the next-entry lookup
        // all index into it directly.
        klineList = data.getKlines(0, -1);
        if (klineList == null || klineList.size() == 0) return;

        data.applyConfig(state);

        KlineIndicator klineDataProvider = (KlineIndicator) data;
        int visibleCount = state.visibleCount;
        int startIndex = state.startIndex;
        int riseColor = ColorPalette.riseColor;
        int fallColor = ColorPalette.fallColor;

        float lineWidth = canvasView.getLineSizeX();
        float itemWidth = canvasView.getItemWidth();
        float paintWidth = canvasView.getPaintWidth();
        float half = itemWidth / 2;
        float space = itemWidth / 12;
        if (space < lineWidth) {
            space = lineWidth;
        }
        float x = canvasView.getPaddingLeft() + canvasView.getLeftWidth();

        canvas.save();
        DrawUtils.paintPath.setStrokeWidth(lineWidth);
        DrawUtils.paintLine.setStrokeWidth(lineWidth);

        int klineSize = klineList.size();
        boolean isHigh = false;
        boolean isLow = false;
        for (int n = startIndex; n < startIndex + visibleCount; ++n) {
            KlineBean k = (KlineBean) klineList.get(n);
            // Slot centre, counted leftwards from the plot's right edge: with a left offset of 10,
            // paintWidth 300 and itemWidth 10, the bar at startIndex sits at 305 and the next one
            // at 295.
            float x2 = x + paintWidth - (n - startIndex) * itemWidth - half;
            boolean rise = k.openFloat < k.closeFloat;
            // A bar with equal open and close takes its colour from the following list entry: it
            // counts as rising unless its close is below that entry's close, and the final entry
            // has no neighbour and defaults to rising.
            if (k.openFloat == k.closeFloat) {
                if (n + 1 <= klineSize - 1) {
                    KlineBean nextK = (KlineBean) klineList.get(n + 1);
                    rise = !(k.closeFloat < nextK.closeFloat);
                } else {
                    rise = true;
                }
            }

            // Screen y values in the order open, high, low, close; the wicks and body below pick
            // them by these indices.
            float[] yArray = new float[]{
                    canvasView.priceToY(k.openFloat),
                    canvasView.priceToY(k.highFloat),
                    canvasView.priceToY(k.lowFloat),
                    canvasView.priceToY(k.closeFloat)};

            int color = rise ? riseColor : fallColor;

            if (rise) {
                // 上涨：上下影线 + 空心实体
                DrawUtils.drawLine(x2, yArray[1], x2, yArray[3], color, canvas);
                // Together with the high-to-close segment above, this open-to-low segment leaves
                // the body free for the hollow outline, which starts at the close y with height
                // open y minus close y.
                DrawUtils.drawLine(x2, yArray[0], x2, yArray[2], color, canvas);
                float width = itemWidth - 2 * space;
                DrawUtils.drawRect(x2 - width / 2, yArray[3], width, yArray[0] - yArray[3], color, canvas);
            } else {
                // 下跌：上下影线 + 实心实体
                DrawUtils.drawLine(x2, yArray[3], x2, yArray[2], color, canvas);
                // Together with the close-to-low segment above, the high-to-open segment frames
                // the filled body, drawn from the open y with height close y minus open y.
                DrawUtils.drawLine(x2, yArray[1], x2, yArray[0], color, canvas);
                float width = itemWidth - 2 * space;
                DrawUtils.drawFillRect(x2 - width / 2, yArray[0], width, yArray[3] - yArray[0], color, canvas);
            }

            // Only the first visible bar whose high equals the provider's highest is recorded;
            // isHigh stops later ties from overwriting it, and isLow does the same for the low
            // below.
            if (k.highFloat == klineDataProvider.highest && !isHigh) {
                state.highestIndex = n;
                isHigh = true;
            }
            if (k.lowFloat == klineDataProvider.lowest && !isLow) {
                state.lowestIndex = n;
                isLow = true;
            }

            // 按K线类型在最高价上方绘制圆点标记
            float valueY = yArray[1];
            // Markers appear only when state.mode is non-zero and the bar's type is non-zero. The
            // circle is centred 3dp plus half a text height above the high, with a radius of half
            // a slot; itemWidth 20 gives radius 10 and an inner dot of radius 4.
            if (state.mode != 0 && k.getCampusType() != 0) {
                float radius = canvasView.getItemWidth() / 2;
                float fontHeight = DrawUtils.stringHeightWithPaint(canvasView.getYTextSize()) / 2;
                float spY = DisplayUtils.dp2px(3.0F);
                int drawColor;
                int fillColor;
                if (k.getCampusType() == 1) {
                    // 类型1：红
                    drawColor = 0xFFE01825;
                    fillColor = 0x44E01825;
                } else {
                    // 其他类型：蓝
                    drawColor = 0xFF4990E2;
                    fillColor = 0x444990E2;
                }
                float originY = valueY - spY - fontHeight;
                DrawUtils.drawFillCircle(x2, originY, radius, fillColor, canvas);
                DrawUtils.drawPoint(x2, originY, radius * 2 / 5, drawColor, canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public final void drawLabels(KChartState state, Canvas canvas) {
        // Relies on klineList from the preceding draw call; with nothing loaded no labels are
        // drawn.
        if (klineList == null || klineList.size() == 0) return;

        float left = canvasView.getLeftWidth();
        float maHeight = canvasView.getMaHeight();
        float kHeight = canvasView.getKHeight();
        float spTop = canvasView.getKlinePadding();
        float fontHeight = canvasView.getXTextSize();
        float space = canvasView.getKXHeight();
        int startIndex = state.startIndex;
        float lineWidth = canvasView.getLineSizeX();
        float lineSize = canvasView.getLineSize();
        float width = canvasView.getKWidth();
        canvasView.getAcHeight();
        canvasView.getAcDivHeight();
        canvasView.getBottomHeight();
        int textColor = ColorPalette.textColor;
        int visibleCount = state.visibleCount;

        DrawUtils.paintNum.setTextSize(fontHeight);
        DrawUtils.paintNum.setColor(ColorPalette.textColor);

        // Baseline of the time row: below the MA band, the K area and both K paddings, then
        // halfway into the band of height getKXHeight.
        float originY = getPaddingTop() + maHeight + kHeight + spTop * 2 + space / 2;
        float originX = getPaddingLeft() + left;

        KlineBean k = (KlineBean) klineList.get(startIndex);
        DrawUtils.paintNum.setColor(textColor);
        float v_Y = originY + lineWidth * 1;
        // The bar at startIndex is drawn at the right edge, so its time goes at the right end of
        // the axis with position argument 2; the last visible bar's time goes at the left end with
        // argument 1, the same pair drawExtremeLabel uses for its two sides.
        DrawUtils.drawString(k.time, fontHeight, originX + width - lineSize, v_Y, 2, 32, canvas);

        // Index of the leftmost visible bar; it is range-checked because startIndex plus
        // visibleCount can run past the end of the list.
        int s = startIndex + visibleCount - 1;
        if (s >= 0 && s < klineList.size()) {
            k = (KlineBean) klineList.get(s);
            DrawUtils.drawString(k.time, fontHeight, originX + lineSize, v_Y, 1, 32, canvas);
        }

        // 最高价/最低价标注
        drawExtremeLabel(state, state.highestIndex, true, canvas);
        drawExtremeLabel(state, state.lowestIndex, false, canvas);
    }

    private void drawExtremeLabel(KChartState state, int index, boolean isHigh, Canvas canvas) {
        // -1 means draw recorded no bar, or the tag has already been drawn since the last draw.
        if (index == -1) return;
        float lineWidth = this.canvasView.getLineSizeX();
        float fontHeight = this.canvasView.getYTextSize();
        float left = this.canvasView.getLeftWidth();
        float paintWidth = this.canvasView.getPaintWidth();
        float itemWidth = this.canvasView.getItemWidth();
        float realWidth = this.canvasView.getKWidth();
        float lineSize = this.canvasView.getLineSize();
        int textColor = ColorPalette.textColor;
        int lineColor = ColorPalette.textColor;
        DrawUtils.paintNum.setColor(textColor);
        DrawUtils.paintPath.setColor(lineColor);
        DrawUtils.paintPath.setStrokeWidth(lineWidth);
        int startIndex = state.startIndex;
        float lineW = DisplayUtils.dp2px(8.0F);
        float lineH = DisplayUtils.dp2px(2.0F);
        float textMarginH = DisplayUtils.dp2px(2.0F);
        KlineBean k = (KlineBean) this.klineList.get(index);
        float _val = 0;
        if (isHigh) {
            _val = k.highFloat;
        } else {
            _val = k.lowFloat;
        }
        float _left = left + this.getPaddingLeft();
        // Slot centre relative to the plot's left edge; _left is added only when building the
        // path, so the half-width test below compares within the plot width.
        float _x = paintWidth - (index - startIndex) * itemWidth - itemWidth / 2;
        float _y = this.canvasView.priceToY(_val);
        if (isHigh) {
            // Moves the anchor 2dp off the extreme, above a high and below a low, so the arrow
            // does not touch the wick.
            _y -= lineH;
        } else {
            _y += lineH;
        }
        float tmpLineW, tmpLineH, tmpTextMarginH, tmpLineSize;
        int orientType;
        // A bar in the right half gets a tag pointing left so the text stays inside the plot. For
        // example, paintWidth 300, itemWidth 10 and a bar three slots from startIndex give _x 265,
        // which is at least half of a 300 width, so every offset turns negative and orientType is
        // 2.
        if (_x >= realWidth / 2) {
            tmpLineW = -Math.abs(lineW);
            tmpLineH = -Math.abs(lineH);
            tmpTextMarginH = -Math.abs(textMarginH);
            tmpLineSize = _x - lineSize;
            orientType = 2;
        } else {
            tmpLineW = Math.abs(lineW);
            tmpLineH = Math.abs(lineH);
            tmpTextMarginH = Math.abs(textMarginH);
            tmpLineSize = _x + lineSize;
            orientType = 1;
        }

        // The arrowhead sits at the anchor: two 2dp barbs are drawn out and back to the tip, then
        // an 8dp shaft runs away from the bar, and the price text starts 2dp past the shaft's end.
        Path p = new Path();
        p.moveTo(_left + tmpLineSize, _y);
        p.lineTo(_left + tmpLineSize + tmpLineH, _y + Math.abs(tmpLineH));
        p.lineTo(_left + tmpLineSize, _y);
        p.lineTo(_left + tmpLineSize + tmpLineH, _y - Math.abs(tmpLineH));
        p.lineTo(_left + tmpLineSize, _y);
        p.lineTo(_left + tmpLineW + tmpLineSize, _y);

        DrawUtils.drawPath(p, lineColor, canvas);
        DrawUtils.drawString(ValueUtil.formatPrice(Float.valueOf(_val)), fontHeight,
                _left + tmpTextMarginH + tmpLineW + tmpLineSize, _y, orientType, 32, canvas);
        // Clears the index so each tag is drawn once per draw pass, until draw records it again.
        if (isHigh) {
            state.highestIndex = -1;
        } else {
            state.lowestIndex = -1;
        }
        // Resets the shared static paints so later renderers do not inherit this stroke width and
        // colour.
        DrawUtils.paintPath.reset();
        DrawUtils.paintNum.reset();
    }
}
