/*
 * Maps the views of a screen layout to typed fields: a title bar, an edit text and two buttons.
 * The static table gives each view id an array slot. The public constructor has mapBindings fill
 * that array from the view tree, and the private constructor casts each slot into the parent's
 * fields. No variable or observed field is bound, so the dirty flag only records whether a rebind
 * is pending. invalidateAll sets the flag and requests a rebind; executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

/**
 * 绑定学管
 */
public final class BindXueguanBinding extends SearchTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_bar is looked up in the imported R class, while the other ids come from
        // com.telrerel.yxg.R; either way the value is an int key into this table.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.et_xueguan_code, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.btn_bind_xueguan, 3);
        // Slots 4 to 4 hold views under the names the screens use.
        sViewsWithIds.put(com.telrerel.yxg.R.id.btn_bind, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; 0 means nothing is pending.
     */
    private long dirtyFlags = -1L;

    public BindXueguanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 5 slots: the root at 0 and three ids at 1 to 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private BindXueguanBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 holds the MaterialButton, 2 the edit text, 1 the title bar and 4 the TextView, as
        // set in the static table; a view of another type under one of these ids makes its cast
        // throw ClassCastException.
        super(component, root, (com.google.android.material.button.MaterialButton) bindings[3],
                (com.telrerel.lib_common.ui.textview.DelIconEditText) bindings[2],
                (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
        , (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings read, so the root view keeps no layout tag.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can later find
        // it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without storing them and still reports true.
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
            dirtyFlags = 0;
        }
    }
}
