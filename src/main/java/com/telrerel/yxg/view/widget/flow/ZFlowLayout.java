/*
 * Arranges child views left to right, wrapping to a new row when the next child's width plus its
 * horizontal margins would pass the width given by the parent. onMeasure groups the visible
 * children into rows and records each row's views, height and leftover width in parallel lists. If
 * there are more rows than the show-line limit, it reports the full row count to
 * OnLineCountListener and then cuts the rows. onLayout reads those lists to place children and to
 * refresh the counters behind the getters, so the counters only mean something after a layout
 * pass.
 */
package com.telrerel.yxg.view.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ZFlowLayout
 * 流式布局，超过显示行数时通过 OnLineCountListener 通知外部实际行数
 */
public class ZFlowLayout extends ViewGroup {

    //每行剩余宽度
    private List<Integer> lineRemainingWidths = new ArrayList<>();
    //每行高度
    private List<Integer> lineHeights = new ArrayList<>();

    //维护每行的view
    private List<List<View>> lines = new ArrayList<>();
    //所有子View
    private List<View> children = new ArrayList<>();
    //每行子View均分剩余宽度，默认左对齐
    private boolean averageInRow = false;
    //每行子View在行内垂直居中
    private boolean averageInColumn = true;

    //实际行数
    private int lineCount = 0;

    //实际显示数量,其实就是两行的标签个数
    private int twoLineViewCount = 0;

    //展开样式的行数限制
    private int expandLineLimit = Integer.MAX_VALUE;

    //展开时显示的标签个数
    private int expandLineViewCount = 0;

    /**
     * Maximum number of rows kept after measuring; Integer.MAX_VALUE means the rows are not cut.
     */
    private int showLineLimit = Integer.MAX_VALUE;

    private OnTagClickListener tagClickListener;
    public OnLineCountListener lineCountListener;

    /**
     * Number of rows placed by the last onLayout, which is the count after any cut to
     * showLineLimit, not the full count sent to the listener.
     */
    public int getLineCount() {
        return lineCount;
    }

    /**
     * Only stores the limit; it takes effect on the next measure pass because no layout is
     * requested here.
     */
    public void setShowLine(int showLine) {
        showLineLimit = showLine;
    }


    /**
     * Returns the list last passed to setChildren, not a fresh list of the current child views.
     */
    public List<View> getChildren() {
        return children;
    }


    /**
     * Views in the first two placed rows, counted in onLayout; e.g. rows of 3, 2 and 4 views give
     * 5.
     */
    public int getTwoLineViewCount() {
        return this.twoLineViewCount;
    }

    /**
     * Views in rows whose index is below expandLineLimit, summed in onLayout.
     */
    public int getExpandLineViewCount() {
        return expandLineViewCount;
    }

    public ZFlowLayout(Context context) {
        super(context);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Changing the flag re-runs layout; setting the value it already has does nothing.
     */
    public void setAverageInColumn(boolean adverageInRow) {
        if (this.averageInColumn == adverageInRow) {
            return;
        }
        this.averageInColumn = adverageInRow;
        requestLayout();
    }

    public void setAverageInRow(boolean averageInRow) {
        if (this.averageInRow == averageInRow) {
            return;
        }

        this.averageInRow = averageInRow;
        requestLayout();
    }

    /**
     * Keeps a reference to the given list, zeroes the counters until the next layout, and adds
     * every view in list order; null leaves everything unchanged. Each click listener captures its
     * own index, so the position reported matches the view's place in this list.
     */
    public void setChildren(List<View> children) {
        if (children == null) {
            return;
        }
        this.children = children;
        this.lineCount = 0;
        this.twoLineViewCount = 0;
        this.expandLineViewCount = 0;
        this.removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            this.addView(children.get(i));
            final int finalI = i;
            children.get(i).setOnClickListener(view -> onChildClick(children, finalI, view));
        }
    }

