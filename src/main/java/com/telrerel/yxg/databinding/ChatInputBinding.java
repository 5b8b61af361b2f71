/*
 * Wires a chat input bar's views into ChatInputBaseBinding. mapBindings collects seven views: the
 * root FrameLayout in slot 0 and six found by id. The private constructor casts the six into the
 * base, clears the root's tag and calls invalidateAll, and with no variables each rebind only
 * clears the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.R;

public final class ChatInputBinding extends ChatInputBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexes;

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.ll_inputs, 1);
        viewIndexes.put(R.id.iv_chat_emoji, 2);
        viewIndexes.put(R.id.iv_chat_keyboard, 3);
        viewIndexes.put(R.id.et_chat, 4);
        viewIndexes.put(R.id.iv_chat_send, 5);
        viewIndexes.put(R.id.fl_chat, 6);
    }

    public ChatInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, counting slot 0 for the root plus the six ids above. Every index
        // in viewIndexes must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
    }

    private ChatInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: EditText 4, FrameLayout
        // 6, ImageViews 2, 3 and 5, then LinearLayout 1. A wrong slot either fails its cast or
        // puts a same-typed view in the wrong field.
        super(bindingComponent, root
                , (EditText) bindings[4]
                , (FrameLayout) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's binding tag was only needed by mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Reports every id as set and keeps none of them.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the only state a rebind has. No view is updated here.
            mDirtyFlags = 0;
        }
    }
}
