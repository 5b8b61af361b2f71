/*
 * Draws the MACD sub-chart of the k-line view. draw fetches all rows from the indicator, refreshes
 * its range, and paints one bar per visible row from the row's value to the zero line, plus two
 * polylines. drawLabels writes the name, the three values of the pressed or first visible row, and
 * the range maximum. drawLabels reads the rows and the yMax that draw cached, so it has to run
 * after draw; before any draw the row list is empty and it draws nothing. Each row is a float
 * array whose indices 2, 3 and 4 feed DIFF, DEA and the MACD bar.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.MacdIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

import java.util.ArrayList;
import java.util.List;

public final class MacdRenderer extends BaseRenderer {
    /**
     * Rows stored by the last draw call, each a float[]. The list starts empty, so drawLabels does
     * nothing until draw has filled it.
     */
    private List macdData = new ArrayList();
    /**
     * Colors for the DIFF line, the DEA line and the MACD label text, in that order. The bars use
     * the palette's rise and fall colors instead.
     */
    private int[] lineColors = {ContextCompat.getColor(AppContext.getContext(), R.color.kline_macd_diff), ContextCompat.getColor(AppContext.getContext(), R.color.kline_macd_dea), ContextCompat.getColor(AppContext.getContext(), R.color.kline_macd_macd)};

    public MacdRenderer(KChartCanvasView kChartCanvasView, Indicator2 indicatorData) {
        super(kChartCanvasView, indicatorData);
    }

    /**
     * Vertical range copied from the indicator in draw. drawLabels reuses yMax for the maximum
     * shown at the right edge.
     */
    private float yMin;
    private float yMax;

    @Override // com.telrerel.yxg.view.widget.kchart.render.BaseRenderer
    public final void draw(KChartState state, Canvas canvas) {
        // The canvas view's portrait flag goes to every valueToY call and picks the label layout
        // in drawLabels.
        boolean mainHasData = this.canvasView.portrait;
        // Rows are refetched each frame. With none, this returns before the range is refreshed or
        // the canvas saved, which also leaves drawLabels with nothing to show.
        this.macdData = this.data.getKlines(0, -1);
        if (this.macdData.size() == 0) {
            return;
        }
        // maxValue and minValue are read only after applyConfig has been given the current state.
        this.data.applyConfig(state);
        MacdIndicator macdIndicator = (MacdIndicator) this.data;
        this.yMax = macdIndicator.maxValue;
        this.yMin = macdIndicator.minValue;
        canvas.save();
        int visibleCount = state.visibleCount;
        int startIndex = state.startIndex;
        float itemWidth = this.canvasView.getItemWidth();
        float paintWidth = this.canvasView.getPaintWidth();
        float paddingLeft = this.canvasView.getPaddingLeft();
        float leftWidth = this.canvasView.getLeftWidth();
        float left = paddingLeft + leftWidth;
        // Y of value 0 inside the yMax..yMin range. Every bar runs from its own value to this
        // line, so positive and negative bars extend in opposite directions.
        float zeroY = this.canvasView.valueToY(0.0f, this.yMax, this.yMin, mainHasData);
        Path path = new Path();
        Path path2 = new Path();
        // Stroke widths are set on the shared DrawUtils paints, so they are set here each frame
        // rather than relying on whatever another renderer left.
        DrawUtils.paintPath.setStrokeWidth(this.canvasView.getLineSizeX());
        DrawUtils.paintLine.setStrokeWidth(this.canvasView.getLineSizeX());
        // The loop stops at the end of the visible window or the end of the rows, whichever comes
        // first. If startIndex is already past the last row, no point is added and both paths stay
        // empty.
        for (int i = startIndex; i < startIndex + visibleCount && i < this.macdData.size(); i++) {
            float[] values = (float[]) this.macdData.get(i);
            // Slot centers run right to left. With left 10, paintWidth 300 and itemWidth 10,
            // startIndex lands at 305 and startIndex+1 at 295.
            float x = left + paintWidth - (i - startIndex) * itemWidth - itemWidth / 2.0f;
            float macdY = this.canvasView.valueToY(values[4], this.yMax, this.yMin, mainHasData);
            // A value of exactly 0 takes the rise color.
            int barColor = values[4] >= 0.0f ? ColorPalette.riseColor : ColorPalette.fallColor;
            DrawUtils.drawLine(x, macdY, x, zeroY, barColor, canvas);
            float diffY = this.canvasView.valueToY(values[2], this.yMax, this.yMin, mainHasData);
            float deaY = this.canvasView.valueToY(values[3], this.yMax, this.yMin, mainHasData);
            // The first visible row opens each path with moveTo, and each later row extends it
            // with lineTo, giving one continuous polyline per series.
            if (i != startIndex) {
                path.lineTo(x, diffY);
                path2.lineTo(x, deaY);
            } else {
                path.moveTo(x, diffY);
                path2.moveTo(x, deaY);
            }
        }
        DrawUtils.drawPath(path, this.lineColors[0], canvas);
        DrawUtils.drawPath(path2, this.lineColors[1], canvas);
        // The shared path paint is reset once both polylines are drawn.
        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    @Override // com.telrerel.yxg.view.widget.kchart.render.BaseRenderer
    public final void drawLabels(KChartState state, Canvas canvas) {
        // macdData holds whatever the last draw stored, so this returns until draw has seen at
        // least one row.
        if (this.macdData.size() == 0) {
            return;
        }
        float leftWidth = this.canvasView.getLeftWidth();
        float maHeight = this.canvasView.getMaHeight();
        float kHeight = this.canvasView.getKHeight();
        float klinePadding = this.canvasView.getKlinePadding();
        float textSize = this.canvasView.getXTextSize();
        float left = getPaddingLeft() + leftWidth;
        // Top of the indicator band: below the padding, the MA strip, the main k-line area and two
        // k-line paddings.
        float top = getPaddingTop() + maHeight + kHeight + klinePadding * 2.0f;
        float halfWordWidth = DrawUtils.stringWidthWithOneWord(textSize) / 2.0f;
        float kxHeight = this.canvasView.getKXHeight();
        boolean mainHasData = this.canvasView.portrait;
        float acHeight = this.canvasView.getAcHeight();
        float acDivHeight = this.canvasView.getAcDivHeight();
        boolean isLongPress = state.longPressed;
        int longIndex = state.longPressIndex;
        int startIndex = state.startIndex;
        int labelMode = state.chartType;
        float lineSizeX = this.canvasView.getLineSizeX();
        float kLineWidth = this.canvasView.getKWidth();
        int backgroundColor = ColorPalette.labelBackgroundColor;
        this.canvasView.getChartPresenter();
        // The text size is set on paintNum before any stringWidthWithPaint call, because every
        // width measured below comes from this paint.
        DrawUtils.paintNum.setTextSize(textSize);
        float halfKxHeight = kxHeight / 2.0f;
        float y1 = top + halfKxHeight;
        DrawUtils.paintNum.setColor(ColorPalette.textColor);
        float height = DrawUtils.stringHeightWithPaint(textSize);
        // Portrait layout: the label row sits at y2 = top + kxHeight + acHeight + acDivHeight/2.
        // Labels share one row without background rects, and the maximum goes half a divider
        // lower.
        if (mainHasData) {
            float halfDivHeight = acDivHeight / 2.0f;
            float y2 = y1 + (halfKxHeight + acHeight + halfDivHeight);
            int textAlign = 32;
            // A non-zero chart type drops the label row by another half divider and uses alignment
            // flag 8 instead of 32.
            if (labelMode != 0) {
                y2 += halfDivHeight;
                textAlign = 8;
            }
            // During a long press the pressed row is shown, otherwise the first visible row. The
            // index has to lie within macdData.
            int position = isLongPress ? longIndex : startIndex;
            DrawUtils.paintNum.setColor(ColorPalette.textColor);
            String shortName = this.data.getShortName();
            float textY = y2 + lineSizeX;
            DrawUtils.drawString(shortName, textSize, left + lineSizeX, textY, 1, textAlign, canvas);
            // Each label starts after the previous label's measured width plus half a
            // one-character width, so the MACD, DIFF and DEA texts follow left to right.
            float leftArea = left + (DrawUtils.stringWidthWithPaint(shortName, DrawUtils.paintNum) + halfWordWidth);
            if (this.macdData.size() > 0) {
                float[] values = (float[]) this.macdData.get(position);
                String macdText = "MACD:" + ValueUtil.formatPrice(Float.valueOf(values[4]));
                // The MACD text uses the third color, while DIFF and DEA match their polylines.
                DrawUtils.paintNum.setColor(this.lineColors[2]);
                DrawUtils.drawString(macdText, textSize, leftArea + lineSizeX, textY, 1, textAlign, canvas);
                leftArea += DrawUtils.stringWidthWithPaint(macdText, DrawUtils.paintNum) + halfWordWidth;
                String diffText = "DIFF:" + ValueUtil.formatPrice(Float.valueOf(values[2]));
                DrawUtils.paintNum.setColor(this.lineColors[0]);
                DrawUtils.drawString(diffText, textSize, leftArea, textY, 1, textAlign, canvas);
                leftArea += DrawUtils.stringWidthWithPaint(diffText, DrawUtils.paintNum) + halfWordWidth;
                String deaText = "DEA:" + ValueUtil.formatPrice(Float.valueOf(values[3]));
                DrawUtils.paintNum.setColor(this.lineColors[1]);
                DrawUtils.drawString(deaText, textSize, leftArea, textY, 1, textAlign, canvas);
            }
            float text1Y = y2 + halfDivHeight;
            DrawUtils.paintNum.setColor(ColorPalette.textColor);
            String maxText = ValueUtil.formatPrice(Float.valueOf(this.yMax));
            float valueWidth = DrawUtils.stringWidthWithPaint(maxText, DrawUtils.paintNum);
            float valueTop = text1Y + lineSizeX;
            // The maximum is right-aligned at the right edge of the k-line area. Its background
            // rect, sized to the measured text width, is drawn first so the text sits on top of
            // it.
            DrawUtils.drawFillRect(getPaddingLeft() + leftWidth + kLineWidth - valueWidth - lineSizeX, valueTop, valueWidth, height, backgroundColor, canvas);
            DrawUtils.drawString(maxText, textSize, getPaddingLeft() + leftWidth + kLineWidth - lineSizeX, valueTop, 2, 8, canvas);
            return;
        }
        // Other layout: one label row at textTop = top + kxHeight + lineSizeX. Each value has its
        // own background rect and is vertically centered on textCenterY.
        DrawUtils.paintNum.setColor(ColorPalette.textColor);
        String shortStr = this.data.getShortName();
        float shortWidth = DrawUtils.stringWidthWithPaint(shortStr, DrawUtils.paintNum);
        float leftArea = left + lineSizeX;
        float textTop = y1 + halfKxHeight + lineSizeX;
        DrawUtils.drawFillRect(leftArea, textTop, shortWidth, height, backgroundColor, canvas);
        DrawUtils.drawString(shortStr, textSize, leftArea, textTop, 1, 8, canvas);
        int position = isLongPress ? longIndex : startIndex;
        if (this.macdData.size() > 0) {
            float[] values = (float[]) this.macdData.get(position);
            float textX = left + (shortWidth + halfWordWidth);
            DrawUtils.paintNum.setColor(this.lineColors[2]);
            String macdText = "MACD:" + ValueUtil.formatPrice(Float.valueOf(values[4]));
            float macdWidth = DrawUtils.stringWidthWithPaint(macdText, DrawUtils.paintNum);
            DrawUtils.drawFillRect(textX + lineSizeX, textTop, macdWidth, height, backgroundColor, canvas);
            float textCenterY = textTop + height / 2.0f;
            DrawUtils.drawString(macdText, textSize, textX, textCenterY, 1, 32, canvas);
            textX += macdWidth + halfWordWidth;
            DrawUtils.paintNum.setColor(this.lineColors[0]);
            String diffText = "DIFF:" + ValueUtil.formatPrice(Float.valueOf(values[2]));
            float diffWidth = DrawUtils.stringWidthWithPaint(diffText, DrawUtils.paintNum);
            DrawUtils.drawFillRect(textX + lineSizeX, textTop, diffWidth, height, backgroundColor, canvas);
            DrawUtils.drawString(diffText, textSize, textX, textCenterY, 1, 32, canvas);
            textX += diffWidth + halfWordWidth;
            DrawUtils.paintNum.setColor(this.lineColors[1]);
            String deaText = "DEA:" + ValueUtil.formatPrice(Float.valueOf(values[3]));
            DrawUtils.drawFillRect(textX + lineSizeX, textTop, DrawUtils.stringWidthWithPaint(deaText, DrawUtils.paintNum), height, backgroundColor, canvas);
            DrawUtils.drawString(deaText, textSize, textX, textCenterY, 1, 32, canvas);
        }
        // In this layout the maximum is drawn without a background rect.
        String maxText = ValueUtil.formatPrice(Float.valueOf(this.yMax));
        DrawUtils.paintNum.setColor(ColorPalette.textColor);
        DrawUtils.drawString(maxText, textSize, getPaddingLeft() + leftWidth + kLineWidth - lineSizeX, textTop, 2, 8, canvas);
    }
}
