/*
 * Builds an IndicatorPagerBinding from an inflated layout: mapBindings sorts the root and four
 * id-matched views into a five-slot array, and the private constructor casts each slot to the type
 * its base-class parameter needs. Nothing is bound from data, so the dirty flag only tracks
 * whether a rebind is still pending.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.yxg.zms.prod.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndicatorPagerBindingImpl extends IndicatorPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run title bar 1, indicator container 2, pager 3, status view 4; the size 5 passed
        // to mapBindings is these four plus the root in slot 0.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.indicator_container, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.view_pager, 3);
        sViewsWithIds.put(R.id.status_view, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public IndicatorPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IndicatorPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, so the indicator (slot 2) comes first and the
        // title bar (slot 1) third; an index pointing at a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root
            , (MagicIndicator) bindings[2]
            , (StatusView) bindings[4]
            , (ZyTitleBar) bindings[1]
            , (ViewPager) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll marks the
            // flag again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
