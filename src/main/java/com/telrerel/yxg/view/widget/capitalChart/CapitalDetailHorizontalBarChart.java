/*
 * Draws a custom Android view with three rows of horizontal bars, each row pairing a red buy bar
 * with a green sell bar under a grey label, and printing each amount divided by 10000 after its
 * bar. setData finds the largest of the six amounts, stores it with the data and asks for a
 * redraw. onDraw always paints the three labels; only when data and a nonzero maximum exist does
 * it recompute the usable bar width from the current view width and scale every bar against that
 * maximum. Labels, bars and texts share the barHeight, barGap and 16dp row spacing, so label
 * baselines must be changed together with bar positions.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telrerel.lib_common.util.android.DensityUtil;
import com.telrerel.yxg.view.widget.capitalChart.data.CapitalFlowData;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 资金明细
 */
public class CapitalDetailHorizontalBarChart extends View {

    private Context context;
    /**
     * Set only in setMaxValue, which onDraw calls on every pass, so it follows the view's current
     * width.
     */
    private float barMaxWidth;//bar的最大长度
    private float barHeight;
    private float barGap;
    private String firstLabel = "主力机构";
    private String secondLabel = "短线游资";
    private String thirdLabel = "散兵游勇";
    private Paint labelPaint;
    private Paint barPaint;
    /**
     * Measured once from firstLabel and reused for every row, so all bars start at the same x
     * whatever the row's label.
     */
    private Rect labelBounds;
    private Rect valueBounds;
    /**
     * Null until setData runs; afterwards the largest of the six amounts, never below zero.
     */
    private BigDecimal maxValue;
    private CapitalFlowData data;

    public CapitalDetailHorizontalBarChart(Context context) {
        super(context);
        this.context=context;
        barHeight = DensityUtil.dp2px(10.0F);
        barGap= DensityUtil.dp2px(2.0F);
        initLabelPaint();
        initBarPaint();
    }

