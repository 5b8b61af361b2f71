/*
 * Clips the image drawing to a circle or a rounded rectangle inside the padded content area. The
 * clip path is rebuilt on every onDraw from the current size, padding, type and radius, and each
 * setter calls invalidate so the new shape is drawn.
 */
package com.telrerel.lib_common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

// 描述：圆形图片，按控件较短边的内切圆裁剪；TYPE_ROUND 时按圆角矩形裁剪。

public class CircleImageView extends AppCompatImageView {

    /** 圆形 */
    public static final int TYPE_CIRCLE = 0;
    /** 圆角矩形，圆角半径见 setRoundRadius */
    public static final int TYPE_ROUND = 1;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int type = TYPE_CIRCLE;
    private int roundRadius = 0;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any value other than TYPE_ROUND draws the circle.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /**
     * Corner radius in pixels, used by TYPE_ROUND.
     */
    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without the reset, shapes from earlier draws would pile up in the reused path.
        clipPath.reset();
        if (type == TYPE_ROUND) {
            rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
            // A radius of 0 clips to a plain rectangle over the padded area.
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        } else {
            // Example: a 200x100 content area gives radius 50, centred at (100, 50) plus the
            // padding. The longer side is cropped and the circle always fits inside the content
            // area.
            float radius = Math.min(width, height) / 2f;
            clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, Path.Direction.CW);
        }
        // Saving and restoring to this count keeps the clip from affecting anything the canvas
        // draws afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
