/*
 * Builds an ActivityShortVideoBinding from an inflated activity_short_video tree. mapBindings
 * places the root and the six views with ids into a seven-slot array. The constructor then casts
 * slots 1 to 6 and passes them to the parent in slot order. The layout has no variables or
 * observed fields, so mDirtyFlags only tracks whether a rebind is pending, and executeBindings
 * just clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binds activity_short_video to ActivityShortVideoBinding.
 */
public final class ViewPagerBinding2 extends ActivityShortVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's slot is fixed by this table. For example, R.id.loading_view goes to slot 2,
        // which the constructor casts to ImageView, and R.id.view_pager goes to slot 6, cast to
        // ViewPager2.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All 64 bits stay set until invalidateAll in the constructor narrows them to bit 0, so the
     * binding reads as pending from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPagerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The parent constructor takes the views by position. The casts here must therefore follow the
     * order the slot table produces: ImageView, ImageView, SmartRefreshLayout, ZyTitleBar,
     * TextView, ViewPager2. A view of another type under one of these ids throws
     * ClassCastException.
     */
    private ViewPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (SmartRefreshLayout) bindings[3]
            , (ZyTitleBar) bindings[4]
            , (TextView) bindings[5]
            , (ViewPager2) bindings[6]
            );
        // The root must be a LinearLayout. Its tag is cleared after mapping, and setRootTag then
        // ties this binding to the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, which executeBindings completes by clearing the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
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

    /**
     * No fields are observed, so no change notification ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
