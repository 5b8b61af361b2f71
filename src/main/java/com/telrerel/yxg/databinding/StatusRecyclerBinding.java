/*
 * Builds the concrete binding for activity_select_xueguan on top of SelectXueGuanBinding.
 * mapBindings fills a seven-slot array: slot 0 holds the LinearLayout root, and the static table
 * sends six IDs to slots 1 to 6. The private constructor casts those slots in table order and
 * passes them to the base class. It then tags the root and schedules a bind pass. That pass only
 * clears the dirty flag, since nothing else is bound.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Binds activity_select_xueguan to SelectXueGuanBinding.
 */
public final class StatusRecyclerBinding extends SelectXueGuanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices here are the slots the constructor casts: 1 is the ImageView, 2 the
        // RecyclerView, 5 the FrameLayout and 6 the StatusView.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.select_tip_view, 3);
        sViewsWithIds.put(R.id.select_title_view, 4);
        sViewsWithIds.put(R.id.splash_layout, 5);
        sViewsWithIds.put(R.id.status_view, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set, so the binding reports pending bindings from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StatusRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StatusRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 (select_tip_view and select_title_view) are passed as plain View, so
        // whatever widget types those IDs have in the layout, the cast cannot fail.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (FrameLayout) bindings[5]
            , (StatusView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the plain tag the mapper used to identify the root; setRootTag then stores this
        // binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after every assignment, because the rebind it requests runs against this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no views to update, so it only clears the flags until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
