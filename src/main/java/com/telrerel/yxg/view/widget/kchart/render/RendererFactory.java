/*
 * Maps an indicator type string to a new renderer bound to the given view and indicator, with one
 * case for each known name and a fallback for all other names. The names match the strings the
 * indicators pass to their base class, such as "VOL", "W&R" and "i_dxcp_c", so an indicator and
 * its renderer are chosen by the same key.
 */
package com.telrerel.yxg.view.widget.kchart.render;

import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.BollRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.CandlestickRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.IconMarkerRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.KdjRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.MacdRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.MaLineRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.OverlayPainter;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.RsiRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.UpDownBarRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.UpDownBarRenderer2;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.VirtualFlagRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.VolumeIndicatorRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.VolumeRenderer;
import com.telrerel.yxg.view.widget.kchart.indicator.renderer.WrIndicatorRenderer;

/**
 * <p>
 * 渲染器工厂。将指标类型字符串映射到对应的 {@link Renderer2} 实例化。
 * </p>
 *
 */
public final class RendererFactory {

    /**
     * <p>
     * 根据给定的类型、数据模型和视图创建对应的渲染器实例。
     * </p>
     *
     * @param type 渲染器类型标识符，不能为 null
     * @param data 数据模型实例
     * @param canvasView {@link KChartCanvasView} 实例
     * @return 渲染器实例，永不为 null
     * @throws NullPointerException 当 type 为 null 时抛出
     */
    public static Renderer2 create(String type, Indicator2 data, KChartCanvasView canvasView)
            throws NullPointerException {
        Renderer2 renderer;
        // The string switch calls type.hashCode(), so a null type throws NullPointerException
        // before any case is tried; matching is exact and case-sensitive, so "vol" falls through
        // to the default.
        switch (type) {
            // "VOL" is the name VolumeIndicator passes to its base class.
            case "VOL":
                renderer = new VolumeIndicatorRenderer(canvasView, data);
                break;
            case "AC":
                renderer = new VolumeRenderer(canvasView, data);
                break;
            case "KLINE_MA":
                renderer = new MaLineRenderer(canvasView, data);
                break;
            case "MACD":
                renderer = new MacdRenderer(canvasView, data);
                break;
            case "BOLL":
                renderer = new BollRenderer(canvasView, data);
                break;
            case "KDJ":
                renderer = new KdjRenderer(canvasView, data);
                break;
            case "RSI":
                renderer = new RsiRenderer(canvasView, data);
                break;
            // "W&R" is the name WilliamsRIndicator passes to its base class, so that indicator is
            // drawn by WrIndicatorRenderer.
            case "W&R":
                renderer = new WrIndicatorRenderer(canvasView, data);
                break;
            case "KLINE":
                renderer = new CandlestickRenderer(canvasView, data);
                break;
            case "i_ldjc":
                renderer = new IconMarkerRenderer(canvasView, data);
                break;
            case "i_zxcp_c":
                renderer = new UpDownBarRenderer(canvasView, data);
                break;
            // "i_dxcp_c" is the key ColorMaIndicator uses, while "i_zxcp_c" just above selects a
            // different renderer class.
            case "i_dxcp_c":
                renderer = new UpDownBarRenderer2(canvasView, data);
                break;
            case "i_gzld":
                renderer = new VirtualFlagRenderer(canvasView, data);
                break;
            default:
                // 未知类型时回退到 OverlayPainter
                renderer = new OverlayPainter(canvasView, data);
                break;
        }

        // Every branch, the default included, assigns a newly built instance, so the result is
        // never null and no renderer is shared between calls.
        return renderer;
    }


}
