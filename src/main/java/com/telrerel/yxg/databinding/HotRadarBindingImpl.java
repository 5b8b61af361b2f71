/*
 * Wires activity_hot_radar to the fields of HotRadarBinding and keeps the three included bindings
 * in step with this one. mapBindings walks the root using the static tables and fills a nine-slot
 * array. The private constructor casts that array into fields and then invalidates everything.
 * From then on, mDirtyFlags records pending work and is set and cleared under the object's lock.
 * hasPendingBindings, setLifecycleOwner, invalidateAll and executeBindings each also forward to
 * cycleLayout, dateLayout and timeLayout.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binds activity_hot_radar to HotRadarBinding.
 */
public final class HotRadarBindingImpl extends HotRadarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The includes sit directly under the root at slot 0 and fill slots 1, 2 and 6. The ids of
        // the plain views fill slots 3, 4, 5, 7 and 8, so all nine slots are used.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"activity_hot_radar_cycle_layout", "activity_hot_radar_date_layout", "activity_hot_radar_time_layout"},
                new int[] {1, 2, 6},
                new int[] {R.layout.activity_hot_radar_cycle_layout, R.layout.activity_hot_radar_date_layout, R.layout.activity_hot_radar_time_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_marquee, 3);
        sViewsWithIds.put(R.id.marquee_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.tv_marquee, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The all-ones start value is overwritten with 0x8 by the invalidateAll call at the end of the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotRadarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HotRadarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ActivityHotRadarCycleLayoutBinding) bindings[1]
            , (ActivityHotRadarDateLayoutBinding) bindings[2]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (ActivityHotRadarTimeLayoutBinding) bindings[6]
            , (ZyTitleBar) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that was read during mapping; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        // Links each include to this binding as its container before the first invalidateAll
        // touches them.
        setContainedBinding(this.cycleLayout);
        setContainedBinding(this.dateLayout);
        setContainedBinding(this.timeLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 marks a full rebind, leaving bits 0 to 2 for onFieldChange, one per include.
            mDirtyFlags = 0x8L;
        }
        cycleLayout.invalidateAll();
        dateLayout.invalidateAll();
        timeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first under the lock. The includes are queried
        // after the lock is released, and any include with work pending makes the answer true.
        if (cycleLayout.hasPendingBindings()) {
            return true;
        }
        if (dateLayout.hasPendingBindings()) {
            return true;
        }
        if (timeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cycleLayout.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
        timeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th include; a change to any of them marks the whole binding dirty.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the includes run, so a change reported while they execute
            // sets a fresh bit that survives for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cycleLayout);
        executeBindingsOn(dateLayout);
        executeBindingsOn(timeLayout);
    }
}
