/*
 * Binds a LinearLayout holding a RecyclerView and a LiveVideoChatKeyboard, filling
 * LiveVideoChatBaseBinding's fields. mapBindings fills three slots, and the root in slot 0 becomes
 * the superclass's linearLayout field. There are no variables, so the pass scheduled by
 * invalidateAll only resets mDirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.LiveVideoChatKeyboard;

public final class XRecyclerKeyboardBinding extends LiveVideoChatBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static
    {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrecyclerview, 1);
        // The keyboard is in slot 2 but is the first view argument to the superclass.
        sViewsWithIds.put(R.id.live_keyboard, 2);
    }

    public XRecyclerKeyboardBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, xrecyclerview and live_keyboard.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private XRecyclerKeyboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fails with ClassCastException if a slot holds a view of another type.
        super(bindingComponent, root, (LiveVideoChatKeyboard) bindings[2], (LinearLayout) bindings[0], (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;

        // Clears the root's binding tag through the superclass field.
        this.linearLayout.setTag(null);
        this.setRootTag(root);
        // Runs last so the queued pass sees every field set.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag, so hasPendingBindings turns false.
            this.mDirtyFlags = 0L;
        }
    }
}
