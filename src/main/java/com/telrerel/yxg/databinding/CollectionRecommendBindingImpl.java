/*
 * Binds a layout rooted in a LinearLayout to StatusRecyclerBaseBinding, passing up its refresh
 * layout, recycler view and status view. The public constructor gathers views into an array and
 * the private one casts them and hands them on. The binding holds no variables, so each rebind
 * only clears the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class CollectionRecommendBindingImpl extends StatusRecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.collection_recommend_refreshlayout, 1);
        viewsWithIds.put(R.id.collection_recommend_recyclerview, 2);
        // This id comes from com.yxg.zms.prod.R, not com.telrerel.yxg.R. If it does not equal the id
        // in the layout, slot 3 is left null.
        viewsWithIds.put(com.yxg.zms.prod.R.id.status_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CollectionRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[4]: slot 0 gets the root and slots 1 to 3 get the ids listed
        // above. Any view it does not find leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private CollectionRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which is slots 2, 1 and 3. A view whose
        // type differs from its cast stops construction with ClassCastException.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // The flag starts with all bits set, and the constructor's invalidateAll narrows
                // it to 0x1. So this returns true until the first executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
