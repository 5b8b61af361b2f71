/*
 * Maps a layout with a title and a status list to typed views. Ten ids fill slots 1 to 10, and the
 * LinearLayout root fills slot 0. The private constructor forwards all eleven slots to
 * TitleStatusBinding in its parameter order, and the title bar id's view in slot 1 is passed as a
 * ConstraintLayout. No data is bound, so executeBindings only clears the dirty flag set by
 * invalidateAll.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

public final class TitleStatusBindingImpl extends TitleStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id-to-slot pair decides which array index its view lands in, so changing a slot
        // number here means changing the matching cast in the private constructor.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_titleBar_left, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_main_title, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_sub_title, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.smart_refresh_layout, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.content_recycler, 6);
        sViewsWithIds.put(R.id.status_view, 7);
        // Slots 8 to 10 hold views under the names the screens use.
        sViewsWithIds.put(R.id.back_iv, 8);
        sViewsWithIds.put(R.id.stock_code_tv, 9);
        sViewsWithIds.put(R.id.stock_name_tv, 10);
    }

    public TitleStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TitleStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last three arguments are slots 8, 9 and 10; a layout that lacks back_iv,
        // stock_code_tv or stock_name_tv passes null for that field.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (com.telrerel.yxg.view.widget.statusview.StatusView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass with flag 0x1.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag; there are no expressions to run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
