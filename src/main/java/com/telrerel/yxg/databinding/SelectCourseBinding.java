/*
 * Binds a layout of a hint area, an image and a RecyclerView, with no variables. The constructor
 * maps a 5-slot array, hands slots 3, 1, 2 and 4 to the base and keeps slot 0 as the root
 * LinearLayout. Binding passes only clear the bit that invalidateAll set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

public final class SelectCourseBinding extends SelectCourseBase {
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Set to -1 in the constructor, then 1 by invalidateAll, then 0 by executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Slots 1 to 4 are filled here. A count of 5 leaves slot 0 for the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_tips, 1);
        VIEW_IDS.put(R.id.no_imagview, 2);
        // This id is taken from com.yxg.zms.prod.R, not com.telrerel.yxg.R. Slot 3 becomes hintText.
        VIEW_IDS.put(com.yxg.zms.prod.R.id.hind_tv, 3);
        VIEW_IDS.put(R.id.select_course_recyclerview, 4);
    }

    public SelectCourseBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private SelectCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first as hintText, followed by the hint layout from slot 1, the image from
        // slot 2 and the recycler from slot 4. Each cast throws if the layout holds another type
        // there.
        super(bindingComponent, root,
                (TextView) bindings[3],
                (LinearLayout) bindings[1],
                (ImageView) bindings[2],
                (RecyclerView) bindings[4]);
        this.mDirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs last, once every field is set, to schedule the first pass.
        this.invalidateAll();
    }
}
