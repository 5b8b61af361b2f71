/*
 * Shows an image clipped to a rectangle whose four corners can each have their own radius. The
 * radii are read once from XML attributes when the view is built. The bounds rectangle is
 * refreshed on every layout. onDraw clips to a rounded path built from both, unless the view is
 * too small for the radii.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrerel.yxg.R;

/**
 * 圆角图片
 */
public class RoundCornerImageView extends AppCompatImageView {
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private float[] radii;
    private Path clipPath;
    private RectF bounds;
    private float viewHeight=0f;
    private float viewWidth=0f;
    public RoundCornerImageView(Context context) {
        super(context);
        initAttributes(context,null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }
    public RoundCornerImageView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is kept for onDraw's fit check, and one RectF is reused across layouts.
        viewWidth=getWidth();
        viewHeight=getHeight();
        if(bounds==null){
            bounds = new RectF(0,0,viewWidth,viewHeight);
        }else{
            bounds.set(0,0,viewWidth,viewHeight);
        }

    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Values are read by index into the styleable array. A corner left at 0 falls back to the
        // shared cornerSize, so a corner cannot be made square while cornerSize is non-zero. With
        // null attrs, as in the one-argument constructor, every radius is 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        int cornerSize = a.getDimensionPixelOffset(2, 0);
        topLeftRadius = a.getDimensionPixelOffset(1, 0);
        topRightRadius = a.getDimensionPixelOffset(4, 0);
        bottomLeftRadius = a.getDimensionPixelOffset(3, 0);
        bottomRightRadius = a.getDimensionPixelOffset(0, 0);
        a.recycle();
        if (topLeftRadius == 0) {
            topLeftRadius = cornerSize;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = cornerSize;
        }
        if (topRightRadius == 0) {
            topRightRadius = cornerSize;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = cornerSize;
        }
        // Path.addRoundRect expects x and y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        radii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        clipPath = new Path();
    }
    @Override
    public void onDraw(Canvas canvas) {
        // If the corner radii need more room than the width or height allows, clipping is skipped.
        // For example, a width of 20 with top-left and top-right both 12 needs 24, so the image is
        // drawn unclipped.
        if (viewWidth < Math.max(topLeftRadius, bottomRightRadius) + Math.max(topRightRadius, bottomLeftRadius) ||
                viewHeight < Math.max(topLeftRadius, topRightRadius) + Math.max(bottomRightRadius, bottomLeftRadius)) {
            super.onDraw(canvas);
            return;
        }
        // The path is rebuilt on each draw from the current bounds.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
