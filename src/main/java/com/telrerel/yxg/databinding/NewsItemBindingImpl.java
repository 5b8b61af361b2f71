/*
 * Binds the views of a news item layout with a LinearLayout root into the fields of
 * FragmentShortVideoIntroductionBinding. The public constructor maps eleven slots, with the root
 * at 0 and ten ids at 1 to 10. The private constructor reorders them into the parent's parameter
 * order. Nothing is bound to data, so invalidation and execution only flip the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class NewsItemBindingImpl extends FragmentShortVideoIntroductionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // The slot numbers here decide where mapBindings stores each view; changing one means
        // changing the matching index in the private constructor.
        sViewsWithIds.put(R.id.teacher_head_img, 1);
        sViewsWithIds.put(R.id.teacher_info_linear, 2);
        sViewsWithIds.put(R.id.teacher_name_tv, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_source, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.content_tv, 7);
        sViewsWithIds.put(R.id.item_refer_container, 8);
        sViewsWithIds.put(R.id.iv_refer_img, 9);
        sViewsWithIds.put(R.id.tv_refer_title, 10);
    }

    public NewsItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private NewsItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 7, the content_tv id, goes first and slot 6, the tv_title id, goes last. Each cast
        // must match the layout, or a ClassCastException is thrown on inflation.
        super(dataBindingComponent, view, (TextView) bindings[7], (LinearLayout) bindings[8], (ImageView) bindings[9], (ImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns true for any id and stores nothing; executeBindings reads no variables.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
