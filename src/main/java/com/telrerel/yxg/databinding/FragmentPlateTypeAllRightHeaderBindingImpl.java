/*
 * Connects the eleven id-tagged views of a header layout to the fields of its binding base class,
 * and keeps the dirty-flag state the data binding runtime checks. The public constructor has
 * mapBindings walk the root view and fill a slot array from the id table. The private constructor
 * casts each slot into the base constructor, claims the root and marks the binding dirty. The
 * layout has no variables or observed fields, so a rebind only clears the flag.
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
 * Binds fragment_plate_type_all_right_header to FragmentPlateTypeAllRightHeaderBinding.
 */
public final class FragmentPlateTypeAllRightHeaderBindingImpl extends FragmentPlateTypeAllRightHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, and the slot fixes which constructor
     * argument receives that view. Reordering these entries without reordering the casts below
     * hands a field the wrong view or throws ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_policy_decision, 1);
        sViewsWithIds.put(R.id.right_policy_decision_image, 2);
        sViewsWithIds.put(R.id.right_policy_image, 3);
        sViewsWithIds.put(R.id.right_present_price, 4);
        sViewsWithIds.put(R.id.right_present_price_image, 5);
        sViewsWithIds.put(R.id.right_rotation, 6);
        sViewsWithIds.put(R.id.right_rotation_image, 7);
        sViewsWithIds.put(R.id.right_stock_price_active, 8);
        sViewsWithIds.put(R.id.right_stock_price_active_image, 9);
        sViewsWithIds.put(R.id.right_up_down, 10);
        sViewsWithIds.put(R.id.right_up_down_image, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending from construction; invalidateAll
     * narrows it to the one bit this layout uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPlateTypeAllRightHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentPlateTypeAllRightHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker the mapper reads, and
        // setRootTag then stores this binding under the data binding key so
        // DataBindingUtil.getBinding(root) finds it.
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
            mDirtyFlags = 0;
        }
    }
}
