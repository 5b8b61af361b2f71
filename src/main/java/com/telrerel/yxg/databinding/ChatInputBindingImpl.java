/*
 * Binds a chat input layout to its views. A static table maps each view id to a slot in the array
 * that mapBindings fills from the inflated root, and the constructor passes those slots to the
 * parent's fields in the parent's parameter order. No variables or observable fields are bound, so
 * the only state is a dirty flag: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock. Construction ends with invalidateAll,
 * which schedules a first rebind.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class ChatInputBindingImpl extends AbstractChatInputBinding {

    private final FrameLayout rootLayout;
    /**
     * The layout has no include tags, so mapBindings receives null for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to a slot index. Every index must match the cast on that slot in the
     * private constructor, or construction fails with a ClassCastException or fills the wrong
     * field.
     */
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.ll_container_hint, 1);
        viewIdMap.put(R.id.tv_hint, 2);
        viewIdMap.put(R.id.iv_collection, 3);
        viewIdMap.put(R.id.fl_container_like, 4);
        viewIdMap.put(R.id.iv_chat_like, 5);
        viewIdMap.put(R.id.tv_chat_likenum, 6);
        viewIdMap.put(R.id.ll_container_input, 7);
        viewIdMap.put(R.id.edit_input, 8);
        viewIdMap.put(R.id.ll_container_forward, 9);
        viewIdMap.put(R.id.cb_forward, 10);
        viewIdMap.put(R.id.ll_container_allVisiable, 11);
        viewIdMap.put(R.id.cb_allVisiable, 12);
        viewIdMap.put(R.id.view_keyboard_left, 13);
        viewIdMap.put(R.id.iv_chat_emoji, 14);
        viewIdMap.put(R.id.iv_chat_keyboard, 15);
        viewIdMap.put(R.id.view_keyboard_right, 16);
        viewIdMap.put(R.id.tv_chat_availablenum, 17);
        viewIdMap.put(R.id.iv_chat_send, 18);
        viewIdMap.put(R.id.fl_container_bottom, 19);
        // Slots 20 to 27 hold views under the names the screens use.
        viewIdMap.put(R.id.ll_allowed_bar, 20);
        viewIdMap.put(R.id.ll_allowed_input, 21);
        viewIdMap.put(R.id.ll_allowed_option, 22);
        viewIdMap.put(R.id.ll_disallowed_input, 23);
        viewIdMap.put(R.id.ll_input_bar, 24);
        viewIdMap.put(R.id.ll_normal_bar, 25);
        viewIdMap.put(R.id.tv_like_count, 26);
        viewIdMap.put(R.id.tv_word_count, 27);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs; any nonzero value means a rebind is due.
     */
    private long mDirtyFlags = -1;

    public ChatInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-eight slots: 0 the root frame plus ids 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap));
    }

    private ChatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameters, not slot order: slot 12
        // (cb_allVisiable) goes first and slot 8, the edit text, goes third.
        super(bindingComponent, root, (CheckBox) bindings[12],
                (CheckBox) bindings[10],
                (EditText) bindings[8],
                (FrameLayout) bindings[19],
                (FrameLayout) bindings[4],
                (ImageView) bindings[14],
                (ImageView) bindings[15],
                (ImageView) bindings[5],
                (ImageView) bindings[18],
                (ImageView) bindings[3],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[7],
                (TextView) bindings[17],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (View) bindings[13],
                (View) bindings[16], (android.widget.LinearLayout) bindings[20], (android.widget.LinearLayout) bindings[21], (android.widget.LinearLayout) bindings[22], (android.widget.LinearLayout) bindings[23], (android.widget.LinearLayout) bindings[24], (android.widget.LinearLayout) bindings[25], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27]);
        // mapBindings puts the root view itself at index 0.
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the plain tag that marked the root for mapping once the views are in the array.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can later return
        // it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock guards the flag, because a rebind request and the flag check may come from
            // different threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so running the bindings only clears the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value and stores nothing, so setting a variable changes
        // nothing on screen.
        return true;
    }
}
