/*
 * Builds a CommentKeyboardBinding from an inflated view tree whose root is a LinearLayout. Views
 * are collected into a five-slot array, cast to the parent's field types and passed up. The rest
 * of the class runs the dirty-flag cycle with nothing to bind.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class CommentKeyboardBindingImpl extends CommentKeyboardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 4 are found by id, and slot 0 holds the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.root_linear, 1);
        viewsWithIds.put(R.id.smart_refrsh, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
        viewsWithIds.put(R.id.keyboardView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinear2;

    public CommentKeyboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private CommentKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's rootLinear is slot 1, an inner LinearLayout; the root itself is slot 0 and
        // is kept as rootLinear2.
        super(bindingComponent, root
            , (com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.rootLinear2 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag now that mapBindings has read it.
        this.rootLinear2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings, and is called only after the lock is
        // released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Accepts any variable id without storing it, since this class has no variable fields.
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