    /**
     * Reports the view at index i to the tag listener when one is set, then records the click with
     * the Sensors Data auto-track helper.
     */
    private void onChildClick(List children, int i, View view) {
        if (tagClickListener != null) tagClickListener.onTagClick((View) children.get(i), i);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Children must carry MarginLayoutParams because onMeasure and onLayout cast to that type and
     * read the margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row lists are rebuilt on every measure pass, so rows from an earlier pass never
        // reach onLayout.
        lineRemainingWidths.clear();
        lineHeights.clear();
        this.lines.clear();
        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        // Measured width is always the width spec size, whatever its mode, and the same size is
        // the row limit for wrapping.
        width = widthSpecSize;
        height = 0;
        int childCount = getChildCount();

        List<View> lineViews = new ArrayList<>();

        int lineWidthUsed = 0;

        int lineHeight = 0;

        // 记录上一行的剩余额宽度
        int lineRemainingWidth = widthSpecSize;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // GONE children take no space and are not placed; when the last child is GONE, the
            // pending row is closed here because the tail check below is skipped.
            if (childAt.getVisibility() == GONE) {
                // 处理尾行
                if (i == childCount - 1 && lineViews.size() != 0) {
                    lines.add(lineViews);
                    lineHeights.add(lineHeight);
                    lineRemainingWidths.add(lineRemainingWidth);
                }
                continue;
            }
            // Each child is measured against the parent's full specs, so a child can be wider than
            // a row; it then sits alone in its own row.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) childAt.getLayoutParams();

            int childWidth = childAt.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = childAt.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            lineWidthUsed += childWidth;
            // Example with width 100 and children of 40, 40, 40: the first two fit (used 80,
            // remaining 20); the third makes used 120, so row one closes with remaining 20 and the
            // third child starts row two with remaining 60.
            if (lineWidthUsed <= widthSpecSize) {
                //不换行
                lineRemainingWidth = widthSpecSize - lineWidthUsed;
                lineHeight = Math.max(lineHeight, childHeight);
                lineViews.add(childAt);
            } else {
                //换行, 之前的所有添加到一行
                if (lineViews.size() != 0) {
                    lineHeights.add(lineHeight);
                    lineRemainingWidths.add(lineRemainingWidth);
                    lines.add(lineViews);

                }
                //初始化下一行
                lineRemainingWidth = widthSpecSize - childWidth;
                lineViews = new ArrayList<>();
                lineViews.add(childAt);
                lineHeight = childHeight;
                lineWidthUsed = childWidth;
            }

            // 处理尾行
            if (i == childCount - 1) {
                lines.add(lineViews);
                lineHeights.add(lineHeight);
                lineRemainingWidths.add(lineRemainingWidth);
            }
        }
        // With 5 rows and a limit of 2, the listener receives 5 and then only the first 2 rows and
        // heights remain; lineRemainingWidths keeps every entry, but onLayout reads only indices
        // below the kept row count.
        if (showLineLimit < lineHeights.size()) {
            // 超过显示行数时，先通知外部实际行数，再截取到显示行数
            if (lineCountListener != null) {
                lineCountListener.onLineCountChanged(lines.size());
            }

            lines = lines.subList(0, showLineLimit);
            lineHeights = lineHeights.subList(0, showLineLimit);
        }
        // Height is the sum of the kept row heights, which already include the children's vertical
        // margins.
        for (Integer i : lineHeights) {
            height += i;
        }

        // An exact height spec wins even when the rows need more or less space.
        if (heightSpecModel == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, heightSpecSize);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All row counters are recomputed from the measured rows on each layout.
        lineCount = lines.size();
        this.twoLineViewCount = 0;
        this.expandLineViewCount = 0;
        int curT = 0;
        for (int index = 0; index < lineCount; index++) {
            int lineRemainingWidth = lineRemainingWidths.get(index);
            int lineHeight = lineHeights.get(index);
            List<View> childViewList = lines.get(index);
            int lineViewCount = childViewList.size();
            if (index == 0 || index == 1) {
                this.twoLineViewCount += lineViewCount;
            }

            if (index < this.expandLineLimit) {
                this.expandLineViewCount += lineViewCount;
            }
            float paddingLeft = 0;
            // With averageInRow, the leftover width is split into lineViewCount + 1 equal gaps,
            // one before each view and one after the last; e.g. remaining 30 with 2 views gives
            // gaps of 10. A row with a single view stays left-aligned.
            if (averageInRow && lineViewCount > 1) {
                paddingLeft = lineRemainingWidth * 1.0f / (lineViewCount + 1);
            }

            int curL = 0;
            for (int column = 0; column < lineViewCount; column++) {
                View childView = childViewList.get(column);
                MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
                float paddingTop = 0;
                // Vertical centering applies only to rows with more than one view; the offset is
                // half of the row height minus the child's height and margins, using integer
                // division, e.g. (50 - 31) / 2 = 9.
                if (averageInColumn && lineViewCount > 1) {
                    paddingTop = (lineHeight - childView.getMeasuredHeight() - params.topMargin - params.bottomMargin) / 2;
                }
                int lc = (int) (curL + params.leftMargin + paddingLeft);
                int tc = (int) (curT + params.topMargin + paddingTop);
                int rc = lc + childView.getMeasuredWidth();
                int bc = tc + childView.getMeasuredHeight();
                childView.layout(lc, tc, rc, bc);
                // Advances past the child, its margins and the gap, so the next view starts after
                // all of them.
                curL = (int) (curL + (childView.getMeasuredWidth() + params.leftMargin + params.rightMargin + paddingLeft));
            }
            // Rows stack directly on each other, with no spacing besides the children's margins.
            curT += lineHeight;
        }
    }


    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.tagClickListener = onTagClickListener;
    }

    public void setOnLineCountCallBack(OnLineCountListener lineCountListener) {
        this.lineCountListener = lineCountListener;
    }

    /**
     * The position is the index in the list passed to setChildren.
     */
    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }

    /**
     * 实际行数超过显示行数时回调实际行数
     */
    public interface OnLineCountListener {
        void onLineCountChanged(int lineCount);
    }
}
