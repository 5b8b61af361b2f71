/*
 * Binds a collection screen whose root is a ConstraintLayout and passes eight mapped views to
 * FragmentVideoCollectBinding: an indicator, a pager, the root, two images, a title layout, a
 * status view and one plain view. mapBindings fills an eight-slot array by id, and the private
 * constructor casts the slots in the base constructor's order. One dirty flag under the instance
 * lock tracks pending binds: invalidateAll sets it to 1 and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reports it. No variables or observable fields are bound.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CollectionVideoBinding extends FragmentVideoCollectBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private long dirtyFlags;

    public CollectionVideoBinding(DataBindingComponent dataBindingComponent, View view) {
        // 8 slots: the root at 0, plus receive_title, nav_edit_video, search_video,
        // collecttion_indicator, collecttion_viewpager and status_view at 1 to 6.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8,
                includedLayouts, viewIds));
    }

    private CollectionVideoBinding(DataBindingComponent dataBindingComponent, View view,
                                   Object[] bindings) {
        // The casts follow the base constructor's parameters, not slot order: slot 4
        // (collecttion_indicator) comes first and the root in slot 0 comes third. Slot 7 is cast
        // only to View, so any view type carrying study_history_view is accepted.
        super(dataBindingComponent, view, (MagicIndicator) bindings[4],
                (NoScrollViewPager) bindings[5], (ConstraintLayout) bindings[0],
                (ImageView) bindings[2], (RelativeLayout) bindings[1],
                (ImageView) bindings[3], (StatusView) bindings[6], (android.view.View) bindings[7]);
        // Every bit set at first; invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        // rootLayout is set by the base constructor, so this call must follow super; it clears the
        // tag on that view after mapBindings has read the tree.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can look it up from the
        // view later.
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Checked under the same lock as the writers so a call on another thread sees the latest flag.
     */
    public final boolean hasPendingBindings() {
        synchronized (this) {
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

    /**
     * Accepts any id without storing it, since the layout declares no variables.
     */
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Ids 1 to 5 come from com.telrerel.yxg.R and status_view at 6 from com.yxg.zms.prod.R; if
        // status_view does not match the inflated view, slot 6 stays null.
        viewIds.put(R.id.receive_title, 1);
        viewIds.put(R.id.nav_edit_video, 2);
        viewIds.put(R.id.search_video, 3);
        viewIds.put(R.id.collecttion_indicator, 4);
        viewIds.put(R.id.collecttion_viewpager, 5);
        viewIds.put(com.yxg.zms.prod.R.id.status_view, 6);
        // Slots 7 to 7 hold views under the names the screens use.
        viewIds.put(com.yxg.zms.prod.R.id.study_history_view, 7);
    }
}
