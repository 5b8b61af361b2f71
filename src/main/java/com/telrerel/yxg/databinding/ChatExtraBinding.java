/*
 * Binds a chat input panel. A static table maps fourteen view ids to slots 1 to 14, and
 * mapBindings fills a 15-slot array from the inflated root. The private constructor then casts
 * each slot to its widget type and hands it to the base class, keeping the root from slot 0 as a
 * FrameLayout field. pendingFlags is the only changing state: invalidateAll sets it and
 * executeBindings clears it, and no variable or observable ever feeds a view.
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

public final class ChatExtraBinding extends ChatExtraBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The id-to-slot table is shared by every instance. Every slot number in it must stay below
     * the array size given to mapBindings, here 15.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 has every bit set, so the binding counts as pending from the moment it exists. The
     * constructor's invalidateAll then replaces it with 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.ll_input, 1);
        viewIdMap.put(R.id.iv_chat_emoji, 2);
        viewIdMap.put(R.id.iv_chat_keyboard, 3);
        viewIdMap.put(R.id.et_chat, 4);
        viewIdMap.put(R.id.iv_chat_add, 5);
        viewIdMap.put(R.id.iv_chat_send, 6);
        viewIdMap.put(R.id.container_picture, 7);
        viewIdMap.put(R.id.view_photo, 8);
        viewIdMap.put(R.id.view_camera, 9);
        viewIdMap.put(R.id.ll_video, 10);
        viewIdMap.put(R.id.view_video, 11);
        viewIdMap.put(R.id.fl_chat, 12);
        // Slots 13 to 14 hold views under the names the screens use.
        viewIdMap.put(R.id.extra_panel, 13);
        viewIdMap.put(R.id.input_edit, 14);
    }

    public ChatExtraBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 15 slots: the root plus twelve ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }

    /**
     * Each cast must match the view type in the layout, or a ClassCastException is thrown. For
     * example, slot 7, container_picture, is passed first as a LinearLayout, and slot 4, et_chat,
     * is passed second as an EditText.
     */
    private ChatExtraBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[7]
                , (EditText) bindings[4]
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[13], (android.widget.EditText) bindings[14]);
        // Slot 0 is the inflated root. It is held here as a FrameLayout rather than passed to the
        // base class.
        this.chatExtraRoot = (FrameLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings reads, before setRootTag stores this
        // binding on the root view.
        this.chatExtraRoot.setTag(null);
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
        // Only resets the flag. No view property is written, so a rebind leaves the panel as it
        // was.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
    private final FrameLayout chatExtraRoot;
}
