/*
 * Maps a PDF list item: content, name and size text, a view that holds the permission state, time
 * and source text, and eight more views added after the original seven. The static table maps ids
 * to slots 1 to 14. The public constructor has mapBindings fill a 15-slot array from the root, and
 * the private constructor hands the cast slots to the parent. No variables are bound, so the dirty
 * flag only tracks a pending rebind. invalidateAll sets the flag and requests a rebind;
 * executeBindings clears it.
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
 * PdF项
 */
public final class PdfItemBinding2 extends PdfItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_tv, 1);
        sViewsWithIds.put(R.id.pdf_name, 2);
        sViewsWithIds.put(R.id.pdf_size, 3);
        sViewsWithIds.put(R.id.no_permission, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
        sViewsWithIds.put(R.id.source_tv, 6);
        // Slots 7 to 14 hold views under the names the screens use.
        sViewsWithIds.put(R.id.category_text, 7);
        sViewsWithIds.put(R.id.file_size_text, 8);
        sViewsWithIds.put(R.id.lock_layout, 9);
        sViewsWithIds.put(R.id.lock_view, 10);
        sViewsWithIds.put(R.id.summary_text, 11);
        sViewsWithIds.put(R.id.time_text, 12);
        sViewsWithIds.put(R.id.title_text, 13);
        sViewsWithIds.put(R.id.tv_summary, 14);
    }

    /**
     * All bits set at start, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public PdfItemBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // 15 slots: the root plus six ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, sIncludes, sViewsWithIds));
    }

    private PdfItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 1 to 6 and the root at 0 fill the first seven parameters. Slots 7 to 14 follow in
        // table order; for example, slot 9 must be a FrameLayout and slot 10 any View.
        super(component, root, (android.widget.TextView) bindings[1],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.FrameLayout) bindings[9], (android.view.View) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14]);
        // Removes the layout marker tag from the root after mapBindings has read it.
        itemLayout.setTag(null);
        // Records this binding on the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any nonzero value counts as pending; 0x1 is the only bit this binding uses.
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
        // Every variable id is reported as accepted, yet the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no bound expressions, resetting the flag completes the pass.
            dirtyFlags = 0;
        }
    }
}
