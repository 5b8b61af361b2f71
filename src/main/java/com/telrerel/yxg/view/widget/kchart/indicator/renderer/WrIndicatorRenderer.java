/*
 * Draws the Williams %R sub-chart as one line scaled between the model's minimum and maximum, plus
 * a label row with the indicator name, a current value and the maximum value. draw() fetches the
 * series into wrValues, and drawLabels reads that list, so labels reflect the last draw. The
 * current value is the long-pressed bar when the crosshair is shown, otherwise the bar at
 * startIndex. Layout differs between portrait and landscape, in where the row sits and whether the
 * maximum gets a background box.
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
import com.telrerel.yxg.view.widget.kchart.indicator.WilliamsRIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * 威廉指标渲染器.
 * 支持渲染:
 * 1. WR 威廉指标线
 */
public final class WrIndicatorRenderer extends BaseRenderer {
    
    /** 威廉指标值列表. */
    private List wrValues;
    
    /** 威廉指标颜色. */
    private int wrColor;

    /**
     * 构造函数.
     * @param canvasView 画布视图
     * @param model 指标模型
     */
    public WrIndicatorRenderer(KChartCanvasView canvasView, Indicator2 model) {
        super(canvasView, model);
        // Starting empty makes drawLabels return at once before any draw.
        wrValues = new ArrayList();
        
        wrColor = ContextCompat.getColor(
            AppContext.getContext(), R.color.kline_wr);
    }

    @Override
    public final void draw(KChartState chartState, Canvas canvas) {
        boolean isPortrait = canvasView.portrait;
        // Elements are read as Float by absolute bar index.
        wrValues = data.getKlines(0, -1);
        if (wrValues.size() == 0) {
            return;
        }
        
        // Configure the model before its maxValue and minValue are read.
        data.applyConfig(chartState);
        
        WilliamsRIndicator wrModel = (WilliamsRIndicator) data;
        float maxValue = wrModel.maxValue;
        float minValue = wrModel.minValue;
        int startIndex = chartState.startIndex;
        int visibleCount = chartState.visibleCount;
        
        float leftWidth = canvasView.getLeftWidth();
        float itemWidth = canvasView.getItemWidth();
        float lineSize = canvasView.getLineSizeX();
        float paintWidth = canvasView.getPaintWidth();
        float startX = getPaddingLeft() + leftWidth;
        
        // Canvas state is saved before the path is drawn and restored after it.
        canvas.save();
        
        Path wrPath = new Path();
        DrawUtils.paintPath.setStrokeWidth(lineSize);
        
        // Bounded by both the visible range and the list size, so a short series ends the line
        // early.
        for (int i = startIndex; i < startIndex + visibleCount && i < wrValues.size(); i++) {
            // startIndex sits at the right edge; with startX 20, paintWidth 500 and itemWidth 10
            // it lands at 515, the next bar at 505.
            float x = startX + paintWidth - (i - startIndex) * itemWidth - itemWidth / 2.0F;
            float value = (Float) wrValues.get(i);
            // The value is mapped into the min–max range, and the orientation flag is passed
            // through to the mapping.
            float y = canvasView.valueToY(value, maxValue, minValue, isPortrait);
            
            // The first visible point opens the path, and every later one extends it.
            if (i == startIndex) {
                wrPath.moveTo(x, y);
            } else {
                wrPath.lineTo(x, y);
            }
        }
        
        DrawUtils.drawPath(wrPath, wrColor, canvas);
        canvas.restore();
    }

