/*
 * Holds direct references to the views of a chat input layout so callers reach them without
 * repeated id lookups. The public constructor walks the inflated tree with mapBindings, which
 * fills an array indexed by the slot numbers in sViewsWithIds. The private constructor then casts
 * each slot into the parent's fields. No variables or observables are bound, so a binding pass
 * only clears the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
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

/**
 * Binding for the chat input bar: a text field, two check boxes, icons, a bottom container and the
 * rows shown for the teacher or the student mode, all under a FrameLayout root.
 */
public final class ChatInputBindingImpl2 extends ChatInputBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; every slot number must stay below the
     * array size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll then sets it to 1 and executeBindings resets it to
     * 0, and any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.ll_container_input, 1);
        sViewsWithIds.put(R.id.edit_input, 2);
        sViewsWithIds.put(R.id.ll_container_forward, 3);
        sViewsWithIds.put(R.id.cb_forward, 4);
        sViewsWithIds.put(R.id.ll_container_allVisiable, 5);
        sViewsWithIds.put(R.id.cb_allVisiable, 6);
        sViewsWithIds.put(R.id.view_keyboard_left, 7);
        sViewsWithIds.put(R.id.iv_chat_emoji, 8);
        sViewsWithIds.put(R.id.iv_chat_keyboard, 9);
        sViewsWithIds.put(R.id.view_keyboard_right, 10);
        sViewsWithIds.put(R.id.tv_chat_availablenum, 11);
        sViewsWithIds.put(R.id.iv_chat_send, 12);
        sViewsWithIds.put(R.id.fl_container_bottom, 13);
        // Slots 14 to 17 hold views under the names the screens use.
        sViewsWithIds.put(R.id.extra_layout, 14);
        sViewsWithIds.put(R.id.student_count_layout, 15);
        sViewsWithIds.put(R.id.teacher_extra_layout, 16);
        sViewsWithIds.put(R.id.teacher_option_layout, 17);
    }

    public ChatInputBindingImpl2(DataBindingComponent dataBindingComponent, View view) {
        // Eighteen slots: the root at 0 and ids at 1 to 17.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private ChatInputBindingImpl2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast must match the view type in the layout, and each slot must land in the parent
        // constructor parameter it fills: for example slot 6, the cb_allVisiable id, goes first as
        // a CheckBox. A wrong type throws ClassCastException here.
        super(dataBindingComponent, view, (CheckBox) bindings[6], (CheckBox) bindings[4], (EditText) bindings[2], (FrameLayout) bindings[13], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[12], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[11], (View) bindings[7], (View) bindings[10],
                (LinearLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[16], (LinearLayout) bindings[17]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that let mapBindings find the root; setRootTag then attaches this binding
        // to the view so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a binding pass instead of running one at once.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
