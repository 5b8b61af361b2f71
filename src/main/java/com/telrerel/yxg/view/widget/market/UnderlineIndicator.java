/*
 * Draws a 2dp line with round caps along the bottom of a view. The line is centered horizontally
 * and spans the target width plus 3dp. Its color is the offset value, which the constructor sets
 * to defaultColor through setOffset.
 */
package com.telrerel.yxg.view.widget.market;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 居中绘制在视图底部的下划线
 */

public final class UnderlineIndicator extends ChartDrawer<String> {
    private float textWidth;
    public UnderlineIndicator(float targetWidth,int defaultColor) {
        super("");
        this.textWidth=targetWidth;
        setOffset(defaultColor);
    }
    @Override
    public final void draw(Canvas canvas, Paint paint, View view) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(offset);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // The cast applies before the division. Example: a width of 200, textWidth 60 and 3dp of
        // 9px give 131, then 65 on each side, so the line runs from x 65 to x 135.
        float allEmpty=width-textWidth-UIUtils.dp2px(view.getContext(),3);
        int targetViewWidth = (int) allEmpty/2;
        int lineHeight = UIUtils.dp2px(view.getContext(),2);
        paint.setStrokeWidth(lineHeight);
        // The line is drawn at height minus half the stroke, so the full stroke stays inside the
        // view's bottom edge. With 2dp as 6px, y is height - 3.
        canvas.drawLine(targetViewWidth, height - lineHeight / 2,
                width - targetViewWidth, height - lineHeight / 2, paint);
    }
}
