/*
 * Binds a scrolling layout with a poster image, a text view and a copy button, filling the fields
 * of ButtonRowBaseBinding. mapBindings fills four slots. The constructor hands slots 1 to 3 to the
 * superclass, keeps the root NestedScrollView from slot 0 and schedules a pass. That pass only
 * clears mDirtyFlags, since no variables exist.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.imageview.ResizableImageView;
import com.telrerel.yxg.R;

public final class PosterCopyBinding extends ButtonRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    /**
     * The root from slot 0; its binding tag is cleared and it is not used afterwards.
     */
    private final NestedScrollView scrollView;

    static
    {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_poster, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.btn_copy, 3);
    }

    public PosterCopyBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus iv_poster, tv_content and btn_copy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PosterCopyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button in slot 3 comes first in the superclass order, then the image and then the
        // text.
        super(bindingComponent, root, (MaterialButton) bindings[3], (ResizableImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;

        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        // Runs after the fields are set, so the queued pass sees a complete binding.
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
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }
}
