/*
 * Ties the inflated fragment_quantification_content view tree to the fields of
 * FragmentQuantificationContentBinding and keeps five included layout bindings in step with it.
 * The public constructor runs mapBindings over the root with the two static tables to fill a
 * 21-slot array. The private constructor then casts each slot into a superclass field, registers
 * the includes as contained bindings and marks everything dirty. mDirtyFlags, guarded by
 * synchronized(this), is the shared state: invalidateAll and onFieldChange set bits,
 * hasPendingBindings reads them along with each include, and executeBindings clears them before
 * passing the rebind on to the includes.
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
 * Binds fragment_quantification_content to FragmentQuantificationContentBinding.
 */
public final class FragmentQuantificationContentBindingImpl extends FragmentQuantificationContentBinding {

    /**
     * Include table for mapBindings: for the view in slot 0 it gives each included layout's tag
     * name, the slot its binding lands in and the layout resource it is inflated from.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; only ids listed here get a slot of their
     * own.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Capacity matches the 21-slot bindings array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The three arrays run in parallel, so entry k of each describes one include; for example
        // the notice layout name pairs with slot 13 and
        // R.layout.fragment_quantification_content_notice_layout. Slots 6, 7, 12, 13 and 14 are
        // exactly the ones the id table below skips.
        sIncludes.setIncludes(0,
                new String[] {"fragment_quantification_content_date_layout", "fragment_quantification_content_drawer_handle", "fragment_quantification_content_mode_switch_layout", "fragment_quantification_content_notice_layout", "fragment_quantification_content_quantification_layout"},
                new int[] {6, 7, 12, 13, 14},
                new int[] {R.layout.fragment_quantification_content_date_layout, R.layout.fragment_quantification_content_drawer_handle, R.layout.fragment_quantification_content_mode_switch_layout, R.layout.fragment_quantification_content_notice_layout, R.layout.fragment_quantification_content_quantification_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.btn_vertical_screen, 2);
        sViewsWithIds.put(R.id.cell_recycler_view, 3);
        sViewsWithIds.put(R.id.column_header_recycler_view, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.empty_layout, 8);
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.horizontal_screen_image, 10);
        sViewsWithIds.put(R.id.linear_symbol, 11);
        sViewsWithIds.put(R.id.range_tips_text, 15);
        sViewsWithIds.put(R.id.row_header_recycler_view, 16);
        // sliding_drawer lands in slot 17, which the private constructor casts to SlidingDrawer; a
        // slot number here and its cast index there must change together.
        sViewsWithIds.put(R.id.sliding_drawer, 17);
        sViewsWithIds.put(R.id.symbol_sort_image, 18);
        sViewsWithIds.put(R.id.symbol_text, 19);
        sViewsWithIds.put(R.id.top_layout, 20);
    }

    /**
     * Root of the layout, taken from slot 0 and kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value. Bits 0 to 4 follow
     * the five includes through onFieldChange, and bit 5 (0x20) is the full-refresh bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentQuantificationContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentQuantificationContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the slot numbers; if a slot holds a different view type, its
        // cast fails with ClassCastException.
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[2]
            , (TableRecyclerView) bindings[3]
            , (TableRecyclerView) bindings[4]
            , (FrameLayout) bindings[5]
            , (FragmentQuantificationContentDateLayoutBinding) bindings[6]
            , (FragmentQuantificationContentDrawerHandleBinding) bindings[7]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[11]
            , (FragmentQuantificationContentModeSwitchLayoutBinding) bindings[12]
            , (FragmentQuantificationContentNoticeLayoutBinding) bindings[13]
            , (FragmentQuantificationContentQuantificationLayoutBinding) bindings[14]
            , (TextView) bindings[15]
            , (TableRecyclerView) bindings[16]
            , (SlidingDrawer) bindings[17]
            , (ImageView) bindings[18]
            , (TextView) bindings[19]
            , (FrameLayout) bindings[20]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag the mapping step read on the root view.
        this.mboundView0.setTag(null);
        // Registering each include as contained routes a rebind that the include requests through
        // this binding.
        setContainedBinding(this.dateLayout);
        setContainedBinding(this.drawerHandle);
        setContainedBinding(this.modeSwitchLayout);
        setContainedBinding(this.noticeLayout);
        setContainedBinding(this.quantificationLayout);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Runs last because it calls into the include fields that super set and that were
        // registered above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending include bits collapse into the single
            // full-refresh bit.
            mDirtyFlags = 0x20L;
        }
        // Each include is marked dirty as well, so its own hasPendingBindings reports work.
        dateLayout.invalidateAll();
        drawerHandle.invalidateAll();
        modeSwitchLayout.invalidateAll();
        noticeLayout.invalidateAll();
        quantificationLayout.invalidateAll();
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any include has work, checking in field order and
     * stopping at the first hit; it returns false only when all six are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dateLayout.hasPendingBindings()) {
            return true;
        }
        if (drawerHandle.hasPendingBindings()) {
            return true;
        }
        if (modeSwitchLayout.hasPendingBindings()) {
            return true;
        }
        if (noticeLayout.hasPendingBindings()) {
            return true;
        }
        if (quantificationLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is forwarded to every include, so the whole tree follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
        drawerHandle.setLifecycleOwner(lifecycleOwner);
        modeSwitchLayout.setLifecycleOwner(lifecycleOwner);
        noticeLayout.setLifecycleOwner(lifecycleOwner);
        quantificationLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returning false tells the caller the id was not taken, and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th include; a change to any of them marks the whole binding dirty.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0) {
            synchronized (this) {
                // Example: local field 3 with fieldId 0 sets 1L << 3 = 0x8. Any other fieldId, or
                // a local id outside 0 to 4, falls through to false.
                mDirtyFlags |= 1L << localFieldId;
            }
            // A true result makes the caller request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run, so a change raised during their pass sets
            // a fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        // Runs each include's pending work in declaration order.
        executeBindingsOn(dateLayout);
        executeBindingsOn(drawerHandle);
        executeBindingsOn(modeSwitchLayout);
        executeBindingsOn(noticeLayout);
        executeBindingsOn(quantificationLayout);
    }
}
