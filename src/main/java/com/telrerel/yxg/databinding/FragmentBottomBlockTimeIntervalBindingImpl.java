/*
 * Fills FragmentBottomBlockTimeIntervalBinding from an inflated
 * fragment_bottom_block_time_interval tree. mapBindings walks the views under root and places each
 * id listed in sViewsWithIds at its index in a nine-slot array, with the root at 0. The private
 * constructor casts slots 1 to 8 into the base fields in that order. With no variables to
 * evaluate, the only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds fragment_bottom_block_time_interval to FragmentBottomBlockTimeIntervalBinding.
 */
public final class FragmentBottomBlockTimeIntervalBindingImpl extends FragmentBottomBlockTimeIntervalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.fifty_five_days, 2);
        sViewsWithIds.put(R.id.five_days, 3);
        sViewsWithIds.put(R.id.interval_list, 4);
        sViewsWithIds.put(R.id.ten_days, 5);
        sViewsWithIds.put(R.id.thirty_four_days, 6);
        sViewsWithIds.put(R.id.three_days, 7);
        // today takes the last slot, 8, which is why the array is sized 9; adding an id means
        // growing that size and adding a cast at the same position.
        sViewsWithIds.put(R.id.today, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The all-ones start never survives construction, because invalidateAll in the constructor
     * sets the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBottomBlockTimeIntervalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentBottomBlockTimeIntervalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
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
        // requestRebind schedules executeBindings rather than running it, so hasPendingBindings
        // stays true until that pass clears the flag.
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
