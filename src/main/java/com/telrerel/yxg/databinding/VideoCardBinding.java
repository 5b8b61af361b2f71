/*
 * Maps a video card: a container, lock and preview icons, a cover image, title, time and source
 * text. The static table puts the seven ids at slots 1 to 7. The public constructor fills an
 * 8-slot array with mapBindings, and the private constructor casts the slots for the parent. With
 * no variables or observed fields, the dirty flag only records a pending rebind: invalidateAll
 * sets it and requests a pass, and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * 视频项
 */
public final class VideoCardBinding extends NullViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.content_img, 2);
        sViewsWithIds.put(R.id.img_cover, 3);
        sViewsWithIds.put(R.id.image_trysee, 4);
        sViewsWithIds.put(R.id.image_lock, 5);
        sViewsWithIds.put(R.id.time_tv, 6);
        sViewsWithIds.put(R.id.source_tv, 7);
    }

    /**
     * -1L, all bits set, keeps a rebind pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public VideoCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private VideoCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order follows the table; for example, slot 3 must be a RadiuImageView and slot 0,
        // the root, a LinearLayout.
        super(component, root, (android.widget.LinearLayout) bindings[2],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[4],
                (com.telrerel.yxg.view.widget.image.RadiuImageView) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[1]
        );
        // Clears the marker tag on the root after mapBindings has read it.
        rootContainer.setTag(null);
        // Saves this binding on the root view so the view can lead back to it.
        setRootTag(root);
        // Marks the card dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A single bit is enough, since pending means any nonzero value.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True is returned for every variable id, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag, since there are no bound expressions.
            dirtyFlags = 0;
        }
    }
}
