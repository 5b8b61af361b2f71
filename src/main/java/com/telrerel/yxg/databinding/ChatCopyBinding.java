/*
 * Concrete binding for the copy popup. mapBindings finds three views by id plus the root
 * LinearLayout in slot 0. The private constructor hands the three to the base, clears the root's
 * tag and calls invalidateAll, and later rebinds only reset the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.R;

/**
 * 文本复制按钮
 */
public final class ChatCopyBinding extends ChatCopyBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexes;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        // Top image, text and bottom image take slots 1, 2 and 3. With slot 0 as the root, the
        // array length is 4.
        viewIndexes.put(R.id.top_img_copy, 1);
        viewIndexes.put(R.id.tv_chat_copy, 2);
        viewIndexes.put(R.id.bottom_img_copy, 3);
    }

    public ChatCopyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }

    private ChatCopyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base wants top, bottom, then text, so the slots go 1, 3, 2. Swapping the text and an
        // image slot fails the cast at runtime, while swapping 1 and 3 would quietly swap the two
        // ImageView fields.
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind that the next pending-bindings pass clears through
        // executeBindings.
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
        // Accepts any id and reports success, though no value is kept.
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
            mDirtyFlags = 0;
        }
    }
}
