/*
 * Draws a marker at each visible data point whose value parses as positive. Each marker is a small
 * gray dot, with an optional icon above or below it and an optional highlight ring. drawChildren
 * walks visibleCount entries starting at startIndex. It skips empty or "null" strings and points
 * that come back at the origin. It uses the paint, coordinates and values inherited from
 * PointChart. If any exception is thrown, it is printed and the rest of the pass, including
 * refresh, is skipped.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.List;

/**
 * 标记层
 */
public final class MarkerLayer extends PointChart {

    boolean placeAbove = false; // 是否显示在上方，默认下方
    boolean highlight = false; // 是否高亮显示
    int highlightColor = Color.RED; // 高亮颜色
    Bitmap icon;

    @Override
    public final void drawChildren(Canvas canvas) {
        try {
            if (!drawEnabled) {
                return;
            }
            checkCoordinates();
            // Divides the drawable width after the left padding evenly among the visible slots.
            // For example, (410 - 10) / 40 gives a width of 10 per slot.
            itemWidth = (coordinateWidth - paddingLeft) / visibleCount;

            List<String> values = this.values;
            int valuesSize = values.size();
            for (int i = 0; i < visibleCount && i < valuesSize; i++) {
                int realPos = startIndex + i;
                // The window can run past the end of the data when startIndex is near the tail, so
                // realPos is checked again here before values are read.
                if (realPos >= valuesSize || TextUtils.isEmpty(values.get(realPos)) || TextUtils.equals(values.get(realPos), "null")) {
                    continue;
                }
                PointF point = getPointAt(realPos, i);
                // A point at exactly (0, 0) from getPointAt is treated as having no position and
                // is not drawn.
                if (point.x == 0 && point.y == 0) {
                    continue;
                }
                // Values of zero or below get no marker at all.
                if (NumberUtils.toDouble(values.get(realPos)) > 0) {
                    // The stroke, style and color are reset for every marker, because a highlight
                    // drawn for the previous point leaves the shared paint red, stroked and 3dp
                    // wide.
                    paint.setStrokeWidth(1);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.GRAY);
                    canvas.drawCircle(point.x, point.y, ChartUtils.dp2px(1), paint);

                    if (icon != null) {
                        int iw = icon.getWidth();
                        int ih = icon.getHeight();
                        // The icon is centered horizontally on the point. For example, a 24px-wide
                        // icon at x 100 starts at x 88. Vertically, its bottom edge sits 10px
                        // above the point or its top edge 10px below it.
                        float x = point.x - iw / 2;
                        float y = placeAbove ? (point.y - ih - 10) : (point.y + 10);
                        // 绘制图标
                        canvas.drawBitmap(icon, x, y, paint);
                    }
                    //高亮
                    if (highlight) {
                        paint.setColor(highlightColor);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(ChartUtils.dp2px(3));
                        canvas.drawCircle(point.x, point.y, ChartUtils.dp2px(20), paint);
                    }
                }
            }
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
