/*
 * Binds a list row's views into ChildItemBaseBinding. mapBindings gathers six slots: the root
 * LinearLayout at 0 and five views by id, including a CircleImageView from lib_common. The private
 * constructor casts the five into the base, clears the root tag and calls invalidateAll. Later
 * rebinds only reset the dirty flag because nothing is observed.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.R;

public final class ChildItemBinding extends ChildItemBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexes;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        // Slots 1 and 5 are LinearLayouts, 2 the CircleImageView, and 3 and 4 TextViews. Slot 0 is
        // the root, so the array length is 6.
        viewIndexes.put(R.id.ll_item_onclick, 1);
        viewIndexes.put(R.id.iv_head, 2);
        viewIndexes.put(R.id.tv_name, 3);
        viewIndexes.put(R.id.tv_content, 4);
        viewIndexes.put(R.id.ll_details_child, 5);
    }

    public ChildItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
    }

    private ChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is image 2, LinearLayouts 5 then 1, texts 4 then 3. Each pair shares
        // a type, so swapping either pair compiles and runs but hands the base the wrong view.
        super(bindingComponent, root
                , (com.telrerel.lib_common.ui.imageview.CircleImageView) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty, and the first pending pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so only the flag is reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
