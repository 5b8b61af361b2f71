/*
 * Draws the volume sub-chart: up to three moving-average lines of volume, then one bar per visible
 * candle, with labels drawn in a separate pass. draw() reads the per-bar average arrays from the
 * volume model and builds a kline indicator. It scales the lines and bars against the larger of
 * the two models' maximum volumes. It stores the average list, the kline indicator and both maxima
 * in fields that drawVolumeBars and drawLabels read, so draw must run before those give current
 * results. The static paints in DrawUtils are shared: each pass sets stroke width and style first
 * and resets them when done.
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
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.KlineIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.VolumeIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交量指标渲染器.
 * 支持渲染:
 * 1. 多条成交量均线
 * 2. 成交量柱状图
 * 3. 数值标签显示
 */
public final class VolumeIndicatorRenderer extends BaseRenderer {
    
    /** 成交量均线值列表 (每项为各周期均线值). */
    private List klineList;
    
    /** K线指标模型. */
    private KlineIndicator klineIndicator;
    
    /** 均线 颜色数组. */
    private int[] maColors;
    
    /** 成交量指标最大成交量. */
    private float indicatorMaxVolume;
    
    /** K线最大成交量. */
    private float klineMaxVolume;

    /**
     * 构造函数.
     * @param canvasView 画布视图
     * @param model 指标模型
     */
    public VolumeIndicatorRenderer(KChartCanvasView canvasView, Indicator2 model) {
        super(canvasView, model);
        // Starting empty makes drawLabels return at once if it is called before any draw.
        klineList = new ArrayList();
        
        // Colours are indexed by average slot in both draw and drawLabels, so
        // VolumeIndicator.periods must have at most three entries or indexing maColors throws
        // ArrayIndexOutOfBoundsException.
        maColors = new int[3];
        maColors[0] = ContextCompat.getColor(
            AppContext.getContext(), R.color.k_vol_ac_ma1);
        maColors[1] = ContextCompat.getColor(
            AppContext.getContext(), R.color.k_vol_ac_ma2);
        maColors[2] = ContextCompat.getColor(
            AppContext.getContext(), R.color.k_vol_ac_ma3);
    }

    @Override
    public final void draw(KChartState chartState, Canvas canvas) {
        // The result is indexed by absolute bar position (startIndex upward), and each element is
        // cast to long[] whose slot k holds the average for periods[k].
        klineList = data.getKlines(0, -1);
        // With no data nothing is drawn, and the fields keep whatever the previous draw left in
        // them.
        if (klineList.size() == 0) {
            return;
        }
        
        // The model must be configured before maxVolume is read below.
        data.applyConfig(chartState);
        
        // 获取K线指标用于计算最大成交量
        klineIndicator = IndicatorFactory.createKLine(chartState, chartState.subChartEnabled);
        // A fresh kline indicator is built on every draw; its maxVolume is meaningful only after
        // applyConfig.
        klineIndicator.applyConfig(chartState);
        
        // Both maxima are kept so lines, bars and the mid label share one scale, the larger of the
        // two; e.g. 8,000,000 against 10,000,000 scales everything to 10,000,000.
        indicatorMaxVolume = ((VolumeIndicator) data).maxVolume;
        klineMaxVolume = klineIndicator.maxVolume;
        
        int startIndex = chartState.startIndex;
        int visibleCount = chartState.visibleCount;
        // endIndex is exclusive.
        int endIndex = startIndex + visibleCount;
        
        canvasView.getPaintWidth();
        canvasView.getMaHeight();
        canvasView.getKXHeight();
        
        float itemWidth = canvasView.getItemWidth();
        float lineSize = canvasView.getLineSizeX();
        float leftWidth = canvasView.getLeftWidth();
        
        int maCount = VolumeIndicator.periods.length;
        float halfItemWidth = itemWidth / 2.0F;
        // Left edge of the plotting area, after padding and the left axis column.
        float startX = getPaddingLeft() + leftWidth;
        
        // 绘制均线
        Path maPath = new Path();
        // The shared path paint is set once for all average lines and reset only after the last
        // one is drawn.
        DrawUtils.paintPath.setStrokeWidth(lineSize);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        
        for (int maIdx = 0; maIdx < maCount; maIdx++) {
            // A period of 0 marks an unused slot; skipping it keeps slot index, value index and
            // colour index aligned.
            if (VolumeIndicator.periods[maIdx] == 0) {
                continue;
            }
            
            // 起始点
            long[] firstItem = (long[]) klineList.get(startIndex);
            // startIndex sits at the right edge and later indices move left; with visibleCount 50,
            // itemWidth 10 and startX 20 the first point is at x = 49·10 + 20 + 5 = 515.
            float startPointX = (visibleCount - 1) * itemWidth + startX + halfItemWidth;
            float startPointY = canvasView.valueToY(firstItem[maIdx], 
                indicatorMaxVolume > klineMaxVolume ? indicatorMaxVolume : klineMaxVolume, 0);
            // Unlike later points, the first point is not skipped when its value is zero.
            maPath.moveTo(startPointX, startPointY);
            
            // 绘制均线路径
            for (int i = startIndex + 1; i < endIndex && i < klineList.size(); i++) {
                long[] item = (long[]) klineList.get(i);
                // A zero average is skipped, so the line joins the previous point straight to the
                // next non-zero one.
                if (item[maIdx] == 0) {
                    continue;
                }
                
                // Same placement as the first point; continuing the example, i = startIndex + 1
                // lands at 505.
                float x = (endIndex - 1 - i) * itemWidth + startX + halfItemWidth;
                float y = canvasView.valueToY(item[maIdx],
                    indicatorMaxVolume > klineMaxVolume ? indicatorMaxVolume : klineMaxVolume, 0);
                
                // A y of exactly 0 is also left out of the path.
                if (y != 0) {
                    maPath.lineTo(x, y);
                }
            }
            
            // 绘制均线
            DrawUtils.drawPath(maPath, maColors[maIdx], canvas);
            // Reset so the next period starts a new path; without it, each line would carry all
            // earlier lines with it.
            maPath.reset();
        }
        DrawUtils.paintPath.reset();
        
        // 绘制成交量柱
        drawVolumeBars(chartState, canvas);
    }

