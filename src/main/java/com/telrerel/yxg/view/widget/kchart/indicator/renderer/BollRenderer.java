/*
 * Draws the Bollinger band sub-chart as three coloured band lines (upper, mid, lower) over one
 * OHLC bar per visible kline, then a label row with one kline's band values and the scale maximum.
 * draw fetches the band rows, applies the chart state to the indicator and reads its vertical
 * range. drawLabels reuses the rows that draw stored in bollData, so it shows nothing until draw
 * has run on a non-empty set. Both methods set the shared static paints of DrawUtils and reset the
 * ones they change after use.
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
import com.telrerel.yxg.view.widget.kchart.indicator.BollingerBands;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;

import java.util.ArrayList;
import java.util.List;

public final class BollRenderer extends BaseRenderer {

    public BollRenderer(KChartCanvasView canvasView, Indicator2 data) {
        super(canvasView, data);
    }
    /**
     * Band rows from the last draw call, each a float[] holding mid at 0, upper at 1 and lower at
     * 2; drawLabels reads this list without fetching again.
     */
    private List bollData = new ArrayList();

    /**
     * Ordered upper, mid, lower, which is not the bData order: bollColors[0] colours the upper
     * line although bData[0] is the mid value.
     */
    private int[] bollColors = new int[]{
            ContextCompat.getColor(AppContext.getContext(),R.color.kline_boll_upper),
            ContextCompat.getColor(AppContext.getContext(),R.color.kline_boll_mid),
            ContextCompat.getColor(AppContext.getContext(),R.color.kline_boll_lower)};

    @Override
    public final void draw(KChartState state, Canvas canvas) {
        boolean isLongPress = canvasView.portrait;
        bollData = data.getKlines(0, -1);
        // An empty set returns before canvas.save, so nothing is left to restore.
        if (bollData.size()==0) return;
        // applyConfig runs before maxValue and minValue are read, so the range used below is the
        // one after applying this state.
        data.applyConfig(state);
        BollingerBands mBollModel = (BollingerBands) data;
        float maxValue = mBollModel.maxValue;
        float minValue = mBollModel.minValue;

        int startIndex = state.startIndex;
        int visibleCount = state.visibleCount;
        int dataSize = bollData.size();

        float lw = canvasView.getLeftWidth();
        float width = canvasView.getItemWidth(); //蜡烛图 宽度
        float lineSize = canvasView.getLineSizeX();//线的宽度
        float xScale = canvasView.getPaintWidth();
        int bar_r_fill = ColorPalette.riseColor;
        int bar_g_black = ColorPalette.fallColor;
        float lineSize1 = canvasView.getLineSize();
        float startX = lw + getPaddingLeft();

        float halfL = width / 20;
        float halfW = width / 2;
        // hs is the length of the open and close ticks: half a slot minus a gap of width/20, never
        // less than 1 pixel. For width 20 the gap is 1 and hs is 9; for width 10 the gap of 0.5 is
        // raised to 1 and hs is 4.
        float hs = halfW - (halfL < 1 ? 1 : halfL);
        canvas.save();
        int loopEnd = startIndex + visibleCount;

        Path upperPath = new Path();
        Path midPath = new Path();
        Path lowerPath = new Path();

        DrawUtils.paintPath.setStrokeWidth(lineSize);
        DrawUtils.paintPath.setStyle(Paint.Style.STROKE);
        // The loop stops at the end of the visible window or the end of the data, whichever comes
        // first, so a window running past the last row draws only the rows that exist.
        for (int i = startIndex;
             i < loopEnd && i < bollData.size();
             i++) {
            int m = i - startIndex;//显示的第几个
            float[] bData = (float[]) bollData.get(i);
            // Slots count leftward from the right edge: startIndex is drawn rightmost, and each
            // later index sits one item width further left, centred by halfW.
            float x = startX + xScale - m * width - halfW;

            KlineBean kData = data.getKline(i);
            float highY = canvasView.valueToY(kData.highFloat, maxValue, minValue, isLongPress);//最高点
            float lowY = canvasView.valueToY(kData.lowFloat, maxValue, minValue, isLongPress);//最低点
            float openY = canvasView.valueToY(kData.openFloat, maxValue, minValue, isLongPress);//开盘点
            float closeY = canvasView.valueToY(kData.closeFloat, maxValue, minValue, isLongPress);//收盘点
            boolean isFill = kData.openFloat < kData.closeFloat;
            // 平盘时按后一根K线的收盘价判断涨跌
            if (kData.openFloat == kData.closeFloat) {
                // Index i + 1 is the slot to the left; when i is the last row there is none, and a
                // flat bar then counts as rising.
                KlineBean prv = i + 1 <= dataSize - 1 ? data.getKline(i + 1) : null;
                if (prv != null) {
                    if (kData.closeFloat < prv.closeFloat) {
                        isFill = false;
                    } else {
                        isFill = true;
                    }
                } else {
                    isFill = true;
                }
            }

            int color = isFill ? bar_r_fill : bar_g_black;
            // Each bar is a vertical high-low line with the open tick to the left and the close
            // tick to the right. paintLine is reset after every bar, so its width and colour are
            // set again on each iteration.
            DrawUtils.paintLine.setStrokeWidth(lineSize1);
            DrawUtils.paintLine.setColor(color);
            DrawUtils.drawLine(x, highY, x, lowY, canvas);
            DrawUtils.drawLine(x, openY, x - hs, openY, canvas);
            DrawUtils.drawLine(x, closeY, x + hs, closeY, canvas);
            DrawUtils.paintLine.reset();

            // A row with any zero band value adds no band point, so the lines run straight from
            // the previous point to the next non-zero one; that row's bar is still drawn.
            if (bData[0] == 0 || bData[1] == 0 || bData[2] == 0) {
                continue;
            }
            float boll_b = canvasView.valueToY(bData[0], maxValue, minValue, isLongPress);
            float boll_u = canvasView.valueToY(bData[1], maxValue, minValue, isLongPress);
            float boll_d = canvasView.valueToY(bData[2], maxValue, minValue, isLongPress);

            // The startIndex row opens each path with moveTo; every later row extends it with
            // lineTo.
            if (i != startIndex) {
                upperPath.lineTo(x, boll_u);
                midPath.lineTo(x,boll_b);
                lowerPath.lineTo(x, boll_d);
            }
            else {
                upperPath.moveTo(x,boll_u);
                midPath.moveTo(x,boll_b);
                lowerPath.moveTo(x, boll_d);
            }
        }

        // The three paths are stroked once after the loop, each in its own colour, with the stroke
        // width and style set on paintPath before the loop.
        DrawUtils.drawPath(upperPath,bollColors[0],canvas);
        DrawUtils.drawPath(midPath,bollColors[1],canvas);
        DrawUtils.drawPath(lowerPath,bollColors[2], canvas);

        DrawUtils.paintPath.reset();
        canvas.restore();
    }

    @Override
    public final void drawLabels(KChartState state, Canvas canvas) {
        // bollData comes from the last draw; before that it is empty and no labels are drawn.
        if (bollData.size()==0) return;
        BollingerBands mBollModel = (BollingerBands) data;
        float lw = canvasView.getLeftWidth();
        float emptyHeight = canvasView.getMaHeight();
        float xScale = canvasView.getKHeight();
        float dp2 = canvasView.getKlinePadding();
        float textSize = canvasView.getXTextSize();
        float startX = lw + getPaddingLeft();
        float startY = getPaddingTop() + emptyHeight + xScale + dp2 * 2;
        // dpHalf, half the width of one character, is the gap left between neighbouring labels.
        float dpHalf = DrawUtils.stringWidthWithOneWord(textSize) / 2;
        float xHeight = canvasView.getKXHeight();
        boolean isLongPress = canvasView.portrait;
        float sHeight = canvasView.getAcHeight();
        float pHeight = canvasView.getAcDivHeight();
        boolean flagH = state.longPressed;
        int longPressIndex = state.longPressIndex;
        int startIndex = state.startIndex;
        float  lineSize = canvasView.getLineSizeX();
        float e_w = canvasView.getKWidth();
        float lineSize1 = lineSize;
        int e_min_b = ColorPalette.labelBackgroundColor;
        int kt_x = ColorPalette.labelTextColor;
        int cl_bw = ColorPalette.labelTextColor;
        float xTextSize = textSize;
        float m = startY + xHeight / 2;
        DrawUtils.paintNum.setTextSize(xTextSize);

        float tempHeight = DrawUtils.stringHeightWithPaint(textSize);

        DrawUtils.paintNum.setColor(cl_bw);

        // canvasView.portrait selects the layout. This branch places the row lower, below
        // getAcHeight plus half of getAcDivHeight, and puts the name and the maximum on background
        // boxes.
        if (isLongPress) {
            float bollY= m+sHeight+xHeight/2+pHeight/2;
            int flag = 32;
            // For any chartType other than 0, the row moves down another half of getAcDivHeight
            // and the drawString flag changes from 32 to 8.
            if (state.chartType != 0) {
                bollY+=pHeight/2;
                flag = 8;
            }
            int dataIndex;
            // While long-pressed, the labels follow the pressed index; otherwise they show the
            // startIndex row, which is the rightmost bar.
            if(flagH){
                dataIndex = longPressIndex;
            }else {
                dataIndex = state.startIndex;
            }

            float[] bData = (float[]) bollData.get(dataIndex);
            DrawUtils.paintNum.setColor(kt_x);
            String shortName = mBollModel.getShortName();
            int kdjLen = DrawUtils.stringWidthWithPaint(shortName, DrawUtils.paintNum);
            DrawUtils.drawFillRect(startX+lineSize, bollY+lineSize, kdjLen, tempHeight, e_min_b, canvas);
            DrawUtils.drawString(shortName, xTextSize, startX+lineSize, bollY+lineSize, 1, flag, canvas);
            float x = startX + kdjLen + dpHalf;

            // The values are read out of index order (1, 0, 2) so the row reads UPPER, MID, LOWER
            // from left to right.
            String u_val = "UPPER:" + ValueUtil.formatPrice(Float.valueOf(bData[1]));
            String m_val = "MID:" + ValueUtil.formatPrice(Float.valueOf(bData[0]));
            String d_val = "LOWER:" + ValueUtil.formatPrice(Float.valueOf(bData[2]));

            int u_len = DrawUtils.stringWidthWithPaint(u_val, DrawUtils.paintNum);
            int m_len = DrawUtils.stringWidthWithPaint(m_val, DrawUtils.paintNum);

            DrawUtils.paintNum.setColor(bollColors[0]);
            DrawUtils.drawString(u_val, xTextSize, x, bollY+lineSize, 1, flag, canvas);
            // Each label moves x on by its own measured width plus dpHalf; the lower label is not
            // measured because nothing follows it.
            x += u_len + dpHalf;

            DrawUtils.paintNum.setColor(bollColors[1]);
            DrawUtils.drawString(m_val, xTextSize, x+lineSize, bollY+lineSize, 1, flag, canvas);
            x += m_len + dpHalf;

            DrawUtils.paintNum.setColor(bollColors[2]);
            DrawUtils.drawString(d_val, xTextSize, x, bollY+lineSize, 1, flag, canvas);

            String vol_t = ValueUtil.formatPrice(Float.valueOf(((BollingerBands) data).maxValue));
            DrawUtils.paintNum.setColor(kt_x);
            int vol_t_len = DrawUtils.stringWidthWithPaint(vol_t, DrawUtils.paintNum);
            // The scale maximum sits half of getAcDivHeight below the label row, at x = startX +
            // e_w - lineSize. Its background box spans the text's measured width to the left of
            // that point.
            float yy = bollY + pHeight / 2 + lineSize1;

            DrawUtils.drawFillRect(startX + e_w-vol_t_len-lineSize, yy, vol_t_len, tempHeight, e_min_b, canvas);
            DrawUtils.drawString(vol_t, xTextSize, startX + e_w-lineSize, yy, 2, 8, canvas);
        } else {
            String macdDes = mBollModel.getShortName();
            int macdLen = DrawUtils.stringWidthWithPaint(macdDes, DrawUtils.paintNum);
            float labelY = m + xHeight / 2 + lineSize;
            DrawUtils.drawString(macdDes, xTextSize, startX+lineSize, labelY, 1, 8, canvas);

            // Same index choice as the other branch: the pressed row when long-pressed, otherwise
            // startIndex.
            float[] bData = (float[]) bollData.get(flagH ? longPressIndex : startIndex);
            float x = startX + macdLen + dpHalf;

            String u_val = "UPPER:" + ValueUtil.formatPrice(Float.valueOf(bData[1]));
            String m_val = "MID:" + ValueUtil.formatPrice(Float.valueOf(bData[0]));
            String d_val = "LOWER:" + ValueUtil.formatPrice(Float.valueOf(bData[2]));

            int u_len = DrawUtils.stringWidthWithPaint(u_val, DrawUtils.paintNum);
            int m_len = DrawUtils.stringWidthWithPaint(m_val, DrawUtils.paintNum);

            DrawUtils.paintNum.setColor(bollColors[0]);
            // Band values are drawn tempHeight/2 below labelY with flag 32, while the name and the
            // maximum use labelY with flag 8.
            DrawUtils.drawString(u_val, xTextSize, x, labelY+tempHeight/2, 1, 32, canvas);
            x += u_len + dpHalf;

            DrawUtils.paintNum.setColor(bollColors[1]);
            DrawUtils.drawString(m_val, xTextSize, x, labelY+tempHeight/2, 1, 32, canvas);
            x += m_len + dpHalf;

            DrawUtils.paintNum.setColor(bollColors[2]);
            DrawUtils.drawString(d_val, xTextSize, x, labelY+tempHeight/2, 1, 32, canvas);

            // Drawn at the same right-edge x as in the portrait branch, in the label text colour,
            // but with no background box.
            String vol_t = ValueUtil.formatPrice(Float.valueOf(mBollModel.maxValue));
            DrawUtils.paintNum.setColor(cl_bw);
            DrawUtils.drawString(vol_t, xTextSize, startX + e_w-lineSize, labelY, 2, 8, canvas);
        }
    }
}
