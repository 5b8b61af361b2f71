/*
 * Binds the seven views of a title bar layout into AppBaseTitleBinding: a LinearLayout root, a
 * FrameLayout, three TextViews and two ImageViews. Ids come from two R classes, and the private
 * constructor passes the mapped slots in the parent's parameter order. Nothing is bound to data,
 * so each binding pass only clears the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

public final class TitleBarBindingImpl2 extends AppBaseTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 and 2 use ids from the imported com.yxg.zms.prod R, and slots 3 to 6 use ids
        // from com.telrerel.yxg.R. An id not found in the layout leaves its slot null.
        sViewsWithIds.put(R.id.title_id, 1);
        sViewsWithIds.put(R.id.back_icon_layout_id, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.back_text_id, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tips_id, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.search_id, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.right_text_id, 6);
    }

    public TitleBarBindingImpl2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private TitleBarBindingImpl2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 2 comes first and slot 1 sixth, matching the parent's parameter order rather than
        // the order of the ids.
        super(dataBindingComponent, view, (FrameLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[1], (LinearLayout) bindings[0]);
        titleBarLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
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
