/*
 * Maps a reference list item: a container with an image and title, a title, time and source text,
 * and a summary text. The table gives ids slots 1 to 7, and mapBindings fills an 8-slot array from
 * the root. The private constructor casts each slot to the type the parent expects. Binding holds
 * no variables, so the dirty flag only records whether a rebind is pending.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class ReferItemBinding2 extends ReferItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_tv, 1);
        sViewsWithIds.put(R.id.item_refer_container, 2);
        sViewsWithIds.put(R.id.iv_refer_img, 3);
        sViewsWithIds.put(R.id.tv_refer_title, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
        sViewsWithIds.put(R.id.source_tv, 6);
        // Slots 7 to 7 hold views under the names the screens use.
        sViewsWithIds.put(R.id.tv_summary, 7);
    }

    /**
     * Starts at -1L, every bit set, so a rebind is reported pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public ReferItemBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private ReferItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 must be a LinearLayout and slot 3 an ImageView; a layout with different view
        // types under those ids fails here with ClassCastException.
        super(component, root, (android.widget.LinearLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]);
        // Clears the root's marker tag once mapBindings has read it.
        itemLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // Sets the flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Accepts any id and value, stores neither, and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 is all the pass does.
            dirtyFlags = 0;
        }
    }
}
