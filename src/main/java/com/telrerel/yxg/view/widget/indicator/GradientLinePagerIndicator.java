/*
 * Keeps the library's line-indicator drawing but fills the line with a gradient. Before each draw
 * it uses reflection to read the superclass's private line rectangle and paint. It then sets a new
 * gradient shader spanning that rectangle and lets the superclass draw. The two colours come from
 * colour resources.
 */
package com.telrerel.yxg.view.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;

import java.lang.reflect.Field;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GradientLinePagerIndicator extends LinePagerIndicator {
    public GradientLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //getClass()!!，getClass()!!，getClass()!! 重要的事情说三遍

        try {
            // The lookup goes one level up from the runtime class. It finds the fields only while
            // the runtime class directly extends LinePagerIndicator. Otherwise
            // NoSuchFieldException is caught, and the line draws with its plain paint.
            Field mLineRectField = getClass().getSuperclass().getDeclaredField("mLineRect");
            mLineRectField.setAccessible(true);
            RectF mLineRect = (RectF) mLineRectField.get(this);

            // The gradient is rebuilt on every draw because the rectangle moves while the pager
            // scrolls. It runs from the rectangle's top-left corner to its bottom-right corner.
            LinearGradient mLinearGradient = new LinearGradient(mLineRect.left, mLineRect.top,
                    mLineRect.right, mLineRect.bottom,
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_gradual_start),
                    ContextCompat.getColor(getContext(), R.color.color_gradual_end),
                    Shader.TileMode.MIRROR);

            Field mPaintField = getClass().getSuperclass().getDeclaredField("mPaint");
            mPaintField.setAccessible(true);
            Paint mPaint = (Paint) mPaintField.get(this);
            mPaint.setShader(mLinearGradient);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        // This must come after the shader is set, so that the superclass draws the line with the
        // gradient paint.
        super.onDraw(canvas);
    }
}
