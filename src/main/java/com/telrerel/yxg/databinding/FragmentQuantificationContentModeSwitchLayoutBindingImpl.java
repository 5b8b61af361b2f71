/*
 * Fills the mode switch binding from an inflated tree with no variables and no includes. The
 * public constructor maps the root into a 4-slot array through the id table. The private
 * constructor casts slot 1 to TextView, slot 2 to CheckBox and slot 3 to RadioGroup for the
 * superclass, clears the root tag, records the binding on the root and marks it dirty.
 * invalidateAll sets the single dirty bit, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds fragment_quantification_content_mode_switch_layout to
 * FragmentQuantificationContentModeSwitchLayoutBinding.
 */
public final class FragmentQuantificationContentModeSwitchLayoutBindingImpl extends FragmentQuantificationContentModeSwitchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no <include> children, so null is passed for the include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are extra_mode_button, long_mode_button and mode_radio_group; the casts in
        // the private constructor must keep this order.
        sViewsWithIds.put(R.id.extra_mode_button, 1);
        sViewsWithIds.put(R.id.long_mode_button, 2);
        sViewsWithIds.put(R.id.mode_radio_group, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Every bit stays set until invalidateAll in the constructor leaves only 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentQuantificationContentModeSwitchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentQuantificationContentModeSwitchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot holding a different view type than its cast throws ClassCastException here.
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (CheckBox) bindings[2]
            , (RadioGroup) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag read during mapping, after which setRootTag stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // One pass is left pending, and it only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding uses a single flag bit.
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
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag, so hasPendingBindings answers false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