    /**
     * 绘制成交量柱状图.
     * @param chartState 图表状态
     * @param canvas 画布
     */
    private void drawVolumeBars(KChartState chartState, Canvas canvas) {
        int startIndex = chartState.startIndex;
        int visibleCount = chartState.visibleCount;
        int endIndex = startIndex + visibleCount;
        
        // Bars come from klineIndicator, which draw assigns, and this list is indexed from 0 for
        // the first visible bar; null means no bars.
        List klines = klineIndicator.getKlines(startIndex, endIndex);
        if (klines == null) {
            return;
        }
        
        float paintWidth = canvasView.getPaintWidth();
        float maHeight = canvasView.getMaHeight();
        float xHeight = canvasView.getKXHeight();
        float itemWidth = canvasView.getItemWidth();
        float lineSize = canvasView.getLineSizeX();
        
        int upColor = ColorPalette.riseColor;
        int downColor = ColorPalette.fallColor;
        float acHeight = canvasView.getAcHeight();
        // The kline area height counts its padding on both sides.
        float kHeight = canvasView.getKHeight() + canvasView.getKlinePadding() * 2.0F;
        float leftWidth = canvasView.getLeftWidth();
        float startX = getPaddingLeft() + leftWidth;
        // Top of the volume area: below the average row, the kline area and the x-axis band.
        float startY = getPaddingTop() + maHeight + kHeight + xHeight;
        // Side gap per bar is a twelfth of the slot width but never less than the line width;
        // itemWidth 24 gives 2 and a bar 20 wide, while lineSize 3 raises it to 3 and a bar 18
        // wide.
        float padding = itemWidth / 12.0F;
        if (padding < lineSize) {
            padding = lineSize;
        }
        
        DrawUtils.paintRect.setStrokeWidth(lineSize);
        
        for (int i = 0; i < klines.size() && i < klines.size(); i++) {
            KlineBean kline = (KlineBean) klines.get(i);
            // Index 0 is centred half a slot inside the right edge at startX + paintWidth, and
            // each next bar sits one slot further left.
            float currentItemX = startX + paintWidth - i * itemWidth - itemWidth / 2.0F;
            
            float openPrice = kline.openFloat;
            float closePrice = kline.closeFloat;
            // A bar counts as rising only when the close is strictly above the open.
            boolean riseUp = openPrice < closePrice;
            
            // 平盘时按与后一根K线收盘价比较决定涨跌, 无后一根时视为涨
            if (kline.openFloat == kline.closeFloat) {
                riseUp = true;
                int nextIndex = i + 1;
                if (nextIndex <= klines.size() - 1) {
                    KlineBean nextKline = (KlineBean) klines.get(nextIndex);
                    // The next list element is the bar drawn one slot to the left; a flat bar
                    // closing at 10.0 whose neighbour closes at 10.5 gets the falling colour.
                    if (kline.closeFloat < nextKline.closeFloat) {
                        riseUp = false;
                    }
                }
            }
            
            float maxVolume = indicatorMaxVolume > klineMaxVolume ? indicatorMaxVolume : klineMaxVolume;
            float y = canvasView.valueToY(kline.volLong, maxVolume, 0);
            int volumeColor = riseUp ? upColor : downColor;
            // The height reaches from y to the bottom of the area at startY + acHeight; with
            // startY 400, acHeight 100 and y 430 the bar spans 430 to 500.
            float volumeHeight = acHeight - (y - startY);
            
            // Rising and falling bars differ in drawing call (drawRect vs drawFillRect) as well as
            // colour.
            if (riseUp) {
                float width = itemWidth - padding * 2.0F;
                DrawUtils.drawRect(currentItemX - width / 2.0F, y, width, volumeHeight, volumeColor, canvas);
            } else {
                float width = itemWidth - padding * 2.0F;
                DrawUtils.drawFillRect(currentItemX - width / 2.0F, y, width, volumeHeight, volumeColor, canvas);
            }
        }
        
        // Reset so other renderers do not inherit this stroke width.
        DrawUtils.paintRect.reset();
    }

