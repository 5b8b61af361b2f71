/*
 * Draws bitmap icons, with coloured triangles as a fallback, beside the bars whose times appear in
 * the icon indicator's data. draw loads the klines, clamps a start/end window, collects those
 * bars' time keys and caches slot geometry in fields. It then asks the indicator to filter single
 * icons and multi-icon groups by those keys. Each icon is matched back to a bar by binary search
 * on time and placed with indexToX and the bar's prices according to its offset string, as a
 * square one slot wide. drawLabels draws nothing.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.IconsIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标标记渲染
 * 根据图标指标数据在K线对应位置绘制图标
 */
public final class IconMarkerRenderer extends BaseRenderer {

    protected List<KlineBean> klineList;
    private float itemWidth;
    private float chartLeft;
    private float lineWidth;
    private float paintWidth;
    private float lineSize;

    /**
     * Cast from data when fields are initialised, which happens after the superclass constructor
     * returns; a renderer built with any other indicator type fails here with ClassCastException.
     */
    private IconsIndicator iconDataProvider = (IconsIndicator) data;

    public IconMarkerRenderer(KChartCanvasView canvas, Indicator2 data) {
        super(canvas, data);
    }

    @Override
    public final void draw(KChartState state, Canvas canvas) {
        int visibleCount = state.visibleCount;
        int startIndex = state.startIndex;
        List<String> keys = new ArrayList<>();
        int endIndex = startIndex + visibleCount;
        klineList = iconDataProvider.getKlines(startIndex, endIndex);
        if (klineList == null) return;
        // When the returned list is no longer than endIndex, the window is moved back to end at
        // the last entry. For example, size 50, startIndex 45 and visibleCount 10 give endIndex
        // 55, then startIndex 39 and endIndex 49, so eleven keys are taken.
        if (klineList.size() <= endIndex) {
            startIndex = klineList.size() - visibleCount - 1;
        }

        if (startIndex < 0) startIndex = 0;
        if (endIndex >= klineList.size()) endIndex = klineList.size() - 1;
        int temp = endIndex;
        if (temp < 0) temp = 0;

        // Keys are gathered from the highest index down to startIndex.
        for (int i = temp; i >= startIndex; --i) {
            keys.add(klineList.get(i).time);
        }

        // Geometry is kept in fields because drawIconList, drawMultiIcons and indexToX read it
        // after this point.
        itemWidth = canvasView.getItemWidth();
        lineSize = canvasView.getLineSizeX();
        lineWidth = itemWidth / 12;
        if (lineWidth < lineSize) {
            lineWidth = lineSize;
        }
        chartLeft = canvasView.getPaddingLeft() + canvasView.getLeftWidth();
        paintWidth = canvasView.getPaintWidth();

        List<IconBean> iconBeanList = iconDataProvider.filterIcons(keys);
        List<MultiIconsBean> multiIconsBeanList = iconDataProvider.filterMultiIcons(keys);
        drawIconList(iconBeanList, canvas);
        drawMultiIcons(multiIconsBeanList, canvas);
    }

