/*
 * Fills IndicatorViewPagerBinding from a layout whose root is a LinearLayout. mapBindings walks
 * the view tree into five slots, and the private constructor passes slots 1 to 4 to the parent in
 * its parameter order. It keeps slot 0 as its own root. The binding holds no variables, so each
 * pass of executeBindings only resets the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndicatorViewPagerBindingImpl extends IndicatorViewPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.fl_cancle, 1);
        sViewsWithIds.put(R.id.short_video_indicator, 2);
        sViewsWithIds.put(R.id.course_line, 3);
        sViewsWithIds.put(R.id.short_video_collection_viewpager, 4);
    }

    public IndicatorViewPagerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private IndicatorViewPagerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The parent's order is content view, frame, pager, indicator, so slots are passed as 3,
        // 1, 4, 2 rather than in id order.
        super(dataBindingComponent, view, (View) bindings[3], (FrameLayout) bindings[1], (ViewPager) bindings[4], (MagicIndicator) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first pass right after the views are captured.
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
        // True from construction until the first executeBindings, since invalidateAll sets the
        // flag to 1.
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