    @Override
    public final void drawLabels(KChartState chartState, Canvas canvas) {
        // klineList is whatever the last draw stored.
        if (klineList.size() == 0) {
            return;
        }
        
        float leftWidth = canvasView.getLeftWidth();
        float maHeight = canvasView.getMaHeight();
        float kHeight = canvasView.getKHeight();
        float kPadding = canvasView.getKlinePadding();
        float textSize = canvasView.getXTextSize();
        
        float startX = getPaddingLeft() + leftWidth;
        float startY = getPaddingTop() + maHeight + kHeight + kPadding * 2.0F;
        // Half the width of one character is used as the gap between adjacent labels.
        float itemX = DrawUtils.stringWidthWithOneWord(textSize) / 2.0F;
        float xHeight = canvasView.getKXHeight();
        boolean isPortrait = canvasView.portrait;
        float acHeight = canvasView.getAcHeight();
        boolean crosshairShown = chartState.longPressed;
        int longPressIndex = chartState.longPressIndex;
        float lineSize = canvasView.getLineSizeX();
        int bgColor = ColorPalette.labelBackgroundColor;
        int defaultTextColor = ColorPalette.textColor;
        float ySize = canvasView.getYTextSize();
        int textColor = ColorPalette.labelTextColor;
        int upColor = ColorPalette.riseColor;
        int downColor = ColorPalette.fallColor;
        
        DrawUtils.paintNum.setTextSize(textSize);
        float txtH = DrawUtils.stringWidthWithOneWord(textSize);
        // Top of the volume area, just below the x-axis band.
        float currentY = startY + xHeight;
        
        DrawUtils.paintNum.setColor(defaultTextColor);
        
        // 绘制中间刻度值
        String midLabel = ValueUtil.formatVolume((indicatorMaxVolume > klineMaxVolume ? indicatorMaxVolume : klineMaxVolume) / 2.0F + "");
        DrawUtils.drawString(midLabel, ySize, startX + lineSize, 
            currentY + acHeight / 2.0F, 1, 16, canvas);
        
        int[] maArray = VolumeIndicator.periods;
        
        if (isPortrait) {
            if (crosshairShown) {
                // 竖屏+十字光标: 绘制当前值
                DrawUtils.paintNum.setColor(textColor);
                KlineBean item = data.getKline(longPressIndex);
                // longPressIndex is used as an absolute index into both the model and the average
                // list.
                long[] valueArr = (long[]) klineList.get(longPressIndex);
                
                // Long division truncates: a volume of 25,500,000 divided by 1,000,000 shows as
                // 25.
                String valueStr = "总手:" + item.volLong / 1000000L + "万";
                float maxLineWith = (float) DrawUtils.stringWidthWithPaint(valueStr, DrawUtils.paintNum);
                
                float rectX = startX + lineSize;
                float rectY = currentY + lineSize;
                float rectW = maxLineWith;
                float rectH = txtH;
                // Background box as wide as the measured text and one character-width tall.
                DrawUtils.drawFillRect(rectX, rectY, rectW, rectH, bgColor, canvas);
                
                // x is where the average labels start: after the total box plus one gap.
                float x = startX + (rectW + itemX);
                float y = currentY + rectH / 2.0F + lineSize;
                DrawUtils.drawString(valueStr, textSize, rectX, y, 1, 32, canvas);
                
                if (maArray != null) {
                    int maLen = maArray.length;
                    for (int i = 0; i < maLen; i++) {
                        // Unused slots are skipped; i selects both the value slot and the colour.
                        if (maArray[i] != 0) {
                            valueStr = "M" + maArray[i] + ":" + ValueUtil.formatVolume(Long.valueOf(valueArr[i]));
                            maxLineWith = (float) DrawUtils.stringWidthWithPaint(valueStr, DrawUtils.paintNum);
                            DrawUtils.paintNum.setColor(maColors[i]);
                            
                            float rectX2 = x + lineSize;
                            float rectW2 = maxLineWith;
                            DrawUtils.drawFillRect(rectX2, rectY, rectW2, rectH, bgColor, canvas);
                            DrawUtils.drawString(valueStr, textSize, rectX2, y, 1, 32, canvas);
                            // Each label advances x by its width plus the gap, so labels run left
                            // to right in one row.
                            x += rectW2 + itemX;
                        }
                    }
                }
            } else {
                // 竖屏: 绘制标签
                DrawUtils.paintNum.setColor(textColor);
                
                // Only chart type 0 puts a background box behind the title; other types draw the
                // title higher, in the x-axis band.
                if (chartState.chartType == 0) {
                    float maxLineWith = (float) DrawUtils.stringWidthWithPaint("成交量", DrawUtils.paintNum);
                    float rectX = startX + lineSize;
                    float rectY = currentY + lineSize;
                    float rectW = maxLineWith;
                    float rectH = txtH;
                    DrawUtils.drawFillRect(rectX, rectY, rectW, rectH, bgColor, canvas);
                    
                    float x = rectX;
                    float y = rectY;
                    DrawUtils.drawString("成交量", textSize, x, y, 1, 8, canvas);
                } else {
                    DrawUtils.drawString("成交量", textSize, startX + lineSize,
                        currentY - xHeight + lineSize, 1, 8, canvas);
                }
            }
        } else {
            // 横屏模式
            if (crosshairShown) {
                // 横屏+十字光标: 绘制详细信息
                long[] valueArr = (long[]) klineList.get(longPressIndex);
                KlineBean curKline = data.getKline(longPressIndex);
                // The text colour is chosen from the pressed bar and the bar before it.
                KlineBean preKline = data.getKline(longPressIndex - 1);
                
                int color = pickCandleColor(curKline, preKline, longPressIndex);
                DrawUtils.paintNum.setColor(color);
                
                // 总手
                String valueStr = "总手:" + curKline.volLong / 1000000L + "万";
                float maxLineWith = (float) DrawUtils.stringWidthWithPaint(valueStr, DrawUtils.paintNum);
                DrawUtils.drawString(valueStr, textSize, startX, currentY + lineSize, 1, 8, canvas);
                // startX is advanced in place, so every later label in this row starts after the
                // previous one.
                startX += maxLineWith + itemX;
                
                // 成交额
                valueStr = "额:" + ValueUtil.formatPrice(curKline.balance);
                maxLineWith = (float) DrawUtils.stringWidthWithPaint(valueStr, DrawUtils.paintNum);
                DrawUtils.drawString(valueStr, textSize, startX, currentY + lineSize, 1, 8, canvas);
                startX += maxLineWith + itemX;
                
                if (maArray != null) {
                    int maLen = maArray.length;
                    for (int i = 0; i < maLen; i++) {
                        if (maArray[i] != 0) {
                            valueStr = "M" + maArray[i] + ":" + ValueUtil.formatVolume(Long.valueOf(valueArr[i]));
                            maxLineWith = (float) DrawUtils.stringWidthWithPaint(valueStr, DrawUtils.paintNum);
                            DrawUtils.paintNum.setColor(maColors[i]);
                            DrawUtils.drawString(valueStr, textSize, startX, currentY + lineSize, 1, 8, canvas);
                            startX += maxLineWith + itemX;
                        }
                    }
                }
            } else {
                // 横屏: 绘制标签
                DrawUtils.paintNum.setColor(textColor);
                // Without the crosshair, landscape shows only the boxed title.
                float maxLineWith = (float) DrawUtils.stringWidthWithPaint("成交量", DrawUtils.paintNum);
                float rectX = startX + lineSize;
                float rectY = currentY + lineSize;
                float rectW = maxLineWith;
                float rectH = txtH;
                DrawUtils.drawFillRect(rectX, rectY, rectW, rectH, bgColor, canvas);
                DrawUtils.drawString("成交量", textSize, rectX, rectY, 1, 8, canvas);
            }
        }
    }
}
