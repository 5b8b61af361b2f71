/*
 * Draws three signed capital-flow amounts as bars around a zero axis in the middle of a grid, with
 * a row of category labels below. setData finds the largest absolute amount of the three flows,
 * pads it by 1.1 and requests a redraw. onDraw recomputes chartHeight from the current view
 * height, then draws the grid, the labels, the scale and finally the bars and their amounts.
 * barHeight needs both maxValue from setData and chartHeight from onDraw, so it only gives usable
 * sizes inside onDraw after chartHeight is set. Until data arrives, onDraw draws placeholder scale
 * text and no bars.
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

import com.telrerel.lib_common.util.android.DisplayUtil;
import com.telrerel.yxg.view.widget.capitalChart.data.CapitalFlowData;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 资金详情负数条形图
 */
public class CapitalDetailNegativeBarChart extends View {

    /**
     * Last value passed to setData; while it is null, onDraw draws only the placeholder scale.
     */
    private CapitalFlowData data;
    private Paint          barPaint;
    /**
     * Scale ceiling: the largest absolute amount among the three flows times 1.1, so the tallest
     * bar stops short of the grid edge. It is null before setData and stays at the initial zero
     * when every amount is zero.
     */
    private BigDecimal     maxValue;

    private Paint      gridPaint;
    private Paint      textPaint;
    /**
     * Height of the grid area in pixels, recomputed at the start of every onDraw and read by
     * barHeight; it is 0 until the first draw.
     */
    private float      chartHeight;
    /**
     * Measured once during construction; only its height is used, as a vertical offset for the
     * scale numbers.
     */
    private Rect       valueTextBounds;
    private Rect       titleTextBounds;
    private Context    context;
    /**
     * All three labels are centered using the measured width of mainForceLabel alone.
     */
    private String     mainForceLabel = "主力机构";
    private String     shortTermLabel = "短线游资";
    private String     retailLabel    = "散兵游勇";

    public CapitalDetailNegativeBarChart(Context context) {
        super(context);

        this.context = context;

        barPaint = new Paint();
        //画笔加抗锯齿
        barPaint.setAntiAlias(true);
        // Both constructors must run initTextPaint so that titleTextBounds is filled before onDraw
        // reads its height and width.
        initTextPaint();
        initGridPaint();
    }

