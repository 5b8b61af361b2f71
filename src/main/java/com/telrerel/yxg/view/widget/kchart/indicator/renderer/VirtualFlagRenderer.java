/*
 * Paints a flag marker for each bean in the visible range: a circle and, unless its rect is
 * hidden, a stem and a filled box holding the short report title. When the indicator is a
 * CapitalTraceIndicator, it gets the canvas view and the state before the beans are fetched. Its
 * clamped item width sets the box text size. Every position comes ready-made in the bean, so this
 * code only paints them.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.CapitalTraceIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

import java.util.List;

/**
 * <pre>
 *     desc   : 多标签类型的渲染类，仅标记旗帜样式，不画ma均线等其他线
 * </pre>
 */
public final class VirtualFlagRenderer extends BaseRenderer {

    public VirtualFlagRenderer(KChartCanvasView chartView, Indicator2 indicator) {
        super(chartView, indicator);
    }

    private List<VirtualFlagBean> flagBeans;

    @Override
    public void draw(KChartState state, Canvas canvas) {
        int lineCount = state.visibleCount;
        int startIndex = state.startIndex;

        //把画布和当前状态交给 CapitalTraceIndicator
        if (data instanceof CapitalTraceIndicator){
            ((CapitalTraceIndicator) data).canvasView = canvasView;
            ((CapitalTraceIndicator) data).viewport = state;
        }
        //从调用指标取当前数据
        flagBeans = data.getKlines(startIndex, startIndex + lineCount);
        //取当前蜡烛的宽度
        float itemWidth = ((CapitalTraceIndicator) data).getClampedItemWidth();
        LogUtils.log("当前K线的宽度  itemWidth : " + itemWidth);
        //线宽
        float lineSize = canvasView.getLineSizeX();

        // These stroke widths are set on the shared paints before the empty check, so they change
        // even when nothing is drawn.
        DrawUtils.paintPath.setStrokeWidth(lineSize);
        DrawUtils.paintRect.setStrokeWidth(lineSize);
        DrawUtils.paintCircle.setStrokeWidth(lineSize);

        //未被选中状态-背景色  选中状态-背景色  字体颜色
        int bgRed = ColorPalette.flagBackgroundColor;
        int bgWhite = ColorPalette.flagSelectedBackgroundColor;
        int flagTxtColor = ColorPalette.flagTextColor;


        if (flagBeans == null || flagBeans.size() == 0) {
            return;
        }
        //框内字体大小
        float txtSize = itemWidth * 1.4944F;
        //设置画笔参数
        DrawUtils.paintNum.setTextSize(txtSize);
        // Text size scales with bar width: an item width of 10 gives 14.944. It is set before the
        // text is measured, so the bounds below match the drawn text.
        DrawUtils.paintNum.setColor(flagTxtColor);


        for (VirtualFlagBean flagBean :  flagBeans) {
            //框内信息
            VirtualFlagBean.RectBean rectBean = flagBean.getRectBean();
            // The circle, stem and box all use the selected background while the title is showing.
            int bgColor = flagBean.isShowingTitle() ? bgWhite : bgRed;
            //画圆圈
            DrawUtils.drawCircle(flagBean.getCircleBean().getX(), flagBean.getCircleBean().getY(),
                    flagBean.getCircleBean().getRadius() , bgColor,
                    canvas);
            LogUtils.log("画报告的圆圈的 X ： "+flagBean.getCircleBean().getX()+          "画报告的圆圈的 Y ： "+flagBean.getCircleBean().getY() + "  日期 : "+ flagBean.getDate());
            //框、线未隐藏时绘制
            if (!rectBean.isHideRect()) {

                //画线
                Path path = new Path();
                // Both stems run at x_start. When flagDirection is false, the stem runs up from
                // y_start minus the circle height to y_start minus the bean height. Otherwise it
                // runs down from y_start by the bean height.
                if (!flagBean.isFlagDirection()) {//底部的线
                    path.moveTo(flagBean.getX_start(), flagBean.getY_start() - flagBean.getCircleBean().getHeight());
                    path.lineTo(flagBean.getX_start(), flagBean.getY_start() -  flagBean.getHeight());
                } else {              //顶部的线
                    path.moveTo(flagBean.getX_start(), flagBean.getY_start());
                    path.lineTo(flagBean.getX_start(), flagBean.getY_start() + flagBean.getHeight());
                }
                DrawUtils.drawPath(path, bgColor, canvas);

                path.reset();

                //下面是关于框内容的处理  矩形框宽度 - 点击特效距离
                float noRedPointRectWidth = rectBean.getWidth() - rectBean.getMarginHorizontal();
                //矩形框内文字
                String shortTitle = flagBean.getTitleBean().getReport_short_title();
                Rect bounds = new Rect();
                // The measured width and height centre the title inside the box.
                DrawUtils.paintNum.getTextBounds(shortTitle, 0, shortTitle.length(), bounds);
                float txt_W_H = bounds.right - bounds.left;     //获取矩形框内文字的宽度
                float txt_H_H = bounds.bottom - bounds.top;     //获取矩形框内文字的高度

                // The box is width minus marginHorizontal wide. It starts at left when orientation
                // is false and is shifted right by the margin otherwise. With left 100, width 60,
                // margin 10 and text width 20, the text x is 115, or 125 in the shifted case.
                if (!flagBean.isOrientation()) {//上方
                    DrawUtils.drawFillRect(rectBean.getLeft(), rectBean.getTop(), rectBean.getWidth() - rectBean.getMarginHorizontal(), rectBean.getHeight(), bgColor, canvas);
                    DrawUtils.drawString(shortTitle, txtSize, rectBean.getLeft() + noRedPointRectWidth / 2F - txt_W_H / 2F, rectBean.getTop() + rectBean.getHeight() / 2F - txt_H_H / 2F, 8, 1, canvas);
                } else {//方框下方
                    DrawUtils.drawFillRect(rectBean.getLeft() + rectBean.getMarginHorizontal(), rectBean.getTop(), rectBean.getWidth() - rectBean.getMarginHorizontal(), rectBean.getHeight(), bgColor, canvas);
                    DrawUtils.drawString(shortTitle, txtSize, rectBean.getLeft() + rectBean.getMarginHorizontal() + noRedPointRectWidth / 2F - txt_W_H / 2F, rectBean.getTop() + rectBean.getHeight() / 2F - txt_H_H / 2F, 8, 1, canvas);
                }
            }
        }
    }

    /**
     * Flags have no label row.
     */
    @Override
    public void drawLabels(KChartState state, Canvas canvas) {

    }
}
