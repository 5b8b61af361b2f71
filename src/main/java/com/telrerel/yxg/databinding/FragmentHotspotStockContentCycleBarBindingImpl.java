/*
 * Fills the cycle bar binding's three views by mapping the inflated layout into a four-slot array.
 * Since the layout has no variables or expressions, it keeps only a dirty flag. The constructor
 * calls invalidateAll, which sets the flag and requests a rebind. executeBindings then just clears
 * it, so hasPendingBindings stays false after the first pass until invalidateAll runs again.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds fragment_hotspot_stock_content_cycle_bar to FragmentHotspotStockContentCycleBarBinding.
 */
public final class FragmentHotspotStockContentCycleBarBindingImpl extends FragmentHotspotStockContentCycleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so mapBindings gets null here and fills slots only from the
        // id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cycle_radio_group, 1);
        sViewsWithIds.put(R.id.cycle_hourse_radiobutton, 2);
        sViewsWithIds.put(R.id.cycle_quantification_radiobutton, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Any non-zero value means a pass is pending. The constructor's invalidateAll narrows the
     * initial all-ones value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHotspotStockContentCycleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentHotspotStockContentCycleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RadioGroup) bindings[1]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            );
        // Slot 0 is the root view. Its layout tag is cleared before setRootTag stores this binding
        // on it, so the stored tag is not wiped.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields and root tag are in place, so the first rebind request sees a
        // complete binding.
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

    /**
     * Returns false for every change, because the binding registered no local fields to observe.
     */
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
