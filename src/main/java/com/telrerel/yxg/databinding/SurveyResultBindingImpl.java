/*
 * Builds an OrderDetailBinding from a survey result layout: mapBindings fills a ten-slot array,
 * slot 0 with the LinearLayout root and 1 to 9 by view id, and the private constructor casts each
 * slot for the base class. The root is exposed through the base field listLinear rather than kept
 * privately. A dirty flag set at construction and cleared by executeBindings is the only binding
 * state.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

public final class SurveyResultBindingImpl extends OrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow this list: title bar 1, grade text 2, number, score and description texts 3
        // to 5, bottom_relative 6, re_ll 7, again_tv 8, confirm_tv 9.
        sViewsWithIds.put(R.id.asq_result_title_bar, 1);
        sViewsWithIds.put(R.id.asq_grade_tv, 2);
        sViewsWithIds.put(R.id.survey_number_tv, 3);
        sViewsWithIds.put(R.id.survey_score_tv, 4);
        sViewsWithIds.put(R.id.survey_description_tv, 5);
        sViewsWithIds.put(R.id.bottom_relative, 6);
        sViewsWithIds.put(R.id.re_ll, 7);
        sViewsWithIds.put(R.id.again_tv, 8);
        sViewsWithIds.put(R.id.confirm_tv, 9);
    }

    public SurveyResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SurveyResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base class's: slot 8 first, then 2 and 1, with the root sixth; two
        // TextView slots swapped would compile and land in the wrong fields.
        super(bindingComponent, root
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (ZyTitleBar) bindings[1]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // listLinear is the root from slot 0, so its tag is cleared before setRootTag attaches the
        // binding to root.
        this.listLinear.setTag(null);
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
