/*
 * Binds the teacher home screen. The constructor maps eight slots, turns the header and tool-bar
 * includes into child bindings contained in this one, and passes views and children to the parent
 * binding. The lifecycle, invalidation, pending-check and execution calls each fan out to both
 * children after this binding's own step. Local fields 0 and 1 each own one dirty bit, and 0x4
 * marks a full invalidation.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;

public final class ActivityTeacherHomeBinding extends TeacherHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        // Eight slots: root at 0, collapsing toolbar at 1, includes at 2 and 3, and ids at 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes live inside the view at slot 1, the collapsing toolbar, and fill slots 2
        // and 3 in the listed order.
        sIncludes.setIncludes(1, new String[] {"teacher_home_head_layout", "teacher_tool_bar_layout"}, new int[] {2, 3}, new int[] {R.layout.teacher_home_head_layout, R.layout.teacher_tool_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        // These ids come from two R classes, com.telrerel.yxg and com.yxg.zms.prod, and a slot is
        // filled only if the inflated layout has a view with that id.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.indicator, 5);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.viewpager, 6);
        // Slots 7 to 7 hold views under the names the screens use.
        sViewsWithIds.put(com.yxg.zms.prod.R.id.app_bar_layout, 7);
    }

    public ActivityTeacherHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityTeacherHomeBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The root at slot 0 is a CoordinatorLayout, and slot 7, like slot 4, is cast to
        // AppBarLayout. A cast that does not match the inflated view throws ClassCastException.
        super(bindingComponent, root, (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.telrerel.yxg.databinding.TeacherHomeHeadLayoutBinding) bindings[2]
            , (com.telrerel.yxg.databinding.TeacherToolBarLayoutBinding) bindings[3]
            , (com.telrerel.lib_common.ui.viewpage.NoScrollViewPager) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]);
        this.collapsingLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Containing each include routes its rebind requests through this binding, so
        // executeBindings can run them in one pass.
        setContainedBinding(this.header);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 sits just above the per-field bits 0x1 and 0x2, so a full invalidation is
                // kept apart from a single field change.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are read outside the lock, and either one having pending work makes this
        // binding report pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: local field 0 with field id 0 sets 0x1 and returns true, so the base class
        // requests a rebind. Local field 2, or any non-zero field id, returns false.
        switch (localFieldId) {
            case 0 :
                return onDirtyFlag0(object, fieldId);
            case 1 :
                return onDirtyFlag1(object, fieldId);
        }
        return false;
    }
    private boolean onDirtyFlag0(Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDirtyFlag1(Object object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so work flagged during their pass
            // stays pending for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(titleBar);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        return true;
    }
}
