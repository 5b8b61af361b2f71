/*
 * Draws its image clipped to a rectangle whose four corners share one radius, 4 dp unless changed.
 * The clip path is rebuilt from the view's size on every draw.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrerel.lib_common.util.android.DisplayUtils;

/**
 * 圆角图片（聊天图片消息），四角半径相同，默认 4dp。
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DisplayUtils.dp2px(4f);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Invalidating redraws with the new radius; a radius of 0 gives square corners.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds cover the whole view and ignore padding, so padding does not move the rounded
        // edge.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
