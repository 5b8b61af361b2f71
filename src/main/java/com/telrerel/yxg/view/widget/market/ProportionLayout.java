/*
 * Draws a three-part horizontal ratio bar with a number at each end. A centre view spanning the
 * full width paints the bar through the nested ProportionCanvas drawer, while text views and arrow
 * icons sit over its left and right edges. initViews builds and places every child once per
 * constructor. The public setters then write values, colours or the corner style into the shared
 * drawer and invalidate the centre view so the bar repaints. Each segment's width is its value's
 * share of the view width, and a colour left at 0 falls back to a theme default.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.BUtils;

/**
 * 自定义比例控件（进度条）
 */
public class ProportionLayout extends RelativeLayout {
    private TextView leftView;
    private CustomBgTextView centerView;
    private TextView rightView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    /**
     * Shared with centerView. Setters change its fields, and the change shows only after
     * centerView is invalidated.
     */
    private ProportionCanvas proportionCanvas;

    public ProportionLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ProportionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProportionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        TextView leftView = createTextView(context);
        TextView rightView = createTextView(context);
        ImageView leftArrow = new ImageView(context);
        ImageView rightArrow = new ImageView(context);
        CustomBgTextView centerView = new CustomBgTextView(context);

        // Ids must be set before the layout rules below are built. END_OF targets left_id and
        // START_OF targets right_arrow_id.
        leftView.setId(R.id.left_id);
        rightView.setId(R.id.right_id);
        centerView.setId(R.id.center_id);
        rightArrow.setId(R.id.right_arrow_id);

        // The left arrow always shows the up image and the right arrow the down image; later calls
        // change only their visibility.
        leftArrow.setImageResource(R.mipmap.icon_white_arrow_up);
        rightArrow.setImageResource(R.mipmap.icon_white_arrow_down);
        leftView.setPadding(BUtils.dp2px(4), 0, 0, 0);
        rightView.setPadding(0, 0, BUtils.dp2px(4), 0);

        // The drawer gets the same 16 dp row height, which caps how tall the bar is painted.
        proportionCanvas = new ProportionCanvas(getItemHeight());
        centerView.setAbsCustomCanvas(proportionCanvas);

        // The centre view is added first. A ViewGroup draws children in the order they are added,
        // so the side texts and arrows are painted over the bar.
        RelativeLayout.LayoutParams layoutParams = createLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(CENTER_IN_PARENT);
        centerView.setLayoutParams(layoutParams);
        addView(centerView);

        layoutParams = createLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(ALIGN_PARENT_START);
        layoutParams.addRule(CENTER_VERTICAL);
        leftView.setLayoutParams(layoutParams);
        addView(leftView);

        layoutParams = createLayoutParams();
        // The arrows replace the fixed 16 dp row height with their image's own height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.leftMargin = BUtils.dp2px(4);
        layoutParams.addRule(END_OF, R.id.left_id);
        leftArrow.setLayoutParams(layoutParams);
        addView(leftArrow);

        layoutParams = createLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The right arrow is pinned to the end with a 4 dp inset, and the right text is placed
        // just before it.
        layoutParams.rightMargin = BUtils.dp2px(4);
        layoutParams.addRule(ALIGN_PARENT_END);
        rightArrow.setLayoutParams(layoutParams);
        addView(rightArrow);

        layoutParams = createLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(START_OF, R.id.right_arrow_id);
        rightView.setLayoutParams(layoutParams);
        addView(rightView);

        this.leftView = leftView;
        this.centerView = centerView;
        this.rightView = rightView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    /**
     * 创建布局参数
     */
    private LayoutParams createLayoutParams() {
        // Every child starts at wrap-content width, 16 dp height and vertically centred; callers
        // then override width or height as needed.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getItemHeight());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        return layoutParams;
    }

    /**
     * 返回控件高度
     * @return 控件高度
     */
    private int getItemHeight() {
        return BUtils.dp2px(16);
    }