    public CapitalDetailNegativeBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        barPaint = new Paint();
        //画笔加抗锯齿
        barPaint.setAntiAlias(true);
        initTextPaint();
        initGridPaint();
    }

    /**
     * 设置资金流向数据
     *
     * @param data
     */
    public void setData(CapitalFlowData data) {
        this.data = data;
        //从直方图数据中获取最大值
        maxValue = new BigDecimal(0);
        if (data.getLittleFlow().getAmount().abs().compareTo(maxValue) > 0) {
            maxValue = data.getLittleFlow().getAmount().abs();
        }
        if (data.getMediumFlow().getAmount().abs().compareTo(maxValue) > 0) {
            maxValue = data.getMediumFlow().getAmount().abs();
        }
        if (data.getMainFlow().getAmount().abs().compareTo(maxValue) > 0) {
            maxValue = data.getMainFlow().getAmount().abs();
        }
        // When all amounts are zero, this redraws and returns before scaling, leaving
        // maxValue at zero so barHeight yields 0.
        if (maxValue.compareTo(BigDecimal.ZERO) == 0) {
            invalidate();
            return;
        }
        // The float 1.1 becomes the exact binary value just above 1.1, so a largest amount of 500
        // gives a maxValue of about 550.00001.
        maxValue = maxValue.multiply(new BigDecimal(1.1f));

        invalidate();
    }

    /**
     * Maps an amount's magnitude onto half the chart height, because bars grow up or down from the
     * middle axis. With maxValue about 550 and chartHeight 400, an amount of 500 gives 500/550
     * rounded to 0.9091, times 200, about 181.8 px. The equals check matches the scale-0 zero that
     * setData leaves when all amounts are zero.
     */
    private float barHeight(BigDecimal value) {
        return maxValue.equals(BigDecimal.ZERO) ? 0 :
                value.abs()
                        .divide(maxValue, 4, RoundingMode.HALF_UP)
                        .multiply(new BigDecimal(chartHeight / 2.0f))
                        .floatValue();
    }

    /**
     * 初始化网格画笔
     */
    private void initGridPaint() {
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#E8E8E8"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtil.dpToPx(0.5f));
        gridPaint.setAntiAlias(true);
    }

    /**
     * 初始化文字画笔
     */
    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(DisplayUtil.spToPx(10f));
        textPaint.setAntiAlias(true);

        //创建文字测量类
        valueTextBounds = new Rect();
        titleTextBounds = new Rect();

        textPaint.setTextSize(DisplayUtil.spToPx(10f));
        // Title bounds come from mainForceLabel only and are reused to place all three labels and
        // to size the label row.
        textPaint.getTextBounds(mainForceLabel, 0, mainForceLabel.length(), titleTextBounds);

        textPaint.getTextBounds(String.valueOf(maxValue), 0, String
                .valueOf(maxValue).length(), valueTextBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //需要把chart和text的区域分开
        //标题文字高度加上下各3dp的间距是绘制text需要的高度
        chartHeight = getHeight() - titleTextBounds.height() - DisplayUtil.dpToPx(3f) * 2;
        //绘制网格
        canvas.drawRect(1, 1, getWidth(), chartHeight, gridPaint);

        // Quarter lines divide the grid; the middle one at chartHeight/2 is the zero axis the bars
        // start from.
        canvas.drawLine(1, chartHeight / 4f, getWidth(), chartHeight / 4f, gridPaint);
        canvas.drawLine(1, chartHeight / 2f, getWidth(), chartHeight / 2f, gridPaint);
        canvas.drawLine(1, (chartHeight / 4f) * 3,
                getWidth(), (chartHeight / 4f) * 3, gridPaint);

        //绘制文字
        textPaint.setTextSize(DisplayUtil.spToPx(10f));
        // Integer division splits the width into sixths. For example, a width of 600 gives 100:
        // the main bar spans 100–200, the short-term bar 250–350 and the retail bar 400–500, and
        // each label is centered in its bar's slot.
        float centerXofTerritory = getWidth() / 6;
        // The baseline sits one title height plus 3dp below the grid, which places the text inside
        // the label row.
        canvas.drawText(mainForceLabel,
                centerXofTerritory +
                        (centerXofTerritory - titleTextBounds.width()) / 2.0f,
                chartHeight + titleTextBounds.height() + DisplayUtil.dpToPx(3f), textPaint);
        canvas.drawText(shortTermLabel,
                centerXofTerritory * 2.5f +
                        (centerXofTerritory - titleTextBounds.width()) / 2.0f,
                chartHeight + titleTextBounds.height() + DisplayUtil.dpToPx(3f), textPaint);
        canvas.drawText(retailLabel,
                centerXofTerritory * 4 +
                        (centerXofTerritory - titleTextBounds.width()) / 2.0f,
                chartHeight + titleTextBounds.height() + DisplayUtil.dpToPx(3f), textPaint);

        // Before setData, the scale shows "--" at the top and bottom with 0 in the middle, and no
        // bars are drawn.
        if (maxValue == null || data == null) {
            canvas.drawText("--", 10, valueTextBounds.height(), textPaint);
            canvas.drawText("0", 10, chartHeight / 2.0f + valueTextBounds
                    .height(), textPaint);
            canvas.drawText("--", 10, chartHeight, textPaint);
            return;
        }
        //绘制刻度数字
        canvas.drawText(maxValue.divide(new BigDecimal(10000)).setScale(2, 4).toString(), 10, valueTextBounds.height() + 10, textPaint);
        canvas.drawText("0", 10, chartHeight / 2.0f + valueTextBounds
                .height() + 10, textPaint);
        canvas.drawText("-" + maxValue.divide(new BigDecimal(10000)).setScale(2, 4).toString(), 10, chartHeight - 10,
                textPaint);

        RectF mainForce = new RectF();
        mainForce.left = centerXofTerritory;
        // Positive amounts extend up from the axis. Zero or negative amounts extend down, and a
        // zero amount gives a zero-height rectangle.
        mainForce.top = (data.getMainFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? chartHeight / 2.0f - barHeight(data.getMainFlow().getAmount()) : chartHeight / 2.0f);
        mainForce.right = centerXofTerritory * 2;
        mainForce.bottom = (data.getMainFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? chartHeight / 2.0f : chartHeight / 2.0f + barHeight(data.getMainFlow().getAmount()));

        // One color is used for amounts above zero and another for zero or below.
        barPaint.setColor(data.getMainFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? Color.parseColor("#FA3D41") : Color.parseColor("#30B774"));
        canvas.drawRect(mainForce, barPaint);

        RectF shortTermCapital = new RectF();
        // Each following bar starts half a slot to the right of the previous bar's right edge.
        shortTermCapital.left = mainForce.right + centerXofTerritory / 2.0f;
        shortTermCapital.top = (data.getMediumFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? chartHeight / 2.0f - barHeight(data.getMediumFlow().getAmount()) : chartHeight / 2.0f);
        shortTermCapital.right = shortTermCapital.left + centerXofTerritory;
        shortTermCapital.bottom = (data.getMediumFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? chartHeight / 2.0f : chartHeight / 2.0f + barHeight(data.getMediumFlow().getAmount()));

        barPaint.setColor(data.getMediumFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? Color.parseColor("#FA3D41") : Color.parseColor("#30B774"));
        canvas.drawRect(shortTermCapital, barPaint);

        RectF retail = new RectF();
        retail.left = shortTermCapital.right + centerXofTerritory / 2.0f;
        retail.top = (data.getLittleFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? chartHeight / 2.0f - barHeight(data.getLittleFlow().getAmount()) : chartHeight / 2.0f);
        retail.right = retail.left + centerXofTerritory;
        retail.bottom = (data.getLittleFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? chartHeight / 2.0f : chartHeight / 2.0f + barHeight(data.getLittleFlow().getAmount()));

        barPaint.setColor(data.getLittleFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? Color.parseColor("#FA3D41") : Color.parseColor("#30B774"));
        canvas.drawRect(retail, barPaint);

        // Amount text is larger than the labels and uses the same units of 10,000 and the same
        // rounding as the scale.
        textPaint.setTextSize(DisplayUtil.spToPx(12f));
        Rect rect = new Rect();
        String mainForceText = data.getMainFlow().getAmount().divide(new BigDecimal(10000)).setScale(2, 4).toString();
        textPaint.getTextBounds(mainForceText,
                0, mainForceText.length(), rect);
        // The text's y is taken from half the full view height, not from chartHeight. It sits on
        // the opposite side of the axis from the bar: below it for positive amounts, above it
        // otherwise.
        canvas.drawText(mainForceText,
                mainForce.left + (centerXofTerritory - rect.width()) / 2.0f,
                data.getMainFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? getHeight() / 2 + rect.height() / 2 : getHeight() / 2 - DisplayUtil.dpToPx(3f) - rect.height(),
                textPaint);

        //短线游资数字
        rect.setEmpty();
        String shortTermText = data.getMediumFlow().getAmount().divide(new BigDecimal(10000)).setScale(2, 4).toString();
        textPaint.getTextBounds(shortTermText,
                0, shortTermText.length(), rect);
        canvas.drawText(shortTermText,
                shortTermCapital.left + (centerXofTerritory - rect.width()) / 2.0f,
                data.getMediumFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? getHeight() / 2 + rect.height() / 2 : getHeight() / 2 - DisplayUtil.dpToPx(3f) - rect.height(),
                textPaint);

        //散兵游勇
        rect.setEmpty();
        String retailText = data.getLittleFlow().getAmount().divide(new BigDecimal(10000)).setScale(2, 4).toString();
        textPaint.getTextBounds(retailText,
                0, retailText.length(), rect);
        canvas.drawText(retailText,
                retail.left + (centerXofTerritory - rect.width()) / 2.0f,
                data.getLittleFlow().getAmount().compareTo(new BigDecimal(0)) > 0 ? getHeight() / 2 + rect.height() / 2 : getHeight() / 2 - DisplayUtil.dpToPx(3f) - rect.height(),
                textPaint);
    }
}
