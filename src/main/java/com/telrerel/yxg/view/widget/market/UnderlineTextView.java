/*
 * TextView that draws a round-capped 6px line along its bottom edge, over the text. Three
 * attributes are read from the UnderlineTextView styleable: visibility, stretch mode and color.
 * When no color is set, the current text color is read again on each draw. Stretch mode 1 spans
 * the whole width; any other mode centers a line as wide as the text, at least 10dp. Each setter
 * stores its value and calls invalidate so the next draw uses it.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.UIUtils;

public class UnderlineTextView extends AppCompatTextView {

    private Paint paint;
    private Shader shader;
    private int stretchMode = 0;
    /**
     * Integer.MAX_VALUE marks that no underline color was set, which makes onDraw use the text
     * color.
     */
    private int underlineColor = Integer.MAX_VALUE;
    public boolean underlineVisible = true;

    public UnderlineTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Attributes are read by raw index into the styleable array (2 color, 0 visibility, 1 stretch
     * mode), then recycle releases the TypedArray; the paint is then filled with a 6px stroke and
     * round caps.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
            underlineColor = typedArray.getColor(2, underlineColor);
            underlineVisible = typedArray.getBoolean(0, true);
            stretchMode = typedArray.getInt(1, 0);
            typedArray.recycle();
        }
        //初始化画笔
        paint = new Paint();
        //设置画笔填充类型
        paint.setStyle(Paint.Style.FILL);
        //设置画笔宽度
        paint.setStrokeWidth(6);
        //设置画笔颜色
        paint.setColor(getCurrentTextColor());
        //抗锯齿
        paint.setAntiAlias(true);
        //设置画笔笔刷类型
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the underline is painted over its bottom edge.
        super.onDraw(canvas);
        //设置View背景色，也就是颜色拐弯处的背景色
        if (underlineVisible) {
            // Makes the background transparent and is repeated on every draw while the underline
            // is visible.
            setBackgroundColor(0);
            //初始下划线颜色
            //画笔颜色
            int textColor = underlineColor != Integer.MAX_VALUE ? underlineColor : getCurrentTextColor();
            // Without an explicit underline color, the text color is read on every draw, so the
            // underline follows state-dependent text colors.
            paint.setColor(textColor);

            // In mode 1, with a stroke of 6 and a height of 100, the line runs at y = 97, so its
            // lower edge meets the bottom of the view.
            if (stretchMode == 1) {
                //下划线宽度
                float h = paint.getStrokeWidth();
                //下划线长度
                float w = getWidth();
                //开始绘制
                canvas.drawLine(0, getHeight() - h / 2, w + 0, getHeight() - h / 2, paint);
            } else {
                //下划线宽度
                float h = paint.getStrokeWidth();
                //下划线长度
                float w = Math.max(UIUtils.dp2px(getContext(), 10f), getPaint().measureText(getText().toString()));
                // Centers the line: a view 300 wide with text 120 wide gives a line from 90 to
                // 210; text wider than the view gives a negative start.
                float or = (getWidth() - w) / 2;
                //开始绘制下划线
                canvas.drawLine(or, getHeight() - h / 2, (or + w), getHeight() - h / 2, paint);
            }
        }
    }

    /**
     * 设置下划线 是画还是不画
     *
     * @param underlineVisible 是否可见
     */
    public void setUnderlineVisible(boolean underlineVisible) {
        // invalidate triggers a redraw so the change is visible without waiting for other updates.
        this.underlineVisible = underlineVisible;
        invalidate();
    }

    /**
     * 设置下划线颜色
     *
     * @param underlineColor 颜色
     */
    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    /**
     * 设置画笔渲染
     *
     * @param shader 渲染
     */
    public void setShader(Shader shader) {
        this.shader = shader;
        invalidate();
    }

    /**
     * 设置下划线拉伸方式
     *
     * @param stretchMode 0：按照文字宽度进行绘制    1：根据父类View宽度绘制
     */
    public void setStretchMode(int stretchMode) {
        this.stretchMode = stretchMode;
        invalidate();
    }

}
