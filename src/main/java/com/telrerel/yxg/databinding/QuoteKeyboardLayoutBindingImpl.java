/*
 * Connects the inflated quote_keyboard_layout tree to the sixteen view fields of
 * QuoteKeyboardLayoutBinding. The static table gives each view id a slot, mapBindings fills an
 * array of that size by walking the tree, and the private constructor casts slots 1 to 16 into the
 * base constructor. After setup, a dirty flag records whether a rebind is pending. Since nothing
 * is bound by expression, executeBindings only resets that flag.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds quote_keyboard_layout to QuoteKeyboardLayoutBinding.
 */
public final class QuoteKeyboardLayoutBindingImpl extends QuoteKeyboardLayoutBinding {

    /**
     * Null tells mapBindings that no included layouts need slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 16 because slot 0 holds the root. The highest number plus one
        // must equal the count passed to mapBindings, or that array is too short.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsed_bar, 1);
        sViewsWithIds.put(R.id.comment_check_box, 2);
        sViewsWithIds.put(R.id.comment_check_layout, 3);
        sViewsWithIds.put(R.id.edit_input, 4);
        sViewsWithIds.put(R.id.emoji_container, 5);
        sViewsWithIds.put(R.id.input_bar, 6);
        sViewsWithIds.put(R.id.iv_chat_emoji, 7);
        sViewsWithIds.put(R.id.iv_chat_graphic, 8);
        sViewsWithIds.put(R.id.iv_chat_keyboard, 9);
        sViewsWithIds.put(R.id.iv_chat_send, 10);
        sViewsWithIds.put(R.id.quote_cancel, 11);
        sViewsWithIds.put(R.id.quote_check_box, 12);
        sViewsWithIds.put(R.id.quote_check_layout, 13);
        sViewsWithIds.put(R.id.quote_layout, 14);
        sViewsWithIds.put(R.id.quote_title, 15);
        sViewsWithIds.put(R.id.tv_hint, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set, and the constructor's invalidateAll lowers it to 0x1. It stays
     * nonzero until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public QuoteKeyboardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Casts must agree with the table. edit_input is put at 4, so bindings[4] becomes the
     * EditText. A mismatch either throws ClassCastException or, between views of the same type,
     * hands the wrong view to a field.
     */
    private QuoteKeyboardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[1]
            , (CheckBox) bindings[2]
            , (FrameLayout) bindings[3]
            , (EditText) bindings[4]
            , (FrameLayout) bindings[5]
            , (View) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (View) bindings[11]
            , (CheckBox) bindings[12]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        // The root is a LinearLayout at slot 0 and is kept only in this private field.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapping has already consumed. setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Worked trace: this sets flags to 0x1, so hasPendingBindings returns true, and after
            // executeBindings they read 0 and it returns false.
            mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run later instead of within this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change can never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the pending state only; no view is written here.
            mDirtyFlags = 0;
        }
    }
}
