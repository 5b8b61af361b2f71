/*
 * Draws the RSI sub-chart. draw fetches all rows, refreshes the indicator range and strokes three
 * polylines across the visible slots. drawLabels writes the name, the three values of the pressed
 * or first visible row, and the indicator maximum. drawLabels depends on the row list that draw
 * stored, so draw has to run first; until then the list is empty and no labels appear. Each row is
 * a float array whose indices 0, 1 and 2 feed the RSI6, RSI12 and RSI24 lines, and slots run right
 * to left from startIndex.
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
import com.telrerel.yxg.view.widget.kchart.indicator.RsiIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

import java.util.ArrayList;
import java.util.List;

public final class RsiRenderer extends BaseRenderer {
    /**
     * Rows stored by the last draw. The list starts empty, so drawLabels draws nothing before the
     * first draw.
     */
    private List rsiData = new ArrayList();
    /**
     * Line and label colors for indices 0, 1 and 2 of each row, in that order.
     */
    private int[] lineColors = {ContextCompat.getColor(AppContext.getContext(), R.color.kline_rsi6), ContextCompat.getColor(AppContext.getContext(), R.color.kline_rsi12), ContextCompat.getColor(AppContext.getContext(), R.color.kline_rsi24)};

    public RsiRenderer(KChartCanvasView kChartCanvasView, Indicator2 indicatorData) {
        super(kChartCanvasView, indicatorData);
    }

    @Override // com.telrerel.yxg.view.widget.kchart.render.BaseRenderer
    public final void draw(KChartState kChartState, Canvas canvas) {
        // The canvas view's portrait flag, passed to each valueToY call and used to pick the label
        // layout.
        boolean mainHasData = this.canvasView.portrait;
        // Rows are refetched every frame. With none, this returns before the range is refreshed or
        // the canvas saved.
        this.rsiData = this.data.getKlines(0, -1);
        if (this.rsiData.size() == 0) {
            return;
        }
        this.data.applyConfig(kChartState);
        RsiIndicator rsiIndicator = (RsiIndicator) this.data;
        // The range is read after applyConfig(kChartState). All three lines share it, so they are
        // scaled against the same bounds.
        float maxValue = rsiIndicator.maxValue;
        float minValue = rsiIndicator.minValue;
        int startIndex = kChartState.startIndex;
        int visibleCount = kChartState.visibleCount;
        this.rsiData.size();
        float leftWidth = this.canvasView.getLeftWidth();
        float itemWidth = this.canvasView.getItemWidth();
        float lineSizeX = this.canvasView.getLineSizeX();
        float paintWidth = this.canvasView.getPaintWidth();
        int riseColor = ColorPalette.riseColor;
        int fallColor = ColorPalette.fallColor;
        this.canvasView.getLineSize();
        float left = getPaddingLeft() + leftWidth;
        canvas.save();
        Path path = new Path();
        Path path2 = new Path();
        Path path3 = new Path();
        // Stroke width and STROKE style are set on the shared DrawUtils path paint, so each path
        // is drawn as a line along its segments rather than filled.
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        // The loop stops at the end of the visible window or the end of the data. A startIndex
        // past the last row leaves all three paths empty.
        for (int i = startIndex; i < startIndex + visibleCount && i < this.rsiData.size(); i++) {
            float[] values = (float[]) this.rsiData.get(i);
            // Same right-to-left slot centers as in MacdRenderer: with left 10, paintWidth 300 and
            // itemWidth 10, startIndex lands at 305 and the next row at 295.
            float x = left + paintWidth - (i - startIndex) * itemWidth - itemWidth / 2.0f;
            float rsi6Y = this.canvasView.valueToY(values[0], maxValue, minValue, mainHasData);
            float rsi12Y = this.canvasView.valueToY(values[1], maxValue, minValue, mainHasData);
            float rsi24Y = this.canvasView.valueToY(values[2], maxValue, minValue, mainHasData);
            // The first visible row opens each path with moveTo, and later rows add line segments.
            if (i == startIndex) {
                path.moveTo(x, rsi6Y);
                path2.moveTo(x, rsi12Y);
                path3.moveTo(x, rsi24Y);
            } else {
                path.lineTo(x, rsi6Y);
                path2.lineTo(x, rsi12Y);
                path3.lineTo(x, rsi24Y);
            }
        }
        DrawUtils.drawPath(path, this.lineColors[0], canvas);
        DrawUtils.drawPath(path2, this.lineColors[1], canvas);
        DrawUtils.drawPath(path3, this.lineColors[2], canvas);
        // The shared path paint is reset once all three lines are drawn.
        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    @Override // com.telrerel.yxg.view.widget.kchart.render.BaseRenderer
    public final void drawLabels(KChartState kChartState, Canvas canvas) {
        // Returns until draw has stored at least one row.
        if (this.rsiData.size() == 0) {
            return;
        }
        RsiIndicator rsiIndicator = (RsiIndicator) this.data;
        LogUtils.log("drawMessage", (Object) "RSI(6,12,24)");
        float leftWidth = this.canvasView.getLeftWidth();
        float maHeight = this.canvasView.getMaHeight();
        float kHeight = this.canvasView.getKHeight();
        float klinePadding = this.canvasView.getKlinePadding();
        float textSize = this.canvasView.getXTextSize();
        float left = getPaddingLeft() + leftWidth;
        // Band top: the padding, the MA strip, the main k-line area and two k-line paddings.
        float top = getPaddingTop() + maHeight + kHeight + klinePadding * 2.0f;
        float halfWordWidth = DrawUtils.stringWidthWithOneWord(textSize) / 2.0f;
        float kxHeight = this.canvasView.getKXHeight();
        boolean mainHasData = this.canvasView.portrait;
        float acHeight = this.canvasView.getAcHeight();
        float acDivHeight = this.canvasView.getAcDivHeight();
        boolean isLongPress = kChartState.longPressed;
        int longIndex = kChartState.longPressIndex;
        int startIndex = kChartState.startIndex;
        float lineSizeX = this.canvasView.getLineSizeX();
        float kLineWidth = this.canvasView.getKWidth();
        int backgroundColor = ColorPalette.labelBackgroundColor;
        int textColor = ColorPalette.textColor;
        // paintNum gets the text size before any width is measured with it.
        DrawUtils.paintNum.setTextSize(textSize);
        this.canvasView.getChartPresenter();
        float halfKxHeight = kxHeight / 2.0f;
        float y1 = top + halfKxHeight;
        DrawUtils.paintNum.setColor(ColorPalette.textColor);
        float text1Height = DrawUtils.stringHeightWithPaint(textSize);
        // Portrait layout: the labels sit at y2 = top + kxHeight + acHeight + acDivHeight/2, each
        // on a background rect of its measured width. The maximum goes half a divider lower at the
        // right edge.
        if (mainHasData) {
            float halfDivHeight = acDivHeight / 2.0f;
            float y2 = halfKxHeight + acHeight + halfDivHeight + y1;
            // During a long press the pressed row is shown, otherwise the first visible row. The
            // index has to lie within rsiData.
            int position = isLongPress ? longIndex : kChartState.startIndex;
            float[] values = (float[]) this.rsiData.get(position);
            DrawUtils.paintNum.setColor(textColor);
            String shortName = this.data.getShortName();
            float shortNameWidth = DrawUtils.stringWidthWithPaint(shortName, DrawUtils.paintNum);
            float leftArea = left + lineSizeX;
            float textTop = y2 + lineSizeX;
            DrawUtils.drawFillRect(leftArea, textTop, shortNameWidth, text1Height, backgroundColor, canvas);
            DrawUtils.drawString(shortName, textSize, leftArea, textTop, 1, 32, canvas);
            // Each label's x is the previous start plus its width plus half a one-character width.
            // For example, a 40-pixel name with a 6-pixel half width puts RSI6 at left + 46.
            float textX = left + (shortNameWidth + halfWordWidth);
            String rsi6Text = "RSI6:" + ValueUtil.formatPrice(Float.valueOf(values[0]));
            DrawUtils.paintNum.setColor(this.lineColors[0]);
            float rsi6Width = DrawUtils.stringWidthWithPaint(rsi6Text, DrawUtils.paintNum);
            DrawUtils.drawFillRect(textX + lineSizeX, textTop, rsi6Width, text1Height, backgroundColor, canvas);
            DrawUtils.drawString(rsi6Text, textSize, textX, textTop, 1, 32, canvas);
            textX += rsi6Width + halfWordWidth;
            String rsi12Text = "RSI12:" + ValueUtil.formatPrice(Float.valueOf(values[1]));
            DrawUtils.paintNum.setColor(this.lineColors[1]);
            float rsi12Width = DrawUtils.stringWidthWithPaint(rsi12Text, DrawUtils.paintNum);
            DrawUtils.drawFillRect(textX + lineSizeX, textTop, rsi12Width, text1Height, backgroundColor, canvas);
            DrawUtils.drawString(rsi12Text, textSize, textX, textTop, 1, 32, canvas);
            textX += rsi12Width + halfWordWidth;
            String rsi24Text = "RSI24:" + ValueUtil.formatPrice(Float.valueOf(values[2]));
            DrawUtils.paintNum.setColor(this.lineColors[2]);
            DrawUtils.drawFillRect(textX + lineSizeX, textTop, DrawUtils.stringWidthWithPaint(rsi24Text, DrawUtils.paintNum), text1Height, backgroundColor, canvas);
            DrawUtils.drawString(rsi24Text, textSize, textX, textTop, 1, 32, canvas);
            // The maximum is read from the indicator at label time rather than from a value cached
            // in draw.
            String maxText = ValueUtil.formatPrice(Float.valueOf(rsiIndicator.maxValue));
            float valueWidth = DrawUtils.stringWidthWithPaint(maxText, DrawUtils.paintNum);
            float valueTop = y2 + halfDivHeight + lineSizeX;
            DrawUtils.drawFillRect(getPaddingLeft() + leftWidth + kLineWidth - valueWidth - lineSizeX, valueTop, valueWidth, text1Height, backgroundColor, canvas);
            DrawUtils.drawString(maxText, textSize, getPaddingLeft() + leftWidth + kLineWidth - lineSizeX, valueTop, 2, 8, canvas);
            return;
        }
        // Other layout: one row at textTop = top + kxHeight + lineSizeX with no background rects.
        // Values are centered on textCenterY, while the name and the maximum use flag 8 at
        // textTop.
        DrawUtils.paintNum.setColor(textColor);
        String shortName = this.data.getShortName();
        float textTop = y1 + halfKxHeight + lineSizeX;
        DrawUtils.drawString(shortName, textSize, left + lineSizeX, textTop, 1, 8, canvas);
        int position = isLongPress ? longIndex : startIndex;
        float[] values = (float[]) this.rsiData.get(position);
        float textX = left + (DrawUtils.stringWidthWithPaint(shortName, DrawUtils.paintNum) + halfWordWidth);
        DrawUtils.paintNum.setColor(this.lineColors[0]);
        String rsi6Text = "RSI6:" + ValueUtil.formatPrice(Float.valueOf(values[0]));
        float textCenterY = text1Height / 2.0f + textTop;
        DrawUtils.drawString(rsi6Text, textSize, textX, textCenterY, 1, 32, canvas);
        textX += DrawUtils.stringWidthWithPaint(rsi6Text, DrawUtils.paintNum) + halfWordWidth;
        DrawUtils.paintNum.setColor(this.lineColors[1]);
        String rsi12Text = "RSI12:" + ValueUtil.formatPrice(Float.valueOf(values[1]));
        DrawUtils.drawString(rsi12Text, textSize, textX, textCenterY, 1, 32, canvas);
        textX += DrawUtils.stringWidthWithPaint(rsi12Text, DrawUtils.paintNum) + halfWordWidth;
        DrawUtils.paintNum.setColor(this.lineColors[2]);
        DrawUtils.drawString("RSI24:" + ValueUtil.formatPrice(Float.valueOf(values[2])), textSize, textX, textCenterY, 1, 32, canvas);
        String maxText = ValueUtil.formatPrice(Float.valueOf(rsiIndicator.maxValue));
        DrawUtils.paintNum.setColor(textColor);
        DrawUtils.drawString(maxText, textSize, getPaddingLeft() + leftWidth + kLineWidth - lineSizeX, textTop, 2, 8, canvas);
    }
}
