/*
 * Image view that clips its drawing to a rectangle with separately sized corners, read from
 * RoundCornerImageView attributes. initAttributes resolves each corner's radius, onLayout caches
 * the view's size, and onDraw uses both to build the clip path before the parent class draws the
 * image. Until a layout pass has set the size, no clip is applied.
 */
package com.telrerel.yxg.view.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrerel.yxg.R;

public class RadiuImageView extends AppCompatImageView {

    private int radius, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    private float viewWidth, viewHeight;
    private int defaultValue = 0;

    /**
     * Chains to the three-argument constructor, which already reads the attributes; initAttributes
     * runs again here and in the two-argument constructor with the same inputs.
     */
    public RadiuImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // 4.2版本以下不支持Canvas.clipPath,所以需修改
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // A corner read as 0 falls back to the shared radius; e.g. radius 12 with only top-left
        // set to 4 gives corners of 4, 12, 12 and 12, so a nonzero shared radius leaves no corner
        // square.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        radius = mTypedArray.getDimensionPixelOffset(2, defaultValue);
        topLeftRadius = mTypedArray.getDimensionPixelOffset(1, defaultValue);
        topRightRadius = mTypedArray.getDimensionPixelOffset(4, defaultValue);
        bottomRightRadius = mTypedArray.getDimensionPixelOffset(3, defaultValue);
        bottomLeftRadius = mTypedArray.getDimensionPixelOffset(0, defaultValue);

        if (defaultValue == topLeftRadius) {
            topLeftRadius = radius;
        }
        if (defaultValue == topRightRadius) {
            topRightRadius = radius;
        }
        if (defaultValue == bottomRightRadius) {
            bottomRightRadius = radius;
        }
        if (defaultValue == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }

        mTypedArray.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is used only when opposite corners fit: the width must be at least the largest
        // left radius plus the largest right radius, and the height strictly greater than the
        // largest top plus the largest bottom; e.g. a height of 60 with top and bottom radii of 30
        // gives no clip.
        int maxLeftCorner = Math.max(topLeftRadius, bottomLeftRadius);
        int maxRightCorner = Math.max(topRightRadius, bottomRightRadius);
        int maxTopCorner = Math.max(topLeftRadius, topRightRadius);
        int maxBottomCorner = Math.max(bottomLeftRadius, bottomRightRadius);
        if (viewWidth >= maxLeftCorner + maxRightCorner && viewHeight > maxTopCorner + maxBottomCorner) {
            Path mPath = new Path();
            // Traces clockwise from the top edge; each corner is a quadratic curve whose control
            // point sits at the rectangle corner, so corners are rounded but are not exact
            // circular arcs.
            mPath.moveTo(topLeftRadius, 0);
            mPath.lineTo(viewWidth - topRightRadius, 0);
            mPath.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            mPath.lineTo(viewWidth, viewHeight - bottomRightRadius);
            mPath.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            mPath.lineTo(bottomLeftRadius, viewHeight);
            mPath.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            mPath.lineTo(0, topLeftRadius);
            mPath.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(mPath);
        }
        // The clip is set before the parent draws, so the image appears only inside the path.
        super.onDraw(canvas);
    }
}
