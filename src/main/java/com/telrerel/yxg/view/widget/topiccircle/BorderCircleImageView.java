/*
 * Draws its image clipped to the largest circle that fits the view, then strokes a white ring one
 * dp wide over that circle's edge. The clip path is rebuilt from the current size on each draw, so
 * it follows resizes.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrerel.lib_common.util.android.DisplayUtils;

/**
 * 圆形头像，外加一圈白色描边（达人头像叠放时区分彼此）。
 */
public class BorderCircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth;

    public BorderCircleImageView(Context context) {
        this(context, null);
    }

    public BorderCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = DisplayUtils.dp2px(1f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-side sets the radius, so a 100 by 60 view gets a circle of radius 30
        // centred at (50, 30).
        float r = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A stroke straddles its path, so pulling the radius in by half the stroke width keeps the
        // ring inside the circle; it is drawn after the restore so the clip doesn't cut it.
        canvas.drawCircle(cx, cy, r - borderWidth / 2f, borderPaint);
    }
}
