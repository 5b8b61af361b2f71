/*
 * Wires the stock-content root layout's fifteen id-mapped views and six included sub-layouts into
 * the fields of FragmentHotspotStockContentBinding, and keeps the includes in step with it. The
 * constructor maps the inflated tree into a 22-slot array from the two static tables, passes the
 * slots to the superclass, registers each include as contained, tags the root and calls
 * invalidateAll to schedule the first pass. The shared state is mDirtyFlags, read and written
 * under the instance lock: invalidateAll and onFieldChange set bits in it and executeBindings
 * clears them. Invalidation, pending checks, lifecycle owner and execution are each forwarded to
 * all six includes.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;

/**
 * Binds fragment_hotspot_stock_content to FragmentHotspotStockContentBinding.
 */
public final class FragmentHotspotStockContentBindingImpl extends FragmentHotspotStockContentBinding {

    /**
     * The setIncludes arrays run in parallel: each include's layout name, the slot it fills and
     * its layout resource, all placed under the root at slot 0. For example, the rotation bar
     * layout lands in slot 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0, 5, 6, 7, 12, 14 and 20 are missing here because they hold the root and the
     * includes. The 15 ids, the 6 includes and the root make 22 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
                new String[] {"fragment_hotspot_stock_content_cycle_bar", "fragment_hotspot_stock_content_rotation_bar", "fragment_hotspot_stock_content_date_bar", "fragment_hotspot_stock_content_time_bar", "fragment_hotspot_stock_content_drawer_handle", "fragment_hotspot_stock_content_notice_content"},
                new int[] {5, 14, 6, 20, 7, 12},
                new int[] {R.layout.fragment_hotspot_stock_content_cycle_bar, R.layout.fragment_hotspot_stock_content_rotation_bar, R.layout.fragment_hotspot_stock_content_date_bar, R.layout.fragment_hotspot_stock_content_time_bar, R.layout.fragment_hotspot_stock_content_drawer_handle, R.layout.fragment_hotspot_stock_content_notice_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.btn_vertical_screen, 2);
        sViewsWithIds.put(R.id.cell_recycler, 3);
        sViewsWithIds.put(R.id.column_header_recycler, 4);
        sViewsWithIds.put(R.id.empty_layout, 8);
        sViewsWithIds.put(R.id.header_panel, 9);
        sViewsWithIds.put(R.id.horizontal_screen_image, 10);
        sViewsWithIds.put(R.id.linear_symbol, 11);
        sViewsWithIds.put(R.id.range_tips, 13);
        sViewsWithIds.put(R.id.row_header_recycler, 15);
        sViewsWithIds.put(R.id.sliding_drawer, 16);
        sViewsWithIds.put(R.id.symbol_sort_icon, 17);
        sViewsWithIds.put(R.id.symbol_title, 18);
        sViewsWithIds.put(R.id.table_container, 19);
        sViewsWithIds.put(R.id.top_panel, 21);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The all-ones start is replaced by 0x40 in the constructor's invalidateAll, and bits 0 to 5
     * come from onFieldChange.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHotspotStockContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentHotspotStockContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot tables. An include slot holds the included binding object,
        // not a view, so slot 5 is cast to the cycle bar binding.
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[2]
            , (TableRecyclerView) bindings[3]
            , (TableRecyclerView) bindings[4]
            , (FragmentHotspotStockContentCycleBarBinding) bindings[5]
            , (FragmentHotspotStockContentDateBarBinding) bindings[6]
            , (FragmentHotspotStockContentDrawerHandleBinding) bindings[7]
            , (FrameLayout) bindings[8]
            , (View) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (FragmentHotspotStockContentNoticeContentBinding) bindings[12]
            , (TextView) bindings[13]
            , (FragmentHotspotStockContentRotationBarBinding) bindings[14]
            , (TableRecyclerView) bindings[15]
            , (SlidingDrawer) bindings[16]
            , (ImageView) bindings[17]
            , (TextView) bindings[18]
            , (FrameLayout) bindings[19]
            , (FragmentHotspotStockContentTimeBarBinding) bindings[20]
            , (View) bindings[21]
            );
        // The layout tag read by mapBindings is cleared before setRootTag stores this binding on
        // the same root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes each include route its rebind requests through this binding.
        setContainedBinding(this.cycleBar);
        setContainedBinding(this.dateBar);
        setContainedBinding(this.drawerHandle);
        setContainedBinding(this.noticeContent);
        setContainedBinding(this.rotationBar);
        setContainedBinding(this.timeBar);
        setRootTag(root);
        // Runs last because it calls invalidateAll on every include field, which must already be
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any per-include bits with the single 0x40 bit, before the includes are
            // invalidated and one rebind is requested.
            mDirtyFlags = 0x40L;
        }
        cycleBar.invalidateAll();
        dateBar.invalidateAll();
        drawerHandle.invalidateAll();
        noticeContent.invalidateAll();
        rotationBar.invalidateAll();
        timeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first, then each include in turn. It is true as soon as any of
            // them has work, and false only when all seven are idle.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cycleBar.hasPendingBindings()) {
            return true;
        }
        if (dateBar.hasPendingBindings()) {
            return true;
        }
        if (drawerHandle.hasPendingBindings()) {
            return true;
        }
        if (noticeContent.hasPendingBindings()) {
            return true;
        }
        if (rotationBar.hasPendingBindings()) {
            return true;
        }
        if (timeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, null included, so none is left with a different one.
        cycleBar.setLifecycleOwner(lifecycleOwner);
        dateBar.setLifecycleOwner(lifecycleOwner);
        drawerHandle.setLifecycleOwner(lifecycleOwner);
        noticeContent.setLifecycleOwner(lifecycleOwner);
        rotationBar.setLifecycleOwner(lifecycleOwner);
        timeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th include; a change to any of them marks the whole binding dirty.
        if (localFieldId >= 0 && localFieldId < 6 && fieldId == 0) {
            // Only fieldId 0 counts. For example, localFieldId 3 sets 1L << 3 = 0x8 and returns
            // true, while 6, a negative id or another fieldId returns false.
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run, so a change that arrives during the pass
            // sets fresh bits and stays pending.
            mDirtyFlags = 0;
        }
        // Runs each include's own pending bindings, in the same order that hasPendingBindings
        // checks them.
        executeBindingsOn(cycleBar);
        executeBindingsOn(dateBar);
        executeBindingsOn(drawerHandle);
        executeBindingsOn(noticeContent);
        executeBindingsOn(rotationBar);
        executeBindingsOn(timeBar);
    }
}
