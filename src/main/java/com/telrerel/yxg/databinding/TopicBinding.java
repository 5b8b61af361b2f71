/*
 * Binds a topic circle screen whose root is a RelativeLayout and passes eleven views to
 * FragmentTopicCircleBinding: a coordinator layout, an image, a linear layout, a RecyclerView, a
 * StatusView, an indicator, its RelativeLayout, a ViewPager, a TextView, a plain View and a
 * ZyTitleBar. mapBindings fills twelve slots, and the private constructor casts slots 1 to 11 in
 * the base's order and keeps slot 0 as its own root field. A dirty flag under the instance lock
 * records pending rebinds: invalidateAll sets it and requests a pass, executeBindings clears it,
 * hasPendingBindings reads it. No variables or observable fields are bound.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TopicBinding extends FragmentTopicCircleBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    /**
     * Slot 0, the root; the base constructor does not take it, so it is kept here.
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public TopicBinding(DataBindingComponent dataBindingComponent, View view) {
        // Twelve slots: the root at 0 and the eleven ids 1 to 11 in viewIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 12,
                includedLayouts, viewIds));
    }

    private TopicBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the base constructor's parameters: slot 2 (cd_root) first and slot 1
        // (ztb_topic) last, with slot 11 (status_view) fifth. Slot 5 (tv_bg) is cast only to View,
        // so any view type is accepted for it.
        super(dataBindingComponent, view, (CoordinatorLayout) bindings[2],
                (ImageView) bindings[9], (LinearLayout) bindings[3],
                (RecyclerView) bindings[4], (StatusView) bindings[11],
                (MagicIndicator) bindings[8], (RelativeLayout) bindings[7],
                (ViewPager) bindings[10], (TextView) bindings[6],
                (View) bindings[5], (ZyTitleBar) bindings[1]);
        this.dirtyFlags = -1L;
        // Assigned after super; the setTag call below needs it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Marks pending; requestRebind schedules the pass ending in executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock the writers use, so another thread sees the current value.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void executeBindings() {
        // Resets to 0; no expressions exist to evaluate.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable field is registered.
        return false;
    }

    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // The slot numbers here must match the indexes the constructor casts; swapping two ids
        // hands the wrong views to the base fields or throws ClassCastException.
        viewIds.put(R.id.ztb_topic, 1);
        viewIds.put(R.id.cd_root, 2);
        viewIds.put(R.id.ll_recent_topic_circle, 3);
        viewIds.put(R.id.rc_recent_topic_circle, 4);
        viewIds.put(R.id.tv_bg, 5);
        viewIds.put(R.id.tv_all_title, 6);
        viewIds.put(R.id.topic_indicator_layout, 7);
        viewIds.put(R.id.topic_indicator, 8);
        viewIds.put(R.id.iv_icon, 9);
        viewIds.put(R.id.topic_viewPage, 10);
        // Read from com.yxg.zms.prod.R while the other ids use com.telrerel.yxg.R. If this id does not
        // match the inflated view, slot 11 stays null.
        viewIds.put(com.yxg.zms.prod.R.id.status_view, 11);
    }
}
