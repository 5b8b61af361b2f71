/*
 * Runs the inflated root through mapBindings with a two-id table into a 3-slot array. The private
 * constructor then hands slot 1 as the container frame, slot 2 as the MagicIndicator and slot 0 as
 * the root layout to the base class. pendingFlags is set by invalidateAll and cleared by
 * executeBindings, which updates no view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicIndicatorBinding extends MagicIndicatorBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.container_frame, 1);
        viewIdMap.put(R.id.magic_indicator, 2);
    }

    public MagicIndicatorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 3 slots cover the root at 0 plus container_frame and magic_indicator. A slot whose view
        // is not found stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private MagicIndicatorBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast throws if the layout uses another type there, for example a root that is not a
        // LinearLayout.
        super(bindingComponent, root, (FrameLayout) bindings[1]
                , (MagicIndicator) bindings[2]
                , (LinearLayout) bindings[0]
        );
        // rootLayout is slot 0, the root view. Its plain tag is cleared before setRootTag stores
        // this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable as set without keeping it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
