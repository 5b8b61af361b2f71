/*
 * Binds a live list layout that includes a head layout and a no-data layout, keeping one child
 * binding for each. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * act on this binding first and then on the head and no-data children, in that order, so the
 * children are handled as part of this binding's work. The only state of its own is a dirty flag
 * guarded by the object's lock.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

public final class LiveListBindingImpl extends AbstractLiveListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Four slots: 0 the root, 1 and 2 the two includes, and 3 the recycler.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Both includes sit under slot 0, the root, and mapBindings creates their bindings into
        // slots 1 and 2 from the given layout resources.
        includedLayouts.setIncludes(0,
                new String[]{"common_head_layout", "no_data_column"},
                new int[]{1, 2},
                new int[]{R.layout.common_head_layout, R.layout.no_data_column});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.live_list_recycler, 3);
    }

    private long mDirtyFlags = -1;
    private final com.telrerel.yxg.databinding.CommonHeadLayoutBinding commonHeadBinding;
    private final com.telrerel.yxg.databinding.NoDataColumnBinding noDataBinding;

    public LiveListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private LiveListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3],
                (LinearLayout) bindings[0]);
        // Registering each child as contained sends its rebind requests through this parent.
        this.commonHeadBinding = (CommonHeadLayoutBinding) bindings[1];
        setContainedBinding(this.commonHeadBinding);
        this.noDataBinding = (NoDataColumnBinding) bindings[2];
        setContainedBinding(this.noDataBinding);
        // rootLayout is the parent field filled from slot 0 by the super call; its mapping tag is
        // cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated too, so a single call marks the whole tree for rebinding.
        commonHeadBinding.invalidateAll();
        noDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flag
        // is clear.
        if (commonHeadBinding.hasPendingBindings()) {
            return true;
        }
        if (noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so they use the same lifecycle as this binding.
        commonHeadBinding.setLifecycleOwner(lifecycleOwner);
        noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The children's pending bindings run now, inside this binding's pass, head first.
        executeBindingsOn(commonHeadBinding);
        executeBindingsOn(noDataBinding);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable without storing it.
        return true;
    }
}
