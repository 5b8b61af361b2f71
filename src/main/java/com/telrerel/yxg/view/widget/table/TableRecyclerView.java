package com.telrerel.yxg.view.widget.table;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView of a TableView that keeps count of how far it has scrolled.
 */
public class TableRecyclerView extends RecyclerView {
    private int scrolledX;
    private int scrolledY;

    public TableRecyclerView(Context context) {
        this(context, null);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        scrolledX += dx;
        scrolledY += dy;
        super.onScrolled(dx, dy);
    }

    /** Horizontal distance scrolled so far, in pixels. */
    public int getScrolledX() {
        return scrolledX;
    }

    /** Vertical distance scrolled so far, in pixels. */
    public int getScrolledY() {
        return scrolledY;
    }
}
