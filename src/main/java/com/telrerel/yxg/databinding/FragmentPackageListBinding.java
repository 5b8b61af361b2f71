/*
 * Binds the package-list fragment layout. The constructor maps ten slots and turns two included
 * layouts into child bindings contained in this one. It passes views and the title include to the
 * parent binding and keeps the empty-state include in a private field. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding first, then
 * on the title include, then on the empty-state include. Local field 0 owns dirty bit 0x1, and 0x2
 * marks a full invalidation.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentPackageListBinding extends PackageListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final ButtonTextBaseBinding emptyLayoutBinding;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The head include sits directly in the root at slot 0 and fills slot 2; the empty-state
        // include sits in the frame at slot 1 and fills slot 3.
        sIncludes.setIncludes(0, new String[] {"common_head_layout"}, new int[] {2}, new int[] {com.telrerel.yxg.R.layout.common_head_layout});
        sIncludes.setIncludes(1, new String[] {"order_empty_layout"}, new int[] {3}, new int[] {com.telrerel.yxg.R.layout.order_empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telrerel.yxg.R.id.package_tag_tv, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.package_recycler, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.amount_paid_tv, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.buy_now_tv, 7);
        // Slots 8 to 9 hold views under the names the screens use.
        sViewsWithIds.put(com.telrerel.yxg.R.id.empty_view, 8);
        sViewsWithIds.put(com.telrerel.yxg.R.id.title_bar_layout, 9);
    }

    public FragmentPackageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentPackageListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 3 is not passed here, because the empty-state binding is held by this class alone;
        // slots 8 and 9 go last as a plain View and a FrameLayout.
        super(bindingComponent, root, (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.telrerel.yxg.databinding.CommonHeadLayoutBinding) bindings[2]
            , (android.view.View) bindings[8], (android.widget.FrameLayout) bindings[9]);
        this.rootLayout.setTag(null);
        this.frameLayout.setTag(null);
        // The field belongs to this class, so it can only be assigned after the parent constructor
        // returns. It must be assigned before invalidateAll, which calls into it.
        this.emptyLayoutBinding = (com.telrerel.yxg.databinding.ButtonTextBaseBinding) bindings[3];
        setContainedBinding(this.emptyLayoutBinding);
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is one place above the single per-field bit 0x1.
                mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        emptyLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Both includes are checked outside the lock, and either one being pending makes the
        // fragment report pending.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (emptyLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        emptyLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: local field 0 with field id 0 sets 0x1 and returns true, so the base class
        // requests a rebind. A non-zero field id or any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onDirtyFlag0(object, fieldId);
        }
        return false;
    }
    private boolean onDirtyFlag0(Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes run, so a change flagged during their pass
            // waits for the next rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(emptyLayoutBinding);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
