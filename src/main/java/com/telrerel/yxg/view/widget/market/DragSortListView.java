/*
 * Drag state lives in floatView and dragFrom: a non-null floatView means a drag is running. While
 * it runs the list takes every touch, moves the copy on each move event and paints it after its
 * rows in dispatchDraw. An up or cancel event ends the drag through stopDrag, which hands the copy
 * back to the manager and resets the state, and only an up over a different row reports a drop.
 * Positions given to the manager and the listener count from the first row after the header views.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 可拖动排序的列表. A long press on a row lifts a floating copy of it (from the FloatViewManager,
 * by default a DragFloatViewBuilder) that follows the finger; releasing it over another row tells
 * the DropListener to move the item from its old position to that row's position.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /**
     * Makes, moves and disposes of the floating copy of the dragged row.
     */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(Point location);

        void onDestroyFloatView(View floatView);
    }

    private DropListener dropListener;
    private FloatViewManager floatViewManager;
    private View floatView;
    /**
     * INVALID_POSITION whenever no drag is running.
     */
    private int dragFrom = INVALID_POSITION;
    private final Point floatLocation = new Point();
    private int touchOffsetY;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatViewManager = new DragFloatViewBuilder(this);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows give a negative position, which startDrag refuses; returning false
                // then leaves the long press unconsumed.
                return startDrag(position - getHeaderViewsCount(), view);
            }
        });
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setFloatViewManager(FloatViewManager floatViewManager) {
        this.floatViewManager = floatViewManager;
    }

    private boolean startDrag(int position, View row) {
        // For example with one header view, a long press on list position 0 arrives as -1 and is
        // refused.
        if (floatViewManager == null || position < 0) {
            return false;
        }
        floatView = floatViewManager.onCreateFloatView(position);
        if (floatView == null) {
            return false;
        }
        dragFrom = position;
        int width = row.getWidth();
        int height = row.getHeight();
        // The copy is measured and laid out at exactly the row's size so it looks like the row.
        floatView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        floatView.layout(0, 0, width, height);
        // The copy starts where the pressed row sits.
        floatLocation.set(row.getLeft(), row.getTop());
        // On each move the copy's top is the finger y minus this offset, which centres it on the
        // finger; a row 80 px tall with the finger at 300 puts the top at 260.
        touchOffsetY = height / 2;
        invalidate();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (floatView != null) {
            // While dragging, the rows themselves receive no touches.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (floatView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // x is pinned to 0 so the copy only moves up and down.
                floatLocation.set(0, (int) ev.getY() - touchOffsetY);
                floatViewManager.onDragFloatView(floatLocation);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Off any row pointToPosition gives INVALID_POSITION, and subtracting headers
                // keeps that negative, so the to >= 0 test below drops it, as it does a header
                // row.
                int to = pointToPosition((int) ev.getX(), (int) ev.getY()) - getHeaderViewsCount();
                // dragFrom is read before stopDrag resets it.
                int from = dragFrom;
                stopDrag();
                if (to >= 0 && from >= 0 && to != from && dropListener != null) {
                    dropListener.drop(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        // Every event is consumed while a drag runs.
        return true;
    }

    private void stopDrag() {
        // The manager is only asked to destroy a copy that exists.
        if (floatView != null) {
            floatViewManager.onDestroyFloatView(floatView);
        }
        floatView = null;
        dragFrom = INVALID_POSITION;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows, so the copy appears on top of them.
        if (floatView != null) {
            canvas.save();
            canvas.translate(floatLocation.x, floatLocation.y);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
