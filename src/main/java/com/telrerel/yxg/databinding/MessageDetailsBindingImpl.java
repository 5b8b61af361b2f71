/*
 * Builds a MessageDetailsBinding from an inflated activity_message_details_view tree. mapBindings
 * fills a seven-slot array with the root in slot 0 and the six ids of the static table in slots 1
 * to 6. The private constructor casts them into the superclass fields and tags the root with this
 * binding. It then sets the dirty flag and schedules a rebind. With no variables, that rebind only
 * clears the flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binds activity_message_details_view to MessageDetailsBinding.
 */
public final class MessageDetailsBindingImpl extends MessageDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the cast order below; layout_file in slot 1 becomes layoutFile,
        // and tv_file_size in slot 6 becomes tvFileSize.
        sViewsWithIds.put(R.id.layout_file, 1);
        sViewsWithIds.put(R.id.layout_images, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_file_name, 5);
        sViewsWithIds.put(R.id.tv_file_size, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set at first; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MessageDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MessageDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter type; title_bar must be a ZyTitleBar, and an id
        // absent from the tree leaves a null in that slot.
        super(bindingComponent, root
            , (View) bindings[1]
            , (LinearLayout) bindings[2]
            , (ZyTitleBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Slot 0 is the root; the layout must have a LinearLayout on top or this cast throws
        // ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first rebind is only scheduled here, so hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Scheduled after the lock is released; the rebind ends in executeBindings.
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
        // Nothing observable is registered, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags, since the layout has no expressions to push into the views.
            mDirtyFlags = 0;
        }
    }
}
