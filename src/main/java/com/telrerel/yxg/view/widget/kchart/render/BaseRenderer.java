package com.telrerel.yxg.view.widget.kchart.render;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;

/**
 * <p>
 * 渲染器抽象基类，持有视图与数据的引用，并提供各子类共用的辅助方法。
 * </p>
 *
 */
public abstract class BaseRenderer<T> implements Renderer2 {

    /**
     * 数据模型的引用。
     *
     */
    protected final Indicator2 data;

    /**
     * 视图的引用，用于访问资源和内边距。
     *
     */
    protected final KChartCanvasView canvasView;

    /**
     * <p>
     * 创建 BaseRenderer 实例。
     * </p>
     *
     * @param canvasView {@link KChartCanvasView} 的引用
     * @param data {@link Indicator2} 的引用
     */
    public BaseRenderer(KChartCanvasView canvasView, Indicator2 data) {
        // Neither reference is checked for null, so a null view fails on first use by a helper.
        this.canvasView = canvasView;
        this.data = data;
    }

    /**
     * <p>
     * 获取视图的资源实例。
     * </p>
     *
     * @return Resources 资源实例
     */
    protected final Resources getResources() {
        return canvasView.getResources();
    }

    /**
     * 返回视图的上内边距。
     */
    protected final float getPaddingTop(){
        return canvasView.getPaddingTop();
    }

    protected final float getPaddingLeft(){
        return canvasView.getPaddingLeft();
    }

    // 按涨跌选取蜡烛颜色；平盘时与前一根的收盘价比较
    protected static int pickCandleColor(KlineBean current, KlineBean previous, int slotIndex){
        // An up bar (close above open) uses riseColor, and a down bar uses fallColor.
        if(current.closeFloat>current.openFloat){
            return ColorPalette.riseColor;
        }
        else if(current.closeFloat<current.openFloat){
            return ColorPalette.fallColor;
        }
        // A flat bar with no predecessor, meaning slotIndex 0 or a null previous, uses flatColor.
        if(slotIndex==0 || previous==null){
            return ColorPalette.flatColor;
        }
        // Otherwise a flat bar takes fallColor only when it closed below the previous close. An
        // equal or higher close takes riseColor.
        if(current.closeFloat<previous.closeFloat){
            return ColorPalette.fallColor;
        }
        return ColorPalette.riseColor;
    }

    /**
     * <p>
     * 根据指定名称获取对应的图标位图。
     * </p>
     *
     * <p> 此方法的详细逻辑如下： </p>
     * <ol>
     *   <li>接收一个图标名称作为输入参数</li>
     *   <li>使用switch语句根据不同的图标名称执行相应的处理逻辑</li>
     *   <li>对于每个已定义的图标名称，返回相应的位图实例</li>
     *   <li>如果输入的图标名称不在定义列表中，方法将返回默认值null</li>
     * </ol>
     *
     * @param iconName 图标名称，表示要获取的图标资源
     * @return Bitmap 图标位图，如果指定的图标名称不存在则返回null
     */
    public final Bitmap getIconBitmap(String iconName) {
        Bitmap icon = null;
        // A null iconName throws NullPointerException in the String switch. Matching is
        // case-sensitive, and an unknown name returns null, so the caller must check the result
        // before drawing.
        switch (iconName) {
            case "rotate_90_start":
                icon = canvasView.getLdjcRotate90StartBitmap();
                break;
            case "rotate_91_start":
                icon = canvasView.getLdjcRotate91StartBitmap();
                break;
            case "rotate_92_start":
                icon = canvasView.getLdjcRotate92StartBitmap();
                break;
            case "sell":
                icon = canvasView.getLdjcSellBitmap();
                break;
            case "buy":
                icon = canvasView.getLdjcBuyBitmap();
                break;
            case "DL":
                icon = canvasView.getMoonBitmap();
                break;
            case "PP":
                icon = canvasView.getSunBitmap();
                break;
            case "TL":
                icon = canvasView.getLightingBitmap();
                break;
            case "AL":
                icon = canvasView.getRedArrowBitmap();
                break;
            case "eye":
                icon = canvasView.getEyeBitmap();
                break;
            case "mine":
                icon = canvasView.getMineBitmap();
                break;
            case "money":
                icon = canvasView.getMoneyBitmap();
                break;
        }
        return icon;
    }
}
