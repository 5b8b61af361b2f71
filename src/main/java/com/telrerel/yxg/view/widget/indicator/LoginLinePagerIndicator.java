/*
 * Draws a short rounded bar under the tab titles and slides it between tabs as the pager scrolls.
 * onPositionDataProvide must supply the tab positions first. onPageScrolled then interpolates the
 * bar's left and right edges between the current and next tab, stores them in lineRect and
 * invalidates. onDraw fills that rectangle with a gradient. The selection and scroll-state
 * callbacks do nothing.
 */
package com.telrerel.yxg.view.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LoginLinePagerIndicator extends View implements IPagerIndicator {
    private List<PositionData> positionData;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * onPageScrolled writes this rectangle and onDraw reads it. It stays empty until the first
     * scroll callback, so nothing visible is drawn before then.
     */
    private RectF lineRect = new RectF();
    private Paint paint;

    private float lineHeight;  // 线高度
    private float lineWidth; // 线宽度
    /**
     * Stays 0 (square corners) until setRoundRadius is called.
     */
    private float roundRadius; // 圆角半径

    public LoginLinePagerIndicator(Context context) {
        super(context);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // Defaults are converted from dp. The setters take raw pixel values.
        lineHeight = DisplayUtils.dp2px(3f);
        lineWidth = DisplayUtils.dp2px(10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient starts at the line's own position and spans lineWidth. MIRROR tiling
        // repeats it back and forth past that span.
        LinearGradient mLinearGradient = new LinearGradient(lineRect.left, lineRect.top,
                lineRect.left + lineWidth , lineRect.top + lineHeight ,
                ContextCompat.getColor(AppContext.getContext(), R.color.color_gradual_start),
                ContextCompat.getColor(getContext(), R.color.color_gradual_end),
                Shader.TileMode.MIRROR);

        paint.setShader(mLinearGradient);

        // The same radius is used for both corner axes.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Until positions are provided, the bar keeps its previous rectangle.
        if (positionData == null || positionData.isEmpty()) {
            return;
        }

        // 计算lineRect
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionData, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionData, position + 1);
        float leftX = current.mLeft;
        float nextLeftX = next.mLeft;
        // The bar's width is always lineWidth, measured from the tab's left edge, whatever the
        // tab's own width is.
        float rightX = current.mLeft + lineWidth;
        float nextRightX = next.mLeft + lineWidth;

        // Moves the bar 10dp to the right of each tab's left edge. Both edges shift together, so
        // the width is unchanged.
        leftX += DisplayUtils.dp2px(10f);
        nextLeftX += DisplayUtils.dp2px(10f);
        rightX += DisplayUtils.dp2px(10f);
        nextRightX += DisplayUtils.dp2px(10f);

        // Example with linear interpolators: leftX 100, nextLeftX 300 and offset 0.25 give a left
        // edge of 150. Separate start and end interpolators let the two edges move at different
        // rates.
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // Pins the bar to the bottom lineHeight pixels, using the view's height at the time of the
        // scroll.
        lineRect.top = getHeight() - lineHeight;
        lineRect.bottom = getHeight();

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionData = dataList;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    /**
     * A null interpolator falls back to linear, so onPageScrolled never calls through null.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    /**
     * Same null fallback as setStartInterpolator.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

}
