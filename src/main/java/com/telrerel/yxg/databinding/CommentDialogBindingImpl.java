/*
 * Binds the views of a comment dialog layout: a FrameLayout, a plain View, a SmartRefreshLayout, a
 * RecyclerView and a TextView, all under a LinearLayout root. mapBindings fills six slots, and the
 * private constructor hands them to the parent, whose commentRoot field receives slot 0, the root.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CommentDialogBindingImpl extends CommentDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fl_cancle, 1);
        sViewsWithIds.put(R.id.course_line, 2);
        sViewsWithIds.put(R.id.smart_refrsh, 3);
        // This id comes from the com.yxg.zms.prod R class rather than the app's R, and it must
        // still resolve to a view in this layout for slot 4 to be filled.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tv_comment, 5);
    }

    public CommentDialogBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private CommentDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The root is slot 0 and has no separate field here; the parent's commentRoot holds it,
        // and its tag is cleared on the next line.
        super(dataBindingComponent, view, (View) bindings[2], (FrameLayout) bindings[1], (RecyclerView) bindings[4], (LinearLayout) bindings[0], (SmartRefreshLayout) bindings[3], (TextView) bindings[5]);
        this.commentRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; no view value is set, so a scheduled pass does nothing else.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