    /** 绘制多图标 */
    private void drawMultiIcons(List<MultiIconsBean> icons, Canvas canvas) {
        canvasView.getXTextSize();
        for (MultiIconsBean bean : icons) {
            // Groups whose time is not found in klineList, or whose index falls outside it, are
            // skipped.
            int iconIndex = SearchUtils.binarySearchIndex(bean.getTime(), klineList);
            if (iconIndex < 0 || iconIndex >= klineList.size()) continue;
            KlineBean klineBean = klineList.get(iconIndex);
            float[] yArray = new float[]{
                    canvasView.priceToY(klineBean.openFloat),
                    canvasView.priceToY(klineBean.highFloat),
                    canvasView.priceToY(klineBean.lowFloat),
                    canvasView.priceToY(klineBean.closeFloat)};
            if (bean.getIcons() == null) continue;
            for (int i = 0; i < bean.getIcons().size(); i++) {
                bean.getIcons().get(i);
                float width = itemWidth;
                float height = itemWidth;
                float x = indexToX(iconIndex);
                float y = canvasView.priceToY((float) bean.getValue());
                // Each offset stacks the group's icons one slot high with a charts_padding gap.
                // "high" and "top" build upward so the last icon sits nearest the anchor: height
                // 20, padding 4 and three icons over a high put their tops at high-68, high-44 and
                // high-20. "low" and "bottom" build downward from one icon height plus 2dp below
                // the anchor, "left" and "right" stack downward from an icon centred on the value,
                // and any other offset draws every icon at the same point.
                if ("high".equals(bean.getOffset())) {
                    x -= width / 2;
                    y = yArray[1] - height - (height + getResources().getDimension(R.dimen.charts_padding)) * (bean.getIcons().size() - i - 1);
                } else if ("low".equals(bean.getOffset())) {
                    x -= width / 2;
                    y = yArray[2] + height + BUtils.dp2px(2) + height * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("left".equals(bean.getOffset())) {
                    x -= width / 2;
                    y = y - height / 2 + height * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("top".equals(bean.getOffset())) {
                    x -= width / 2;
                    y = y - height - (height + getResources().getDimension(R.dimen.charts_padding)) * (bean.getIcons().size() - i - 1);
                } else if ("right".equals(bean.getOffset())) {
                    x += width / 2;
                    y = y - height / 2 + height * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("bottom".equals(bean.getOffset())) {
                    x -= width / 2;
                    y = y + height + BUtils.dp2px(2) + height * i + i * getResources().getDimension(R.dimen.charts_padding);
                }
                Bitmap layerIcon = getIconBitmap(bean.getIcons().get(i));
                if (layerIcon != null) {
                    DrawUtils.drawBitmap(layerIcon, x, y, width, height, canvas);
                }
            }
        }
    }

    /**
     * Slot centre for an index, counted leftwards from the plot's right edge: with chartLeft 10,
     * paintWidth 300 and itemWidth 10, index 0 maps to 305 and index 2 to 285.
     */
    private float indexToX(int index) {
        return (chartLeft + paintWidth) - index * itemWidth - itemWidth / 2;
    }

    /** 绘制图标 */
    private void drawIconList(List<IconBean> icons, Canvas canvas) {
        if (StringUtils2.isEmpty(icons)) return;
        float width = itemWidth;
        float height = itemWidth;
        for (IconBean bean : icons) {
            // Null beans and beans without an icon name are skipped before any lookup.
            if (bean == null || TextUtils.isEmpty(bean.getIcon())) continue;
            int iconIndex = SearchUtils.binarySearchIndex(bean.getTime(), klineList);
            if (iconIndex < 0 || iconIndex >= klineList.size()) continue;
            KlineBean klineBean = klineList.get(iconIndex);
            float[] yArray = new float[]{
                    this.canvasView.priceToY(klineBean.openFloat),
                    this.canvasView.priceToY(klineBean.highFloat),
                    this.canvasView.priceToY(klineBean.lowFloat),
                    this.canvasView.priceToY(klineBean.closeFloat)};
            float x = indexToX(iconIndex);
            float y = this.canvasView.priceToY((float) bean.getValue());
            // x and y become the square's top-left corner. "high" puts its bottom edge on the high
            // and "low" its top edge on the low; "top" puts its bottom on the value and "bottom"
            // its top on the value. "left" centres it on the value, and "right" moves it half a
            // slot right while keeping it vertically centred; any other offset leaves the corner
            // at the slot centre and the value.
            if ("high".equals(bean.getOffset())) {
                x -= width / 2;
                y = yArray[1];
                y -= height;
            } else if ("low".equals(bean.getOffset())) {
                x -= width / 2;
                y = yArray[2];
            } else if ("left".equals(bean.getOffset())) {
                x -= width / 2;
                y -= height / 2;
            } else if ("top".equals(bean.getOffset())) {
                x -= width / 2;
                y -= height;
            } else if ("right".equals(bean.getOffset())) {
                x += width / 2;
                y -= height / 2;
            } else if ("bottom".equals(bean.getOffset())) {
                x -= width / 2;
            }
            // Without a bitmap, a colour on the bean draws a triangle instead, and names other
            // than triangle and triangle_1 draw nothing; Color.parseColor throws
            // IllegalArgumentException for an unrecognised colour string.
            Bitmap layerIcon = getIconBitmap(bean.getIcon());
            if (layerIcon != null) {
                DrawUtils.drawBitmap(layerIcon, x, y, width, height, canvas);
            } else if (!TextUtils.isEmpty(bean.getColor())) {
                int color = Color.parseColor(bean.getColor());
                if ("triangle".equals(bean.getIcon())) {
                    DrawUtils.drawTriangle(x, y, height, true, false, color, canvas);
                } else if ("triangle_1".equals(bean.getIcon())) {
                    DrawUtils.drawTriangle(x, y, height, true, true, color, canvas);
                }
            }
        }
    }

    /**
     * Icons have no label layer, so this pass is empty.
     */
    @Override
    public final void drawLabels(KChartState state, Canvas canvas) {
    }
}
