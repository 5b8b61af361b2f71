/*
 * Binds a comment layout's views to typed fields. The constructor has the data binding library
 * collect the views into a four-slot array, casts each slot into the base class's fields, then
 * tags the root and schedules a first rebind. With no variables and no observed fields, dirtyFlags
 * only tracks whether that rebind is still pending: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class CommentKeyboardBinding2 extends CommentKeyboardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // Each view id is paired with a fixed slot in the array mapBindings returns, and slot 0 is
        // left for the root. So smart_refrsh lands in slot 1, myreceive_recyclerview in slot 2 and
        // keyboardView in slot 3.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.smart_refrsh, 1);
        sparseViewIds.put(R.id.myreceive_recyclerview, 2);
        sparseViewIds.put(R.id.keyboardView, 3);
    }

    private long dirtyFlags;

    public CommentKeyboardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the slot array, so slots 0 to 3 fit; a new mapped view needs a higher
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseViewIds));
    }

    private CommentKeyboardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RelativeLayout) bindings[0],
                (CommentKeyboardView) bindings[3],
                (RecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;
        // Clears the root container's view tag once the slots are filled; setRootTag then records
        // this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
