/*
 * Fills the fifteen view fields of the title binding from one pass over the inflated tree and
 * keeps the pending-bindings state the runtime checks. mapBindings places the root at slot 0 and
 * each view in the id table at its slot. The private constructor casts the slots into the
 * superclass, tags the root with this binding and invalidates. The first frame after that runs
 * executeBindings, which only resets the flags because nothing in the layout is bound to data.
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
 * Binds fragment_plate_type_all_right_title to FragmentPlateTypeAllRightTitleBinding.
 */
public final class FragmentPlateTypeAllRightTitleBindingImpl extends FragmentPlateTypeAllRightTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers 1 to 15 must line up with the cast order in the private constructor. For
     * example, policy_image sits at slot 2 and is cast to ImageView, so a layout that gave that id
     * to a TextView would throw ClassCastException when the binding is built.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.policy_decision_sort, 1);
        sViewsWithIds.put(R.id.policy_image, 2);
        sViewsWithIds.put(R.id.present_price_image, 3);
        sViewsWithIds.put(R.id.present_price_sort, 4);
        sViewsWithIds.put(R.id.right_policy_decision, 5);
        sViewsWithIds.put(R.id.right_present_price, 6);
        sViewsWithIds.put(R.id.right_rotation, 7);
        sViewsWithIds.put(R.id.right_stock_price_active, 8);
        sViewsWithIds.put(R.id.right_up_down, 9);
        sViewsWithIds.put(R.id.rotation_image, 10);
        sViewsWithIds.put(R.id.rotation_sort, 11);
        sViewsWithIds.put(R.id.stock_price_active_image, 12);
        sViewsWithIds.put(R.id.stock_price_active_sort, 13);
        sViewsWithIds.put(R.id.up_down_image, 14);
        sViewsWithIds.put(R.id.up_down_sort, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPlateTypeAllRightTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentPlateTypeAllRightTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[10]
            , (View) bindings[11]
            , (ImageView) bindings[12]
            , (View) bindings[13]
            , (ImageView) bindings[14]
            , (View) bindings[15]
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs, because only that method
            // sets the flags back to zero.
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
        // The superclass was given a local field count of 0, so no observable is registered, there
        // is no change to react to, and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
