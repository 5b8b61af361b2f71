/*
 * Connects the inflated layout_item_topic_detail_message tree to the fifteen view fields of
 * ReferPdfItemBinding. The static table assigns each view id a slot, mapBindings fills a
 * sixteen-slot array from the tree, and the private constructor casts slots 1 to 15 into the base
 * constructor. After that, a dirty flag tracks whether a rebind is pending. With no variables or
 * observed fields, executeBindings does nothing but clear it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Binds layout_item_topic_detail_message to ReferPdfItemBinding.
 */
public final class ReferPdfItemBindingImpl extends ReferPdfItemBinding {

    /**
     * Null tells mapBindings that no included layout needs a slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbers start at 1 because slot 0 is the root. The top value, 15, plus one gives the
        // count of 16 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_tv, 1);
        sViewsWithIds.put(R.id.item_pdf_container, 2);
        sViewsWithIds.put(R.id.item_refer_container, 3);
        sViewsWithIds.put(R.id.iv_refer_img, 4);
        sViewsWithIds.put(R.id.iv_zan_status, 5);
        sViewsWithIds.put(R.id.pdf_size, 6);
        sViewsWithIds.put(R.id.picture_img_linear, 7);
        sViewsWithIds.put(R.id.teacher_head_img, 8);
        sViewsWithIds.put(R.id.teacher_info_linear, 9);
        sViewsWithIds.put(R.id.teacher_name_tv, 10);
        sViewsWithIds.put(R.id.tv_pdf_title, 11);
        sViewsWithIds.put(R.id.tv_praised_num, 12);
        sViewsWithIds.put(R.id.tv_refer_title, 13);
        sViewsWithIds.put(R.id.tv_source, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1. Nonzero
     * means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReferPdfItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the table. tv_pdf_title is put at 11, so bindings[11] is passed as a
     * TextView. A wrong index either throws ClassCastException or wires a same-typed view into the
     * wrong field.
     */
    private ReferPdfItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        // The root is a LinearLayout at slot 0, kept only privately.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapping already used. setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Worked trace: this sets flags to 0x1, so hasPendingBindings answers true until
            // executeBindings sets them back to 0.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // No observables are registered, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the pending state. No view values are set because the layout has no
            // expressions.
            mDirtyFlags = 0;
        }
    }
}
