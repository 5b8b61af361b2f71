package com.telrerel.yxg.view.widget.kchart.render;

import android.graphics.Canvas;

import com.telrerel.yxg.view.widget.kchart.KChartState;

/**
 * <p>
 * 渲染器接口。
 * </p>

 *
 */
public interface Renderer2 {

    /**
     * <p>
     * 在指定的 canvas 上渲染数据。
     * </p>
     *
     * @param cfg {@link KChartState} 当前视口状态
     * @param canvas 用于绘图的 Canvas 实例
     */
    void draw(KChartState cfg, Canvas canvas);

    /**
     * <p>
     * 在指定的 canvas 上绘制标签等附加内容。
     * </p>
     *
     * @param cfg {@link KChartState} 当前视口状态
     * @param canvas 用于绘图的 Canvas 实例
     */
    void drawLabels(KChartState cfg, Canvas canvas);
}
