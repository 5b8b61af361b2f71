/*
 * Binds the ten text and image views of the title layout to the superclass fields and tracks
 * whether a rebind is pending. One mapBindings pass over the root fills an eleven-slot array: slot
 * 0 for the root and slots 1 to 10 from the id table. The private constructor casts the slots in
 * that order, marks the root with this binding and invalidates. The layout has no variables or
 * observed fields, so executeBindings only clears the flag.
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

import com.telrerel.yxg.R;

/**
 * Binds fragment_plate_type_all_right_title_layout to FragmentPlateTypeAllRightTitleLayoutBinding.
 */
public final class FragmentPlateTypeAllRightTitleLayoutBindingImpl extends FragmentPlateTypeAllRightTitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only ids listed here get a slot. For example, right_up_down_image at 10 is the last of the
     * 11 slots counted in the public constructor, so adding an id means raising that count too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_policy_decision, 1);
        sViewsWithIds.put(R.id.right_policy_decision_image, 2);
        sViewsWithIds.put(R.id.right_present_price, 3);
        sViewsWithIds.put(R.id.right_present_price_image, 4);
        sViewsWithIds.put(R.id.right_rotation, 5);
        sViewsWithIds.put(R.id.right_rotation_image, 6);
        sViewsWithIds.put(R.id.right_stock_price_active, 7);
        sViewsWithIds.put(R.id.right_stock_price_active_image, 8);
        sViewsWithIds.put(R.id.right_up_down, 9);
        sViewsWithIds.put(R.id.right_up_down_image, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * A non-zero value means a rebind is pending; the all-ones start value is replaced with 0x1
     * before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPlateTypeAllRightTitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentPlateTypeAllRightTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now, so several
        // invalidations before that frame cost one pass.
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
        // There is nothing to write into views, so the pass only clears the flags under the same
        // lock that invalidateAll uses.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
