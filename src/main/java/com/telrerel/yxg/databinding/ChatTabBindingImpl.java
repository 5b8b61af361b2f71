/*
 * Connects the views of the chat tab layout to ChatTabBinding, and never sets a value on any of
 * them. The public constructor has mapBindings walk the tree under root into a seven-slot array,
 * placing views by id through sViewsWithIds. The private constructor then casts each slot and
 * hands the views to the superclass. A one-bit dirty flag, guarded by the object's lock, is set by
 * invalidateAll and cleared by executeBindings.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class ChatTabBindingImpl extends ChatTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its array slot. Slot 0 is reserved for the root, so numbering
        // starts at 1.
        sViewsWithIds.put(R.id.iv_chat_tab, 1);
        sViewsWithIds.put(R.id.tv_show, 2);
        sViewsWithIds.put(R.id.ll_forward, 3);
        sViewsWithIds.put(R.id.iv_choose, 4);
        sViewsWithIds.put(R.id.fl_chat, 5);
        // Slots 6 to 6 hold views under the names the screens use.
        sViewsWithIds.put(R.id.extra_layout, 6);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootView;

    public ChatTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 7 is one past the highest slot, 6. A table entry at 7 or above would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]);
        // The root LinearLayout from slot 0 is held here rather than passed to the superclass
        // constructor.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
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
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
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
}
