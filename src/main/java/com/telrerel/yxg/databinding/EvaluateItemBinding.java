/*
 * Holds thirteen view references for the evaluation item layout and binds no data variables. The
 * public constructor walks the inflated tree once through mapBindings, which uses the id table to
 * put each view into a fixed slot. The private constructor then hands those slots to the base
 * class. After that the only state is a dirty flag that invalidateAll sets, executeBindings clears
 * and hasPendingBindings reads.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class EvaluateItemBinding extends EvaluateItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. Its slots run 1 to 12 because slot 0 takes the root, which
     * gives the array size of 13.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_rl, 1);
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.content_linear, 4);
        sViewsWithIds.put(R.id.content_background, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.evaluate_imageview_one, 7);
        sViewsWithIds.put(R.id.evaluate_imageview_tow, 8);
        sViewsWithIds.put(R.id.evaluate_imageview_three, 9);
        sViewsWithIds.put(R.id.evaluate_imageview_four, 10);
        sViewsWithIds.put(R.id.evaluate_imageview_five, 11);
        sViewsWithIds.put(R.id.tv_commit, 12);
    }

    private final RelativeLayout mRootLayout;
    /**
     * Starts at -1, which is nonzero, so the binding already counts as pending before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public EvaluateItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private EvaluateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 11 is
        // passed before slot 7. Each cast throws ClassCastException if the view under that id has
        // another type.
        super(bindingComponent, root, (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[3]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings read, and setRootTag
        // then links the root view to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, Object variable) {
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
            mDirtyFlags = 0;
        }
    }
}
