/*
 * Binds the optional stock screen and nests the binding of an included head layout inside it.
 * Static tables tell mapBindings to build six slots: the include's binding goes in slot 1 and four
 * views found by id go in slots 2 to 5. The constructor registers that child with
 * setContainedBinding. Invalidation, pending checks, the lifecycle owner and executeBindings are
 * each forwarded to the child, so both layouts rebind together; dirtyFlags uses 0x2 for a full
 * invalidate and 0x1 for a change reported by the child.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class OptionalStockBinding2 extends OptionalStockBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // The table is sized to the six slots. setIncludes on slot 0 says the root holds one
        // include of hoom_index_head_layout, whose binding goes to slot 1.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0,
                new String[]{"hoom_index_head_layout"},
                new int[]{1},
                new int[]{
                        R.layout.hoom_index_head_layout
                });
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.helper_frame, 2);
        sparseViewIds.put(R.id.optional_stock_indicator, 3);
        sparseViewIds.put(R.id.edit_iv, 4);
        sparseViewIds.put(R.id.optional_viewpager, 5);
    }

    private long dirtyFlags;

    @NonNull
    private final RelativeLayout rootLayout;

    public OptionalStockBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sparseViewIds));
    }

    private OptionalStockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[4],
                (FrameLayout) bindings[2],
                (IndexBoardBindingBase) bindings[1],
                (MagicIndicator) bindings[3],
                (ViewPager) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one, so its rebind requests are routed
        // through this parent.
        setContainedBinding(this.indexHeadBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The child is invalidated as well; otherwise its own bindings would stay clean after a
        // full invalidate.
        indexHeadBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A rebind still pending in the child counts as pending here, even when this binding's own
        // flags are 0.
        if (indexHeadBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        indexHeadBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included index head binding
        switch (localFieldId) {
            case 0:
                return indexHeadBinding(fieldId);
        }
        return false;
    }

    private boolean indexHeadBinding(int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                // Sets bit 0x1 and keeps any earlier bits. After invalidateAll leaves 0x2, a full
                // change in the child makes it 0x3, and executeBindings clears both.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared, so one
        // executeBindings pass covers both layouts.
        executeBindingsOn(indexHeadBinding);
    }
}
