package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Binds the main screen: a ConstraintLayout root with a fragment container, bottom bar, status
 * view, guideline and message count label, plus the bottom bar's frame and the view shown after a
 * short delay.
 */
public final class MainBindingImpl extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids take slots 1 to 7; the root takes slot 0 and is exposed as container.
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.status_view, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.tv_message_count, 5);
        // Slots 6 to 7 hold views under the names the screens use.
        sViewsWithIds.put(R.id.bottom_nav_layout, 6);
        sViewsWithIds.put(R.id.delayed_view, 7);
    }

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root itself, passed as container. The rest follow the base
        // constructor's order, not slot order.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[4]
            , (FragmentContainerView) bindings[1]
            , (AppBottomBar) bindings[2]
            , (StatusView) bindings[3]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[6]
            , (View) bindings[7]
            );
        // Clears the root's tag through container, since no separate root field exists.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