    /**
     * Same setup as the one-argument constructor; this is the form used when the view is inflated
     * from XML.
     */
    public CapitalDetailHorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        barHeight = DensityUtil.dp2px(10.0F);
        barGap= DensityUtil.dp2px(2.0F);
        initLabelPaint();
        initBarPaint();
    }

    public void setData(CapitalFlowData data) {
        this.data = data;
        // Starting from zero means negative amounts never become the maximum; for amounts 50000,
        // -3000, 20000 and three zeros, maxValue ends at 50000.
        maxValue = new BigDecimal(0);

        // Every getter result is dereferenced, so data, its three flows and all six amounts must
        // be non-null.
        if(data.getLittleFlow().getBuyAmount().compareTo(maxValue) > 0) {
            maxValue = data.getLittleFlow().getBuyAmount();
        }

        if(data.getLittleFlow().getSellAmount().compareTo(maxValue) > 0) {
            maxValue = data.getLittleFlow().getSellAmount();
        }

        if(data.getMediumFlow().getBuyAmount().compareTo(maxValue) > 0) {
            maxValue = data.getMediumFlow().getBuyAmount();
        }

        if(data.getMediumFlow().getSellAmount().compareTo(maxValue) > 0) {
            maxValue = data.getMediumFlow().getSellAmount();
        }

        if(data.getMainFlow().getBuyAmount().compareTo(maxValue) > 0) {
            maxValue = data.getMainFlow().getBuyAmount();
        }

        if(data.getMainFlow().getSellAmount().compareTo(maxValue) > 0) {
            maxValue = data.getMainFlow().getSellAmount();
        }

        // If every amount is zero or below, maxValue stays 0 and a redraw clears the old bars. onDraw
        // then skips the bars, which also keeps toWidth from dividing by zero.
        invalidate();
    }

    /**
     * Width left for a bar is the view width minus the label width, the maximum's text width and
     * two 8dp gaps; at density 2 with width 360px, label 48px and value text 40px that is 360 - 48
     * - 40 - 32 = 240px. The text measured is the raw maximum, not the figure divided by 10000
     * that is drawn.
     */
    private void setMaxValue(BigDecimal value) {
        maxValue = value;
        valueBounds = new Rect();
        barPaint.getTextBounds(String.valueOf(value), 0,
                String.valueOf(value).length(), valueBounds);
        barMaxWidth = getWidth() - labelBounds.width() - valueBounds.width() - DensityUtil.dp2px(8.0F) * 2;
    }

    /**
     * Ratio to the maximum is kept to four decimals, half up, then scaled to barMaxWidth; 30000
     * against 120000 gives 0.2500 × 240 = 60px. Needs a nonzero maxValue, which onDraw checks
     * before any call.
     */
    private float toWidth(BigDecimal v) {
        return v.divide(maxValue, 4, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(barMaxWidth)).floatValue();
    }

    private void initBarPaint() {
        barPaint = new Paint();
        barPaint.setColor(Color.parseColor("#FA3D41"));
        barPaint.setTextSize(DensityUtil.sp2px(10.0F));
        barPaint.setAntiAlias(true);
    }

    private void initLabelPaint() {
        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setTextSize(DensityUtil.sp2px(12.0F));
        labelBounds = new Rect();
        // Text bounds are taken before anti-aliasing is set; only the first label is measured.
        labelPaint.getTextBounds(firstLabel, 0, firstLabel.length(), labelBounds);
        labelPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label baseline is the bottom of its row's two bars, raised by half the spare space
        // between the pair's height (two bars plus barGap) and the label height, then by 4px more.
        // Labels come before the data check, so they show even with no data.
        super.onDraw(canvas);
        //第一排主力机构标签
        canvas.drawText(firstLabel, 0, barHeight * 2 + DensityUtil.dp2px(2.0F) -
                (barHeight * 2 + barGap - labelBounds.height()) / 2 - 4, labelPaint);
        //第二排短线游资标签
        canvas.drawText(secondLabel, 0, barHeight * 4 + DensityUtil.dp2px(2.0F) * 2 + DensityUtil.dp2px(16.0F) -
                (barHeight * 2 + barGap - labelBounds.height()) / 2 - 4, labelPaint);
        //第三排散兵游勇标签
        canvas.drawText(thirdLabel, 0, barHeight * 6 + DensityUtil.dp2px(2.0F) * 3 + DensityUtil.dp2px(16.0F) * 2 -
                (barHeight * 2 + barGap - labelBounds.height()) / 2 - 4, labelPaint);

        //数据未设置，不绘制柱条
        if (maxValue == null || maxValue.compareTo(BigDecimal.ZERO) == 0
                || data == null) {
            return;
        }

        //设置最大宽度
        setMaxValue(maxValue);

        // barPaint draws both the bar and its value text, so the colour is set again before every
        // bar.
        barPaint.setColor(Color.parseColor("#FA3D41"));
        //主力机构 买入
        RectF mainBlackBuyRect = new RectF();
        mainBlackBuyRect.left = labelBounds.width() + DensityUtil.dp2px(8.0F);
        mainBlackBuyRect.top = 0;
        mainBlackBuyRect.right = mainBlackBuyRect.left + toWidth(data.getMainFlow().getBuyAmount());
        mainBlackBuyRect.bottom = barHeight;
        canvas.drawRect(mainBlackBuyRect, barPaint);
        // Dividing by 10000 always terminates, so divide without a scale cannot throw; 123456
        // becomes 12.3456 and is shown as 12.35. The text starts 8dp past the bar end with its
        // baseline 4px above the bar bottom.
        canvas.drawText(data.getMainFlow().getBuyAmount().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), mainBlackBuyRect.right + DensityUtil.dp2px(8.0F),
                mainBlackBuyRect.bottom - 4, barPaint);

        barPaint.setColor(Color.parseColor("#30B774"));
        //主力机构 卖出
        RectF mainBlackSellRect = new RectF();
        mainBlackSellRect.left = labelBounds.width() + DensityUtil.dp2px(8.0F);
        // The sell bar sits 2dp under the buy bar, matching the barGap the label baseline math
        // uses.
        mainBlackSellRect.top = mainBlackBuyRect.bottom + DensityUtil.dp2px(2.0F);
        mainBlackSellRect.right = mainBlackSellRect.left + toWidth(data.getMainFlow().getSellAmount());
        mainBlackSellRect.bottom = mainBlackSellRect.top + barHeight;
        canvas.drawRect(mainBlackSellRect, barPaint);
        canvas.drawText(data.getMainFlow().getSellAmount().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), mainBlackSellRect.right + DensityUtil.dp2px(8.0F),
                mainBlackSellRect.bottom - 4, barPaint);


        barPaint.setColor(Color.parseColor("#FA3D41"));
        //短线游资 买入
        RectF shortStationBuyRect = new RectF();
        shortStationBuyRect.left = labelBounds.width() + DensityUtil.dp2px(8.0F);
        // Rows are 16dp apart; the label offsets in the first part of onDraw add the same 16dp per
        // row.
        shortStationBuyRect.top = mainBlackSellRect.bottom + DensityUtil.dp2px(16.0F);
        shortStationBuyRect.right = shortStationBuyRect.left + toWidth(data.getMediumFlow().getBuyAmount());
        shortStationBuyRect.bottom = shortStationBuyRect.top + barHeight;
        canvas.drawRect(shortStationBuyRect, barPaint);
        canvas.drawText(data.getMediumFlow().getBuyAmount().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), shortStationBuyRect.right + DensityUtil.dp2px(8.0F),
                shortStationBuyRect.bottom - 4, barPaint);

        barPaint.setColor(Color.parseColor("#30B774"));
        //短线游资 卖出
        RectF shortStationSellRect = new RectF();
        shortStationSellRect.left = labelBounds.width() + DensityUtil.dp2px(8.0F);
        shortStationSellRect.top = shortStationBuyRect.bottom + DensityUtil.dp2px(2.0F);
        shortStationSellRect.right = shortStationSellRect.left + toWidth(data.getMediumFlow().getSellAmount());
        shortStationSellRect.bottom = shortStationSellRect.top + barHeight;
        canvas.drawRect(shortStationSellRect, barPaint);
        canvas.drawText(data.getMediumFlow().getSellAmount().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), shortStationSellRect.right + DensityUtil.dp2px(8.0F),
                shortStationSellRect.bottom - 4, barPaint);

        barPaint.setColor(Color.parseColor("#FA3D41"));
        //散兵游勇 买入
        RectF weakStationBuyRect = new RectF();
        weakStationBuyRect.left = labelBounds.width() + DensityUtil.dp2px(8.0F);
        weakStationBuyRect.top = shortStationSellRect.bottom + DensityUtil.dp2px(16.0F);
        // The third row, under the third label, draws the little-flow amounts.
        weakStationBuyRect.right = weakStationBuyRect.left + toWidth(data.getLittleFlow().getBuyAmount());
        weakStationBuyRect.bottom = weakStationBuyRect.top + barHeight;
        canvas.drawRect(weakStationBuyRect, barPaint);
        canvas.drawText(data.getLittleFlow().getBuyAmount().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), weakStationBuyRect.right + DensityUtil.dp2px(8.0F),
                weakStationBuyRect.bottom - 4, barPaint);

        barPaint.setColor(Color.parseColor("#30B774"));
        //散兵游勇 卖出
        RectF weakStationSellRect = new RectF();
        weakStationSellRect.left = labelBounds.width() + DensityUtil.dp2px(8.0F);
        weakStationSellRect.top = weakStationBuyRect.bottom + DensityUtil.dp2px(2.0F);
        weakStationSellRect.right = weakStationSellRect.left + toWidth(data.getLittleFlow().getSellAmount());
        weakStationSellRect.bottom = weakStationSellRect.top + barHeight;
        canvas.drawRect(weakStationSellRect, barPaint);
        // The last text can reach the view's right edge only if barMaxWidth leaves room for it;
        // nothing clips it.
        canvas.drawText(data.getLittleFlow().getSellAmount().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), weakStationSellRect.right + DensityUtil.dp2px(8.0F),
                weakStationSellRect.bottom - 4, barPaint);
    }
}
