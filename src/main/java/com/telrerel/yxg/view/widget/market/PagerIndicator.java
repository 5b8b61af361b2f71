/*
 * Draws a centred page indicator that setupItems rebuilds in one of three styles. Type 0 gives one
 * dot per page using background drawables. Type 1 gives custom-drawn dots where the selected one
 * is wider. Type 2 gives a single bar split into count segments with the selected segment
 * highlighted. setSelectedItem only swaps background drawables on the existing children, so for
 * types 1 and 2 a new selection requires calling setupItems again. The colour setters take effect
 * on the next setupItems, and the drawable setters also on the next setSelectedItem.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;

public class PagerIndicator extends LinearLayout {

    private int normalDrawableId = R.drawable.bg_shape_circle_gray;
    private int selectedDrawableId = R.drawable.bg_shape_circle_white;

    private int rectCircleColor;

    private int defaultColor;
    private int selectedColor;

    public PagerIndicator(Context context) {
        super(context);
        initIndicator();
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndicator();
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIndicator();
    }

    private void initIndicator() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        setRectCircleColor(Color.parseColor("#DDDDDD"));

        setDefaultColor(Color.parseColor("#DDDDDD"));

        setSelectedColor(Color.parseColor("#3264FF"));

        // Starts with a single type-0 dot at index 0, drawn with the default drawables.
        setupItems(1, 0, 0);
    }

    public void setNormalDrawableId(int normalDrawableId) {
        this.normalDrawableId = normalDrawableId;
    }

    public void setSelectedDrawableId(int selectedDrawableId) {
        this.selectedDrawableId = selectedDrawableId;
    }


    public void setRectCircleColor(int rectCircleColor) {
        this.rectCircleColor = rectCircleColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * 改变指示器
     *
     * @param pos pager 正在滚动的位置
     */
    public void setSelectedItem(int pos) {
        int childCount = getChildCount();
        // Positions outside the current children are ignored.
        if (pos < childCount && pos >= 0) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                boolean isCurrent = i == pos;
                child.setBackgroundResource(isCurrent ? selectedDrawableId : normalDrawableId);
            }
        }
    }


    /**
     * 设置 Indicator 项, 类型: <br/>
     * 0.小点 | 1.微信小圆点 | 2.带背景矩形
     *
     * @param count    Indicator 数量
     * @param selected 显示选中项的位置
     * @param type     类型
     */
    public final void setupItems(int count, int selected, int type) {
        removeAllViews();
        // Bad arguments are clamped instead of rejected. For example, setupItems(3, 5, 0) shows
        // three dots with dot 0 selected.
        if (count <= 0) {
            count = 1;
        }
        if (selected >= count || selected < 0) {
            selected = 0;
        }
        // 带边框矩形小点
        if (type == 2) {
            // Type 2 uses one view for every page, so the view itself is never marked selected.
            // SegmentIndicatorCanvas draws the selection instead.
            final CustomBgTextView textView = createDot(type, count,false);
            textView.setAbsCustomCanvas(new SegmentIndicatorCanvas(selected, count, defaultColor, selectedColor));
            addView(textView);
        } else {
            for (int i = 0; i < count; i++) {
                boolean selectDot = i == selected;
                final CustomBgTextView textView = createDot(type, count, selectDot);
                if (type == 0) {
                    textView.setBackgroundResource(selectDot ? selectedDrawableId : normalDrawableId);
                } else if (1 == type) {
                    // Any type other than 0, 1 or 2 falls through here and adds type-0-sized views
                    // with no styling.
                    textView.setAbsCustomCanvas(new DotIndicatorCanvas(selectDot, rectCircleColor));
                }
                addView(textView);
            }
        }
    }

    private CustomBgTextView createDot(int type, int totalCount, boolean isSelected) {
        final Context context = getContext();
        // Worked sizes: defaultSize is 6dp, highlightSize is 4dp and halfMargin is 2dp.
        final int defaultSize = UIUtils.dp2px(context, 6);
        final int highlightSize = UIUtils.dp2px(context, 4);
        final int halfMargin = highlightSize / 2;
        final CustomBgTextView widgetPoint = new CustomBgTextView(context);
        LayoutParams param = null;
        if (type == 2) {
            // Each page adds 18dp of bar width. For example, 4 pages give a bar 72dp wide and 6dp
            // tall with no margins.
            param = createLayoutParams(defaultSize * 3 * totalCount, defaultSize, 0, 0
                    , 0, 0);
        } else if (type == 1) {
            // The selected dot is 12dp by 4dp and the others are 4dp squares, each with 2dp
            // margins all round.
            int width = isSelected ? (defaultSize * 2) : (highlightSize);
            param = createLayoutParams(width, highlightSize, halfMargin, halfMargin
                    , halfMargin, halfMargin);
        } else {
            // Each dot is a 6dp square with 2dp margins, so the dots repeat every 10dp.
            param = createLayoutParams(defaultSize, defaultSize, halfMargin, halfMargin
                    , halfMargin, halfMargin);
        }
        widgetPoint.setLayoutParams(param);
        return widgetPoint;
    }

    private static LinearLayout.LayoutParams createLayoutParams(int width, int height, int left, int top, int right, int bottom) {
        final LayoutParams param = new LayoutParams(width, height);
        param.leftMargin = left;
        param.rightMargin = right;
        param.topMargin = top;
        param.bottomMargin = bottom;
        return param;
    }


    /**
     * 分段显示
     */
    static final class SegmentIndicatorCanvas extends ChartDrawer<String> {


        private int position;

        private int count;

        private int trackColor, highlightColor;


        /**
         * Only the lower bounds are clamped here. setupItems already keeps position below count.
         */
        SegmentIndicatorCanvas(int position, int count, int trackColor, int highlightColor) {
            super("");
            this.highlightColor = highlightColor;
            this.trackColor = trackColor;
            if (position < 0) {
                position = 0;
            }
            if (count <= 0) {
                count = 1;
            }
            this.position = position;
            this.count = count;
            setOffset(trackColor);
        }


        @Override
        public final void draw(Canvas canvas, Paint paint, View view) {
            int width = view.getWidth();
            int height = view.getHeight();

            int radius = BUtils.dp2px(3);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(trackColor);
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

            // Integer division. For example, a width of 216 with 4 segments gives 54 each, and
            // position 2 is highlighted from 108 to 162. Any leftover pixels at the right edge
            // stay in the track colour.
            int itemWidth = view.getWidth() / count;
            int left = position * itemWidth;

            paint.setColor(highlightColor);
            canvas.drawRoundRect(new RectF(left, 0, itemWidth * (position + 1), height), radius, radius, paint);


        }
    }

    /**
     * 圆点显示
     */
    static final class DotIndicatorCanvas extends ChartDrawer<String> {


        private boolean filled;

        /**
         * offset holds the fill colour. The drawing code reads the inherited offset field as its
         * paint colour.
         */
        DotIndicatorCanvas(boolean filled, int offset) {
            super("");
            this.filled = filled;
            setOffset(offset);
        }


        @Override
        public final void draw(Canvas canvas, Paint paint, View view) {
            int width = view.getWidth();
            int height = view.getHeight();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(offset);
            int radius = BUtils.dp2px(3);
            // The selected view becomes a rounded rectangle filling its 12dp by 4dp bounds. The
            // other views become circles. Both use the same colour, so the selection shows only
            // through shape and width.
            if (filled) {
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            } else {
                // The radius is half the smaller side, for example 2dp for a 4dp square.
                canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, paint);
            }
        }
    }

}
