/*
 * Wires the inflated rotation-bar layout to its binding. The static table gives each view with an
 * id a slot, and the public constructor fills those slots in one walk of the view tree. The
 * private constructor passes slots 1 to 6 to the superclass and keeps slot 0 as the root. The
 * layout has no variables and no observed fields, so a rebind only clears the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds fragment_hotspot_stock_content_rotation_bar to
 * FragmentHotspotStockContentRotationBarBinding.
 */
public final class FragmentHotspotStockContentRotationBarBindingImpl extends FragmentHotspotStockContentRotationBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot number decides which constructor argument a view becomes; R.id.rotation_group
        // lands in slot 4 and is cast to RadioGroup.
        sViewsWithIds.put(R.id.radiobutton_all, 1);
        sViewsWithIds.put(R.id.industry_rotation_rotation, 2);
        sViewsWithIds.put(R.id.monitor_relative, 3);
        sViewsWithIds.put(R.id.rotation_group, 4);
        sViewsWithIds.put(R.id.stock_rotation_rotation, 5);
        sViewsWithIds.put(R.id.radiobutton_theater_rotation, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces it with 0x1
     * before construction returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHotspotStockContentRotationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHotspotStockContentRotationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout has a view of another type at that id.
        super(bindingComponent, root
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[2]
            , (View) bindings[3]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can look it up from the view later.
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
            // Clearing the flag is the whole rebind, so hasPendingBindings stays false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