    @Override
    public final void drawLabels(KChartState chartState, Canvas canvas) {
        // wrValues is whatever the last draw stored.
        if (wrValues.size() == 0) {
            return;
        }
        
        WilliamsRIndicator wrModel = (WilliamsRIndicator) data;
        float leftWidth = canvasView.getLeftWidth();
        float maHeight = canvasView.getMaHeight();
        float kHeight = canvasView.getKHeight();
        float kPadding = canvasView.getKlinePadding();
        float textSize = canvasView.getXTextSize();
        
        float startX = getPaddingLeft() + leftWidth;
        float startY = getPaddingTop() + maHeight + kHeight + kPadding * 2.0F;
        float itemX = DrawUtils.stringWidthWithOneWord(textSize) / 2.0F;
        float xHeight = canvasView.getKXHeight();
        boolean isPortrait = canvasView.portrait;
        float acHeight = canvasView.getAcHeight();
        float acDivHeight = canvasView.getAcDivHeight();
        boolean crosshairShown = chartState.longPressed;
        int startIndex = chartState.startIndex;
        int longPressIndex = chartState.longPressIndex;
        float lineSize = canvasView.getLineSizeX();
        float kWidth = canvasView.getKWidth();
        int bgColor = ColorPalette.labelBackgroundColor;
        int textColor = ColorPalette.labelTextColor;
        
        DrawUtils.paintNum.setTextSize(textSize);
        // currentY is the middle of the x-axis band.
        float currentY = startY + xHeight / 2.0F;
        DrawUtils.paintNum.setColor(textColor);
        float txtH = DrawUtils.stringHeightWithPaint(textSize);
        float itemY;
        float currentValue;
        String wrValue;
        
        if (isPortrait) {
            // Portrait places the row below the indicator area and half the divider height further
            // down.
            itemY = xHeight / 2.0F + acHeight + acDivHeight / 2.0F + currentY;
            
            if (crosshairShown) {
                // longPressIndex is an absolute index into wrValues, like startIndex.
                currentValue = (Float) wrValues.get(longPressIndex);
            } else {
                currentValue = (Float) wrValues.get(startIndex);
            }
            
            // 绘制WR指标名称标签
            DrawUtils.paintNum.setColor(textColor);
            String maxLineStr = data.getShortName();
            int maxLineWith = DrawUtils.stringWidthWithPaint(maxLineStr, DrawUtils.paintNum);
            float rectX = startX + lineSize;
            float rectY = itemY + lineSize;
            float rectW = maxLineWith;
            float rectH = txtH;
            DrawUtils.drawFillRect(rectX, rectY, rectW, rectH, bgColor, canvas);
            // The name is drawn inside a background box sized to its width and the text height.
            DrawUtils.drawString(maxLineStr, textSize, rectX, rectY, 1, 32, canvas);
            
            // 绘制WR当前值
            wrValue = "10:" + ValueUtil.formatPrice(Float.valueOf(currentValue));
            DrawUtils.paintNum.setColor(wrColor);
            // The value follows the name box after a half-character gap.
            DrawUtils.drawString(wrValue, textSize, 
                startX + (rectW + itemX) + lineSize, itemY + lineSize, 1, 32, canvas);
            
            // 绘制最大值
            wrValue = ValueUtil.formatPrice(Float.valueOf(wrModel.maxValue));
            float wrTxtW = DrawUtils.stringWidthWithPaint(wrValue, DrawUtils.paintNum);
            // The box ends lineSize before the right edge of the plot, and the text is drawn from
            // that same right-edge coordinate.
            float refX = getPaddingLeft() + leftWidth + kWidth - wrTxtW - lineSize;
            // The maximum value sits a further half divider height below the name row.
            float refY = itemY + acDivHeight / 2.0F + lineSize;
            DrawUtils.drawFillRect(refX, refY, wrTxtW, txtH, bgColor, canvas);
            DrawUtils.paintNum.setColor(textColor);
            DrawUtils.drawString(wrValue, textSize, 
                getPaddingLeft() + leftWidth + kWidth - lineSize, refY, 2, 8, canvas);
        } else {
            // 横屏模式
            DrawUtils.paintNum.setColor(textColor);
            String maxLineStr = data.getShortName();
            float maxLineWith = DrawUtils.stringWidthWithPaint(maxLineStr, DrawUtils.paintNum);
            float rectX = startX + lineSize;
            // Landscape puts the row at the top of the indicator area, just below the x-axis band.
            float rectY = currentY + xHeight / 2.0F + lineSize;
            float rectW = maxLineWith;
            float rectH = txtH;
            DrawUtils.drawFillRect(rectX, rectY, rectW, rectH, bgColor, canvas);
            DrawUtils.drawString(maxLineStr, textSize, rectX, rectY, 1, 8, canvas);
            
            if (crosshairShown) {
                currentValue = (Float) wrValues.get(longPressIndex);
            } else {
                currentValue = (Float) wrValues.get(startIndex);
            }
            
            wrValue = "10:" + ValueUtil.formatPrice(Float.valueOf(currentValue));
            // Re-measures the name so the value starts after it plus the gap.
            maxLineWith = DrawUtils.stringWidthWithPaint(maxLineStr, DrawUtils.paintNum);
            DrawUtils.paintNum.setColor(wrColor);
            DrawUtils.drawString(wrValue, textSize, 
                startX + (maxLineWith + itemX), rectY + txtH / 2.0F, 1, 32, canvas);
            
            // 绘制最大值
            wrValue = ValueUtil.formatPrice(Float.valueOf(wrModel.maxValue));
            DrawUtils.paintNum.setColor(textColor);
            // In landscape the maximum value is drawn at the right edge with no background box.
            DrawUtils.drawString(wrValue, textSize, 
                getPaddingLeft() + leftWidth + kWidth - lineSize, 
                rectY, 2, 8, canvas);
        }
    }
}