    /**
     * 创建文字控件
     */
    private static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        // TextView.setTextSize without a unit takes scaled pixels, so this is 12 sp.
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        textView.setLines(1);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        return textView;
    }

    /**
     * 设置进度条比例
     */
    public final void setProportion(int a, int b, int c) {
        // setValues stores absolute values, so negative counts still draw as positive widths. Only
        // a and c are written as text; b only affects the bar. For example, (30, 40, 30) on a 200
        // px bar gives segments of 60, 80 and 60 px.
        proportionCanvas.setValues(a, b, c);
        centerView.invalidate();

        leftView.setText(String.valueOf(a));
        rightView.setText(String.valueOf(c));
    }

    /**
     * 设置进度条颜色
     */
    public final void setColors(int first, int second, int third) {
        // The second argument colours the middle segment and the third colours the right one. The
        // drawer stores second in thirdColor and third in secondColor, and draw paints the middle
        // with thirdColor. Passing 0 restores that segment's default colour.
        proportionCanvas.setColors(first, second, third);
        centerView.invalidate();
    }

    /**
     * 设置进度条是否圆角
     */
    public void setRoundRect(boolean roundRect) {
        // This flag is read at draw time, and only drawSegment honours it. The join strips draw is
        // always square.
        proportionCanvas.roundCorners = roundRect;
        centerView.invalidate();
    }

    /**
     * 设置两端数据展示
     * @param enable bool
     */
    public void setLeftRightViewEnable(boolean enable) {
        // INVISIBLE rather than GONE keeps the hidden views' space. The rules anchored on the left
        // text and right arrow still resolve as before.
        leftView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        leftArrow.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        rightView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        rightArrow.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public final void clearDrawables() {
        // A resource id of 0 means no drawable in the start, top, end or bottom position.
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Replaces the numbers set by setProportion; the next setProportion call overwrites them
     * again.
     */
    public final void setTexts(String leftText, String rightText) {
        this.leftView.setText(leftText);
        this.rightView.setText(rightText);
    }

    public TextView getRightView() {
        return rightView;
    }

    public TextView getLeftView() {
        return leftView;
    }

    static final class ProportionCanvas extends ChartDrawer<Integer> {
        private int firstColor = 0, thirdColor = 0, secondColor = 0;
        private double valueA, valueB, valueC;
        boolean roundCorners = true;
        private int itemHeight;

        /**
         * Starting values (0, 100, 0) mean a bar drawn before setProportion is painted entirely in
         * the middle colour.
         */
        ProportionCanvas(int itemHeigth) {
            super(0);
            setValues(0, 100, 0);
            this.itemHeight = itemHeigth;
        }

        /**
         * A segment is rounded only when roundCorners is on and both radii are non-zero; otherwise
         * it is a plain rectangle.
         */
        private void drawSegment(Canvas canvas, RectF rectF, float rx, float ry, Paint paint, int color) {
            paint.setColor(color);
            if (roundCorners && rx != 0 && ry != 0) {
                canvas.drawRoundRect(rectF, rx, ry, paint);
            } else {
                canvas.drawRect(rectF, paint);
            }
        }

        final void setValues(double a, double b, double c) {
            this.valueA = Math.abs(a);
            this.valueB = Math.abs(b);
            this.valueC = Math.abs(c);
        }

        final void setColors(int first, int second, int third) {
            this.firstColor = first;
            this.thirdColor = second;
            this.secondColor = third;
        }

        @Override
        public final void draw(Canvas canvas, Paint paint, View view) {
            int width = view.getWidth(); //总宽度
            int height = view.getHeight(); //总高度

            // The bar is at most itemHeight tall and is centred vertically. For example, a 60 px
            // view with itemHeight 48 gives a 48 px bar whose top is at 6.
            int calculateHeight = height <= itemHeight ? height : itemHeight;
            int topVal = (height - calculateHeight) / 2; //top数值
            paint.setStyle(Paint.Style.FILL);
            Context context = view.getContext();

            // A colour of 0 counts as unset. Left and right defaults come from BUtils.getColor
            // with +1 and -1; the middle default is color_assist_text.
            int first = firstColor == 0 ? BUtils.getColor(context, 1.0) : firstColor;
            int second = secondColor == 0 ? BUtils.getColor(context, -1.0) : secondColor;
            int third = thirdColor == 0 ? ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text) : thirdColor;

            // A sum of 0 skips the width maths and takes the full-width branch at the end.
            double sum = valueA + valueB + valueC;

            int radius = BUtils.dp2px(2); //圆角大小
            int h2 = topVal + calculateHeight;
            if (sum > 0) {
                // Each width is truncated and then made cumulative, so wA, wB and wC become right
                // edges. For width 100 and values 1, 1, 1, each width is 33 and the edges are 33,
                // 66 and 99, leaving the last pixel unpainted.
                int wA = (int) (width * valueA / sum);
                int wB = (int) (width * valueB / sum);
                int wC = (int) (width * valueC / sum);

                wB += wA;
                wC += wB;

                // With all three values non-zero, the outer segments are drawn rounded first. The
                // middle is then painted square from wA - radius to wB + radius, covering their
                // inner rounded corners so only the two outer ends stay round.
                if (valueB != 0 && valueA != 0 && valueC != 0) {
                    drawSegment(canvas, new RectF(0, topVal, wA, h2),
                            radius, radius, paint, first);

                    drawSegment(canvas, new RectF(wB, topVal, wC, h2),
                            radius, radius, paint, second);

                    //中间段，覆盖两侧圆角的衔接处
                    paint.setColor(third);
                    canvas.drawRect(new Rect((wA - radius), topVal, (wB + radius), h2), paint);
                } else if (valueA != 0) {
                    // When B is 0, wB equals wA, so a C segment starts right where A ends.
                    drawSegment(canvas, new RectF(0, topVal, wA, h2),
                            radius, radius, paint, first);

                    if (valueB != 0) {
                        drawSegment(canvas, new RectF(wA, topVal, wB, h2),
                                radius, radius, paint, third);
                    } else if (valueC != 0) {
                        drawSegment(canvas, new RectF(wB, topVal, wC, h2),
                                radius, radius, paint, second);
                    }

                    // A strip in A's colour, 2 × radius wide and centred on wA, squares off the
                    // join between A and whichever neighbour was drawn.
                    if (valueB != 0 || valueC != 0) {
                        paint.setColor(first);
                        canvas.drawRect(new Rect((wA - radius), topVal, (wA + radius), h2), paint);
                    }
                } else if (valueB != 0) {
                    // A is 0 here, so wA is 0 and B starts at the left edge.
                    drawSegment(canvas, new RectF(wA, topVal, wB, h2),
                            radius, radius, paint, third);

                    if (valueC != 0) {
                        drawSegment(canvas, new RectF(wB, topVal, wC, h2),
                                radius, radius, paint, second);

                        // A strip in the middle colour centred on wB squares off the join between
                        // B and C.
                        paint.setColor(third);
                        canvas.drawRect(new Rect((wB - radius), topVal, (wB + radius), h2), paint);
                    }
                } else {
                    // Only C is non-zero, so wB is 0 and C runs from the left edge to wC.
                    drawSegment(canvas, new RectF(wB, topVal, wC, h2),
                            radius, radius, paint, second);
                }
            } else {
                // With every value 0, the bar is one full-width segment in the middle colour.
                paint.setColor(third);
                drawSegment(canvas, new RectF(0, topVal, width, topVal + calculateHeight),
                        radius, radius, paint, third);
            }
        }
    }
}
