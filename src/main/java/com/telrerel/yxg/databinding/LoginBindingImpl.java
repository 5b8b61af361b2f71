/*
 * Builds a LoginBinding from an inflated ConstraintLayout: mapBindings fills a ten-slot array,
 * slot 0 with the root and slots 1 to 9 by view id, and the private constructor casts nine of them
 * for the base class, the last being a ZyTitleBar. The root itself is kept privately with its tag
 * cleared. A dirty flag set at construction and cleared by executeBindings is the only state.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.space_status_line, 1);
        sViewsWithIds.put(com.yxg.zms.prod.R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_register, 3);
        sViewsWithIds.put(R.id.iv_app_logo, 4);
        sViewsWithIds.put(R.id.tv_app_name, 5);
        sViewsWithIds.put(R.id.magic_indicator, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.btn_login_wx, 8);
        // Slots 9 to 9 hold views under the names the screens use.
        sViewsWithIds.put(R.id.title_bar, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root plus nine ids; a new id needs both a put above and a larger size
        // here, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: slot 2 (btn_back) leads, slot 8
        // (btn_login_wx) goes second as a LinearLayout, and slot 1 (space_status_line) is sixth.
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (MagicIndicator) bindings[6]
            , (Space) bindings[1]
            , (TextView) bindings[5]
            , (ViewPager) bindings[7]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[9]);
        // The cast fails unless the root view is a ConstraintLayout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Every id is accepted and its value discarded, because no field here holds a layout
        // variable.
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
