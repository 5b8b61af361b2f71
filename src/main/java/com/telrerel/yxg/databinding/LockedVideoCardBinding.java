/*
 * Maps the views of a video card with a cover image, lock and preview icons, title, time and
 * source text, a tag view and two frame layouts. The static table gives each id a slot. The public
 * constructor fills an 11-slot array through mapBindings, and the private constructor casts the
 * slots into the parent's fields. Nothing is bound from variables, so the dirty flag only records
 * whether a rebind has been asked for.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class LockedVideoCardBinding extends ShortVideoItemBinding {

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
        // Slots 8 to 10 hold views under the names the screens use.
        sViewsWithIds.put(R.id.demo_tag, 8);
        sViewsWithIds.put(R.id.lock_layout, 9);
        sViewsWithIds.put(R.id.thumb_layout, 10);
    }

    /**
     * -1L, all bits set, means a rebind is pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public LockedVideoCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 11 slots: the root at 0 and the ten ids at 1 to 10.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private LockedVideoCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; for example, slot 3 must be a
        // RadiuImageView, or the cast throws ClassCastException.
        super(component, root, (android.widget.LinearLayout) bindings[2],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[4],
                (com.telrerel.yxg.view.widget.image.RadiuImageView) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[8], (android.widget.FrameLayout) bindings[9], (android.widget.FrameLayout) bindings[10]);
        // Clears the root's layout marker tag once mapBindings has read it.
        itemLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the card dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets a single bit; any nonzero value makes hasPendingBindings return true.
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
        // Returns true for any variable id, but keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no expressions are bound.
            dirtyFlags = 0;
        }
    }
}
