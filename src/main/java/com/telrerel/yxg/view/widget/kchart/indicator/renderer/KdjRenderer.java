/*
 * Draws the KDJ indicator as three polylines in its sub-chart and writes a label row for it. draw
 * fetches every point from the indicator into dataList, where each point is a float array holding
 * K, D and J in that order. It applies the chart state so the indicator's max and min are set,
 * then plots only the visible window. drawLabels reads that same dataList, so it shows nothing
 * until draw has run with data. Both methods share the static paints in DrawUtils and set their
 * size and colour before each use.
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
import com.telrerel.yxg.view.widget.kchart.indicator.KdjIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : KDJ 指标渲染类
 * </pre>
 */
public final class KdjRenderer extends BaseRenderer {



    /**
     * Holds the list from the last draw call; each element is cast to a float[] and read at
     * indexes 0 to 2.
     */
    private List dataList = new ArrayList();
    /**
     * Colours are indexed like the values in each point: 0 for K, 1 for D and 2 for J.
     */
    private int[] kdjColors = {
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_kdj_k),
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_kdj_D),
            ContextCompat.getColor(AppContext.getContext(), R.color.kline_kdj_J)
    };


    public KdjRenderer(KChartCanvasView chartView, Indicator2 indicator) {
        super(chartView, indicator);

    }

    @Override
    public void draw(KChartState state, Canvas canvas) {
        boolean full = canvasView.portrait;
        // The whole list is kept so that drawLabels can index it by absolute bar position.
        dataList = data.getKlines(0, -1);
        if (dataList.size() == 0) {
            return;
        }
        // Must run before maxValue and minValue are read, because valueToY scales every point with
        // them.
        data.applyConfig(state);
        KdjIndicator kdjIndicator = ((KdjIndicator) data);
        float maxValue = kdjIndicator.maxValue;
        float minValue = kdjIndicator.minValue;
        int startIndex = state.startIndex;
        int count = state.visibleCount;
        int lineCount = dataList.size();

        float leftWidth = canvasView.getLeftWidth();
        float kWidth = canvasView.getItemWidth();
        float lineSizeX = canvasView.getLineSizeX();
        float paintWidth = canvasView.getPaintWidth();

        int white = ColorPalette.whiteColor;
        int red = ColorPalette.redColor;

        float lineSizeY =  canvasView.getLineSize();
        float left = getPaddingLeft() + leftWidth;
        canvas.save();


        Path ak = new Path();
        Path dk = new Path();
        Path jk = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineSizeX);

        // Stops at the visible count or the end of the data, whichever comes first. x runs
        // leftward from the right edge: with left 10, paintWidth 300 and kWidth 6, startIndex
        // lands at 307 and the next point at 301, each at its bar's centre.
        for (int i = startIndex; i < startIndex + count && i < dataList.size(); i++) {
            //取当前的各个分量
            float[] kdj = (float[]) dataList.get(i);
            //x
            float x = left + paintWidth - (i - startIndex) * kWidth - kWidth / 2F;

            float aY = canvasView.valueToY(kdj[0], maxValue, minValue, full);
            float bY = canvasView.valueToY(kdj[1], maxValue, minValue, full);
            float cY = canvasView.valueToY(kdj[2], maxValue, minValue, full);
            // The first visible point starts each path and later points extend it, so the three
            // lines stay separate.
            if (i != startIndex) {
                ak.lineTo(x, aY);
                dk.lineTo(x, bY);
                jk.lineTo(x, cY);
            } else {
                ak.moveTo(x, aY);
                dk.moveTo(x, bY);
                jk.moveTo(x, cY);
            }
        }

        DrawUtils.drawPath(ak, kdjColors[0], canvas);
        DrawUtils.drawPath(dk, kdjColors[1], canvas);
        DrawUtils.drawPath(jk, kdjColors[2], canvas);
        // Clears the stroke width set above on the shared paint, so later drawers do not inherit
        // it.
        DrawUtils.paintPath.reset();

        canvas.restore();
    }

    @Override
    public void drawLabels(KChartState state, Canvas canvas) {
        // dataList is filled only by draw, so this check also skips labels before draw has run.
        if (dataList.size() == 0) {
            return;
        }
        KdjIndicator kdjIndicator = (KdjIndicator) data;
        float leftWidth = canvasView.getLeftWidth();
        float topHeight = canvasView.getMaHeight();
        float kHeight = canvasView.getKHeight();
        float kPadding = canvasView.getKlinePadding();
        float textSize = canvasView.getXTextSize();

        float left = getPaddingLeft() + leftWidth;
        // The label row starts below the padding, the top area, the main K-line height and the
        // padding on both sides of it.
        float top = getPaddingTop() + topHeight + kHeight + kPadding * 2 ;

        float spaceWidth = DrawUtils.stringWidthWithOneWord(textSize) / 2F;
        float labelTop;
        float kxHeight = canvasView.getKXHeight();
        float spaceHeight = kxHeight / 2F;

        boolean full = canvasView.portrait;
        float acHeight = canvasView.getAcHeight();
        int startIndex = state.startIndex;
        float acDivHeight = canvasView.getAcDivHeight();

        boolean isDifferent = state.longPressed;
        int longPressIndex = state.longPressIndex;

        labelTop = top;
        float lineSize = canvasView.getLineSizeX();
        float kWidth = canvasView.getKWidth();

        int labelBg = ColorPalette.labelBackgroundColor;
        int labelText = ColorPalette.labelTextColor;


        // Every later width measurement uses this text size, so the measured widths match the
        // drawn text.
        DrawUtils.paintNum.setTextSize(textSize);
        labelTop += kxHeight / 2F ;
        int MAlb = ColorPalette.labelTextColor;
        DrawUtils.paintNum.setColor(labelText);
        float labelHeight = DrawUtils.stringHeightWithPaint(textSize);

        //粗略的 固定值
        if (full) {
            // In portrait, the row sits below the half gap, the acHeight area and half a divider.
            // When chartType is not 0, the row moves down another half divider and the alignment
            // code changes from 32 to 8.
            float kdjY = labelTop + spaceHeight + acHeight + acDivHeight / 2F;
            int alig = 32;
            if (state.chartType != 0) {
                kdjY += acDivHeight / 2F;
                alig = 8;
            }
            // During a long press the values follow the pressed bar. Otherwise they follow
            // startIndex, the rightmost bar in draw.
            int longPressPosition = isDifferent ? longPressIndex : state.startIndex;
            float[] kdj = (float[]) dataList.get(longPressPosition);
            DrawUtils.paintNum.setColor(MAlb);
            int with = DrawUtils.stringWidthWithPaint("KDJ(9,3,3)", DrawUtils.paintNum);
            float labX = left + lineSize;
            float labY = kdjY + lineSize;
            // Each label gets a filled background of its measured width and text height, and its
            // text is drawn at the same point.
            DrawUtils.drawFillRect(labX, labY, with, labelHeight, labelBg, canvas);
            DrawUtils.drawString("KDJ(9,3,3)", textSize, labX, labY, 1, alig, canvas);
            // After the title, each label is drawn at labX plus lineSize and then advances labX by
            // its width plus the gap.
            labX = left + (DrawUtils.stringWidthWithPaint("KDJ(9,3,3)", DrawUtils.paintNum) + spaceWidth);
            String label = "K:" + ValueUtil.formatPrice(kdj[0]);
            DrawUtils.paintNum.setColor(kdjColors[0]);

            with = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
            DrawUtils.drawFillRect(labX + lineSize, labY, with, labelHeight, labelBg, canvas);
            DrawUtils.drawString(label, textSize, labX + lineSize, labY, 1, alig, canvas);
            labX += with + spaceWidth;
            label = "D:" + ValueUtil.formatPrice(kdj[1]);
            DrawUtils.paintNum.setColor(kdjColors[1]);
            with = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
            DrawUtils.drawFillRect(labX + lineSize, labY, with, labelHeight, labelBg, canvas);
            DrawUtils.drawString(label, textSize, labX + lineSize, labY, 1, alig, canvas);
            labX += with + spaceWidth;
            label = "J:" + ValueUtil.formatPrice(kdj[2]);
            DrawUtils.paintNum.setColor(kdjColors[2]);
            with = DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum);
            DrawUtils.drawFillRect(labX + lineSize, labY, with, labelHeight, labelBg, canvas);
            DrawUtils.drawString(label, textSize, labX + lineSize, labY, 1, alig, canvas);
            String value = ValueUtil.formatPrice(kdjIndicator.maxValue);
            DrawUtils.paintNum.setColor(MAlb);
            with = DrawUtils.stringWidthWithPaint(value, DrawUtils.paintNum);
            float valueY = kdjY + acDivHeight / 2F + lineSize;
            // The max value's background is placed so that its right edge is lineSize inside left
            // plus kWidth, the same point where the text is drawn.
            DrawUtils.drawFillRect(getPaddingLeft() + leftWidth + kWidth - with - lineSize, valueY, with, labelHeight, labelBg, canvas);
            DrawUtils.drawString(value, textSize, getPaddingLeft() + leftWidth + kWidth - lineSize, valueY, 2, 8, canvas);


            return;
        }
        // In landscape there are no backgrounds. The K, D and J values sit half a text height
        // below the title's y.
        DrawUtils.paintNum.setColor(MAlb);
        labelTop = labelTop + spaceHeight + lineSize;
        DrawUtils.drawString("KDJ(9,3,3)", textSize, left + lineSize, labelTop, 1, 8, canvas);
        int longPressPosition = isDifferent ? longPressIndex : startIndex;
        float[] kdj = (float[]) dataList.get(longPressPosition);
        left += spaceWidth + DrawUtils.stringWidthWithPaint("KDJ(9,3,3)", DrawUtils.paintNum);

        DrawUtils.paintNum.setColor(kdjColors[0]);
        String label = "K:" + ValueUtil.formatPrice(kdj[0]);
        DrawUtils.drawString(label, textSize, left, labelTop + labelHeight / 2, 1, 32, canvas);

        left += DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum) + spaceWidth;

        DrawUtils.paintNum.setColor(kdjColors[1]);
        label = "D:" + ValueUtil.formatPrice(kdj[1]);
        DrawUtils.drawString(label, textSize, left, labelTop + labelHeight / 2, 1, 32, canvas);

        left += DrawUtils.stringWidthWithPaint(label, DrawUtils.paintNum) + spaceWidth;

        DrawUtils.paintNum.setColor(kdjColors[2]);
        label = "J:" + ValueUtil.formatPrice(kdj[2]);
        DrawUtils.drawString(label, textSize, left, labelTop + labelHeight / 2, 1, 32, canvas);

        String value = ValueUtil.formatPrice(kdjIndicator.maxValue);

        DrawUtils.paintNum.setColor(MAlb);

        // The max value uses the same right edge as in portrait, at the title's y.
        DrawUtils.drawString(value, textSize, getPaddingLeft() + leftWidth + kWidth - lineSize, labelTop, 2, 8, canvas);
    }
}
