/*
 * Binds the split-pay screen. The constructor maps twelve slots, turns three included layouts into
 * child bindings contained in this one, and hands views and children to the parent binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each do their own step
 * first and then repeat it on the three children, so the screen and its includes are dirtied,
 * queried and rebound as one unit. Local field ids 0 to 2 each own a dirty bit, and 0x8 marks a
 * full invalidation.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ActivitySplitPayBinding extends SplitPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout containerLayout;
    private long mDirtyFlags = -1L;

    static {
        // Twelve slots: root at 0, container at 1, includes at 2 to 4, id views at 5 to 10. This
        // count must equal the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The includes sit inside the view at slot 1, the container, and their bindings land in
        // slots 2, 3 and 4 in the same order as the layout names and resource ids.
        sIncludes.setIncludes(1, new String[] {"package_content_layout", "split_amount_layout", "pay_way_layout"}, new int[] {2, 3, 4}, new int[] {com.telrerel.yxg.R.layout.package_content_layout, com.telrerel.yxg.R.layout.split_amount_layout, com.telrerel.yxg.R.layout.pay_way_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.split_pay_title_bar, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.view_line, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.helper_frame, 7);
        sViewsWithIds.put(com.telrerel.yxg.R.id.ll_buy, 8);
        sViewsWithIds.put(com.telrerel.yxg.R.id.amount_paid_tv, 9);
        sViewsWithIds.put(com.telrerel.yxg.R.id.go_pay_tv, 10);
        // Slots 11 to 11 hold views under the names the screens use.
        sViewsWithIds.put(com.telrerel.yxg.R.id.content_layout, 11);
    }

    public ActivitySplitPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivitySplitPayBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the parent constructor's order. Slot 0, the root, goes in as a
        // RelativeLayout while slot 1 stays here as a LinearLayout. Each cast must match what the
        // layout inflates, or construction throws ClassCastException.
        super(bindingComponent, root, (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.telrerel.yxg.databinding.OrderInfoBinding) bindings[2]
            , (com.telrerel.yxg.databinding.FooterIncludeBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.telrerel.yxg.databinding.PaymentAmountBinding) bindings[3]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[11]);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Containing each include routes its rebind requests through this binding, whose
        // executeBindings then runs them.
        setContainedBinding(this.orderInfoLayout);
        setContainedBinding(this.payWayLayout);
        this.rootLayout.setTag(null);
        setContainedBinding(this.amountLayout);
        setRootTag(root);
        // invalidateAll comes last because it dereferences the three child-binding fields, which
        // are valid only once the parent constructor has stored them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit just above the per-field bits 0x1, 0x2 and 0x4, so a full
                // invalidation is kept apart from any single field change.
                mDirtyFlags = 0x8L;
        }
        orderInfoLayout.invalidateAll();
        amountLayout.invalidateAll();
        payWayLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock; pending work in any one of them makes the
        // whole screen report pending.
        if (orderInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (amountLayout.hasPendingBindings()) {
            return true;
        }
        if (payWayLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        orderInfoLayout.setLifecycleOwner(lifecycleOwner);
        amountLayout.setLifecycleOwner(lifecycleOwner);
        payWayLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: local field 1 with field id 0 reaches onDirtyFlag1, sets 0x2 and returns true,
        // which makes the base class request a rebind. Any other field id, or a local field id
        // above 2, returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onDirtyFlag0(object, fieldId);
            case 1 :
                return onDirtyFlag1(object, fieldId);
            case 2 :
                return onDirtyFlag2(object, fieldId);
        }
        return false;
    }
    private boolean onDirtyFlag0(Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDirtyFlag1(Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDirtyFlag2(Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change flagged during their pass
            // leaves this binding dirty for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(orderInfoLayout);
        executeBindingsOn(amountLayout);
        executeBindingsOn(payWayLayout);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored.
        return true;
    }
}
