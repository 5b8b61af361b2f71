/*
 * Holds the views of the fragment_monitor_range_zone layout and links them with the nested binding
 * of its included sort header. Static tables send eleven view ids and one include into a 13-slot
 * array that mapBindings fills, and the private constructor casts the slots into the base class
 * fields. Every step that marks or runs work is passed on to sortHeader: invalidation, pending
 * checks, the lifecycle owner and executeBindings, so the parent and the child stay in step. The
 * dirty bits in mDirtyFlags are changed only under synchronized(this).
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.market.SyncHorizontalScrollView;

/**
 * Binds fragment_monitor_range_zone to MonitorRangeZoneBinding.
 */
public final class MonitorRangeZoneBindingImpl extends MonitorRangeZoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size, 13, equals the slot count passed to mapBindings, so the include table covers
        // every slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The first argument, 0, means the include sits under the view in slot 0 (the root), and
        // its binding is placed in slot 11.
        sIncludes.setIncludes(0,
                new String[] {"fragment_monitor_range_zone_sort_header"},
                new int[] {11},
                new int[] {R.layout.fragment_monitor_range_zone_sort_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_position, 1);
        sViewsWithIds.put(R.id.cb_select_all, 2);
        sViewsWithIds.put(R.id.cb_wheel_move, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.content_scroll_view, 5);
        sViewsWithIds.put(R.id.header_scroll_view, 6);
        sViewsWithIds.put(R.id.iv_zhanqu_name_sort, 7);
        sViewsWithIds.put(R.id.left_list_view, 8);
        sViewsWithIds.put(R.id.no_data_layout, 9);
        sViewsWithIds.put(R.id.right_list_view, 10);
        // Slot 11 has no id here because the include fills it; the next view takes slot 12.
        sViewsWithIds.put(R.id.tv_zhanqu_name, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit 0 stands for local field 0 (sortHeader) and bit 1 for the request set by invalidateAll;
     * the all-ones start is replaced in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MonitorRangeZoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MonitorRangeZoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[1]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[3]
            , (FrameLayout) bindings[4]
            , (SyncHorizontalScrollView) bindings[5]
            , (SyncHorizontalScrollView) bindings[6]
            , (ImageView) bindings[7]
            , (ListView) bindings[8]
            , (FrameLayout) bindings[9]
            , (ListView) bindings[10]
            , (FragmentMonitorRangeZoneSortHeaderBinding) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers sortHeader as a child, so its rebinds run through this parent instead of on
        // their own.
        setContainedBinding(this.sortHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is left clear because it only records a field change from sortHeader.
            mDirtyFlags = 0x2L;
        }
        // Without this call, the child's own flags would stay clear and its views would not rebind
        // together with the parent.
        sortHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the parent report pending work too, even when the
        // parent's own flags are zero.
        if (sortHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so anything it observes follows the parent's
        // lifecycle.
        sortHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th include; a change to any of them marks the whole binding dirty.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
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
            // The flags are cleared before the child runs, so a change raised during the child's
            // bindings sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sortHeader);
    }
}
