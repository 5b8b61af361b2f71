/*
 * Binds an account screen whose root is a ConstraintLayout holding a title TextView, a
 * RecyclerView, a StatusView and a ConvenientBanner, and passes the latter four to
 * BannerRecyclerStatusBinding. mapBindings walks the inflated tree into five slots, the private
 * constructor casts them, keeps the root privately, clears its tag and registers the binding on
 * it. A dirty flag under the instance lock is set by invalidateAll and cleared by executeBindings,
 * with hasPendingBindings reading it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

public final class OpenAccountBinding extends BannerRecyclerStatusBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    /**
     * Slot 0, kept here because BannerRecyclerStatusBinding has no root field.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public OpenAccountBinding(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: the root plus the four ids in viewIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5,
                includedLayouts, viewIds));
    }

    private OpenAccountBinding(DataBindingComponent dataBindingComponent, View view,
                               Object[] bindings) {
        // Casts follow the base order title, banner, list, status: btn_open_account in slot 1
        // becomes titleView although its id names a button, convenient_banner in slot 4 becomes
        // banner, recycler_view in slot 2 recyclerView, and status_view in slot 3 statusView.
        super(dataBindingComponent, view, (TextView) bindings[1],
                (ConvenientBanner) bindings[4], (RecyclerView) bindings[2],
                (StatusView) bindings[3]);
        // All bits set until invalidateAll writes 1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id returns true; the value is not kept.
        return true;
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // btn_open_account and convenient_banner use com.telrerel.yxg.R while recycler_view and
        // status_view use com.yxg.zms.prod.R; an id that does not match the inflated layout leaves
        // its slot null.
        viewIds.put(R.id.btn_open_account, 1);
        viewIds.put(com.yxg.zms.prod.R.id.recycler_view, 2);
        viewIds.put(com.yxg.zms.prod.R.id.status_view, 3);
        viewIds.put(R.id.convenient_banner, 4);
    }
}
