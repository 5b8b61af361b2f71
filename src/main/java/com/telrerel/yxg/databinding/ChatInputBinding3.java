/*
 * Binds a chat bar whose root is a LinearLayout. Seven ids map to slots 1 to 7, mapBindings fills
 * an 8-slot array, and the private constructor casts the slots and passes them to the base class
 * in that class's argument order. The binding's only state is pendingFlags, set by invalidateAll
 * and cleared by executeBindings; no data values reach the views.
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
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class ChatInputBinding3 extends ChatInputBaseBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 marks the binding pending until the constructor's invalidateAll sets it to 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.iv_chat_tab, 1);
        viewIdMap.put(R.id.et_chat, 2);
        viewIdMap.put(R.id.iv_chat_send, 3);
        viewIdMap.put(R.id.ll_chat, 4);
        viewIdMap.put(R.id.fl_chat, 5);
        // Slots 6 to 7 hold views under the names the screens use.
        viewIdMap.put(R.id.emoji_image, 6);
        viewIdMap.put(R.id.emoji_panel, 7);
    }

    public ChatInputBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 8 slots: the root plus five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private ChatInputBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order differs from slot order: et_chat in slot 2 goes first and iv_chat_tab in
        // slot 1 goes fourth. Changing slot numbers in the map without changing these indexes
        // hands views to the wrong fields, or throws if the types differ.
        super(bindingComponent, root, (EditText) bindings[2]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[6], (android.widget.FrameLayout) bindings[7]);
        // Slot 0 is the root view. If the layout's root is not a LinearLayout, this cast throws.
        this.chatBar = (LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used, then setRootTag attaches this binding to the
        // root.
        this.chatBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; nothing is written to the chat bar views.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
    private final LinearLayout chatBar;
}
