/*
 * Arranges child views in rows that wrap at the available width, optionally keeping only the first
 * two rows. setAdapter rebuilds the children from a SearchHistoryAdapter and registers itself as
 * the adapter's listener, so notifyDataChanged on the adapter rebuilds the children again.
 * onMeasure and onLayout run the same wrap test on the measured widths, so the rows counted for
 * the height match the rows placed. Each child gets a click handler that reports its view and
 * adapter position to the OnTagClickListener.
 */
package com.telrerel.yxg.view.widget.video.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out left to right, wrapping to new lines. With the limit on, only the first
 * LIMIT_LINES lines show. Tags come from a SearchHistoryAdapter; taps go to the
 * OnTagClickListener.
 */
public class TagFlowLayout extends ViewGroup {
    /**
     * Row cap used only while limit is true; onMeasure counts at most this many rows and onLayout
     * hides every child past it.
     */
    private static final int LIMIT_LINES = 2;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, TagFlowLayout parent);
    }

    private SearchHistoryAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private boolean limit;
    private int horizontalSpacing;
    private int verticalSpacing;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Spacing is 8 dp converted to pixels, so at density 2 the gaps are 16 px; (int) truncates
        // any fraction.
        horizontalSpacing = (int) (8 * density);
        verticalSpacing = (int) (8 * density);
    }

    public SearchHistoryAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter's items and redraws whenever it reports a change.
     */
    public void setAdapter(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // Adapter changes now call back into this layout, which rebuilds every child view from
            // the adapter's current data.
            adapter.listener = this::changeAdapter;
        }
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * true shows at most the first two lines of tags.
     */
    public void setLimit(boolean limit) {
        this.limit = limit;
        requestLayout();
    }

    private void changeAdapter() {
        // Every child is dropped and rebuilt, so views from the previous data never stay and
        // positions always match the adapter.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A per-iteration copy, because the click lambda needs an effectively final position.
            final int position = i;
            final View tag = adapter.getView(adapter.getItem(i));
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED width gives no wrap bound, so every tag stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A child starts a new row only when the row already holds one; a first child wider
            // than the row stays on it instead of leaving an empty row. With maxLineWidth 300,
            // spacing 8 and three 120 px tags: 120, then 120+8+120=248 fits, then 248+8+120=376
            // exceeds 300, so the third starts row two.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxLineWidth) {
                // With the cap reached, the loop stops, so later children add no height and no
                // width.
                if (limit && lines >= LIMIT_LINES) {
                    break;
                }
                totalHeight += lineHeight + verticalSpacing;
                widest = Math.max(widest, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
                lines++;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last row never hits the wrap branch, so its height and width are added here.
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        // EXACTLY uses the given width; AT_MOST uses the widest row plus padding clamped to the
        // given size; UNSPECIFIED uses the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in the view's own coordinates; x below already includes the trailing spacing
        // of the previous child.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean hideRest = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The same wrap test as in onMeasure: x > getPaddingLeft() means the row already holds
            // a child.
            if (!hideRest && x > getPaddingLeft() && x + cw > maxRight) {
                if (limit && lines >= LIMIT_LINES) {
                    // Once set it stays set, so every later child is hidden even if it would fit
                    // in the row.
                    hideRest = true;
                } else {
                    x = getPaddingLeft();
                    y += lineHeight + verticalSpacing;
                    lineHeight = 0;
                    lines++;
                }
            }
            if (hideRest) {
                // A zero-size layout keeps hidden children attached but not visible.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
