/*
 * Binds the quantification content layout. mapBindings fills a five-slot array from the root's
 * view tree. The private constructor hands slots 1 to 4 (a RelativeLayout, a RadioGroup and two
 * RadioButtons) to the base class and keeps slot 0 as the root LinearLayout. With no variables and
 * no observed fields, a rebind only clears the dirty flag that invalidateAll set, so
 * hasPendingBindings is true only between those two steps.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds fragment_quantification_content_quantification_layout to
 * FragmentQuantificationContentQuantificationLayoutBinding.
 */
public final class FragmentQuantificationContentQuantificationLayoutBindingImpl extends FragmentQuantificationContentQuantificationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot it fills, and the private constructor casts slot n to the n-th
        // view parameter of the base class. For example, quantification_radio_tow at 4 becomes the
        // second RadioButton argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.monitor_relative, 1);
        sViewsWithIds.put(R.id.quantification_radio_group, 2);
        sViewsWithIds.put(R.id.quantification_radio_one, 3);
        sViewsWithIds.put(R.id.quantification_radio_tow, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts as all ones, but the constructor ends in invalidateAll, which sets it to 0x1, so
     * after construction bit 0 is the only flag ever set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentQuantificationContentQuantificationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentQuantificationContentQuantificationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[1]
            , (RadioGroup) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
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
        // Nothing is bound, so clearing the flag is the whole pass, and hasPendingBindings turns
        // false here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
