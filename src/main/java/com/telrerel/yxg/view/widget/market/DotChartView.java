/*
 * Draws a filled dot at each visible data point of the inherited line chart. It reads the shared
 * values, startIndex and visibleCount fields and uses getPointAt for positions. Dot size and
 * stroke width grow with the horizontal space each point gets. Entries that are empty, "null",
 * zero, or that map to the origin are skipped.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;

import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

/**
 * 分时线位置线绘制类,继承自分时线绘制的公共类。用于绘制分时线上方每个计算点上的点样。
 */
public final class DotChartView extends BrokenLineChart {

    /**
     * 构造方法，设置画笔
     */
    public DotChartView() {
        // FILL style makes drawCircle paint solid dots instead of rings.
        this.linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制关键点方法，绘制子元素，用于区分不同的折线。
     *
     * @param canvas 当前操作的面板
     */
    @Override
    public final void drawChildren(Canvas canvas) {
        try {
            if (drawEnabled) {
                // 更新坐标系
                checkCoordinates();
                // 点的份额
                pointSpacing = (coordinateWidth - paddingLeft) / visibleCount;
                int len = values.size();
                // 设定线宽
                if (strokeWidthOverride != -1) {
                    linePaint.setStrokeWidth(strokeWidthOverride);
                } else {
                    linePaint.setStrokeWidth(ChartUtils.getStrokeWidthScale(pointSpacing));
                }
                // Loop i is the on-screen slot and index is the data position. The loop stops at
                // whichever ends first: the visible slots or the data.
                for (int i = 0; i < visibleCount; i++) {
                    if (i >= len) {
                        break;
                    }
                    // 取出实际索引
                    int index = startIndex + i;
                    if (index >= len) break;
                    String strValue = values.get(index);
                    if (TextUtils.isEmpty(strValue) || TextUtils.equals(values.get(index), "null")) {
                        continue;
                    }
                    float value = NumberUtils.toFloat(strValue);
                    // 取得绘制的点
                    PointF point = getPointAt(index, i);
                    // A point at exactly (0,0) is treated as having no drawable position.
                    if (point.x == 0f && point.y == 0f) {
                        continue;
                    }

                    if (value == 0f) {
                        continue;
                    }
                    float spacingTemp = pointSpacing;
                    float dotRadius = 0;
                    // The radius steps with the spacing. Spacing up to 4 gives 0.5, up to 8 gives
                    // 1, and up to 16 gives 2; wider spacing uses spacing/8. For example, spacing
                    // 10 gives radius 2 and spacing 24 gives radius 3.
                    if (spacingTemp <= 4f) {
                        dotRadius = 0.5f;
                    } else if (spacingTemp <= 8f) {
                        dotRadius = 1f;
                    } else if (spacingTemp <= 16f) {
                        dotRadius = 2f;
                    } else {
                        dotRadius = spacingTemp / 8;
                    }
                    canvas.drawCircle(point.x, point.y, dotRadius, linePaint);
                }

                syncConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
