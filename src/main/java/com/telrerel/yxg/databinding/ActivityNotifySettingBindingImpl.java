/*
 * Concrete binding for activity_notify_setting. It maps the two switches and the title bar by id,
 * and keeps the root LinearLayout. No variables are declared, so the only state is the dirty flag.
 * The constructor's invalidateAll sets the flag and schedules a rebind, and executeBindings later
 * resets it to 0. hasPendingBindings reports whether that reset has happened yet.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Binds activity_notify_setting to ActivityNotifySettingBinding.
 */
public final class ActivityNotifySettingBindingImpl extends ActivityNotifySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the two switches, in the order the superclass constructor takes them.
        // Slot 3 holds the title bar, and slot 0 the root, so there are 4 slots in all.
        sViewsWithIds.put(R.id.notice_switch, 1);
        sViewsWithIds.put(R.id.sound_switch, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Initialised to all ones. invalidateAll in the constructor replaces this with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNotifySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityNotifySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting here ties each slot to a widget type. A SwitchCompat id that pointed at another
        // view type would throw ClassCastException.
        super(bindingComponent, root
            , (SwitchCompat) bindings[1]
            , (SwitchCompat) bindings[2]
            , (ZyTitleBar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag mapBindings used to match the root view.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the binding can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is posted for a later frame rather than run inside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use to write the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is observed, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
