/*
 * Binds a RelativeLayout root holding a RecyclerView and a StatusView and passes those two to
 * RecyclerStatusBinding. The base has no field for the root, so this class keeps it in its own
 * private field. mapBindings fills three slots, and the private constructor casts them, then
 * clears the root's tag and attaches the binding to it. A dirty flag under the instance lock
 * records whether a rebind is pending; nothing is ever bound in that pass.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

public final class DetailTopicCircleBinding extends RecyclerStatusBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    /**
     * Slot 0 of the mapped array; held here because RecyclerStatusBinding only stores the list and
     * status views.
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public DetailTopicCircleBinding(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: the root and the two ids put into viewIds below.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3,
                includedLayouts, viewIds));
    }

    private DetailTopicCircleBinding(DataBindingComponent dataBindingComponent, View view,
                                     Object[] bindings) {
        // rc_detail_topic_circle in slot 1 becomes recyclerView and status_view in slot 2 becomes
        // statusView.
        super(dataBindingComponent, view, (RecyclerView) bindings[1],
                (StatusView) bindings[2]);
        this.dirtyFlags = -1L;
        // Assigned after super because a constructor must call super before touching fields;
        // setTag on the next line needs it set.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules a rebind pass that ends in executeBindings.
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void executeBindings() {
        // Clearing to 0 is all a pass does, as no expressions depend on variables.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rc_detail_topic_circle, 1);
        // Read from com.yxg.zms.prod.R, not com.telrerel.yxg.R. A mismatch with the inflated view
        // leaves slot 2 null.
        viewIds.put(com.yxg.zms.prod.R.id.status_view, 2);
    }
}
