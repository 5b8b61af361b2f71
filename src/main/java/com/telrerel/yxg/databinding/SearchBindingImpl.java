/*
 * Binds a search screen: fifteen views go to the parent class, and one included no-data list
 * layout is held as a child binding. The child takes part in each step: invalidateAll marks it
 * too, hasPendingBindings checks it after the own flag, setLifecycleOwner passes the owner on, and
 * executeBindings runs its pending bindings after clearing the own flag. No variables or
 * observable fields are bound.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchBindingImpl extends AbstractSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // Seventeen slots: 0 the root, 1 the view holding the include, 2 the include itself, and 3
        // to 16 the mapped ids.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The include sits under slot 1, so its child binding is created into slot 2.
        includedLayouts.setIncludes(1,
                new String[]{"no_data_column_list"},
                new int[]{2},
                new int[]{R.layout.no_data_column_list});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.cl_toolbar, 3);
        viewIdMap.put(R.id.ll_edittext, 4);
        viewIdMap.put(R.id.search_video, 5);
        viewIdMap.put(R.id.et_search, 6);
        viewIdMap.put(R.id.icon_cancle, 7);
        viewIdMap.put(R.id.iv_cancle, 8);
        viewIdMap.put(R.id.ll_history_content, 9);
        viewIdMap.put(R.id.tv_history_hint, 10);
        viewIdMap.put(R.id.scroll_view, 11);
        viewIdMap.put(R.id.fl_search_records, 12);
        viewIdMap.put(R.id.ll_history_list, 13);
        viewIdMap.put(R.id.ll_refreshlayout, 14);
        viewIdMap.put(R.id.rr_recyclerview, 15);
        viewIdMap.put(R.id.ll_no_data, 16);
    }

    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Child binding for the included list layout, taken from slot 2.
     */
    private final NoPermissionTipScrollBaseBinding noDataListBinding;

    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is not slot order: slot 3 comes first, and slot 1, the view holding
        // the include, is eleventh.
        super(bindingComponent, root, (LinearLayout) bindings[3],
                (EditText) bindings[6],
                (TagFlowLayout) bindings[12],
                (ImageView) bindings[7],
                (TextView) bindings[8],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[13],
                (StatusView) bindings[16],
                (SmartRefreshLayout) bindings[14],
                (LinearLayout) bindings[1],
                (RecyclerView) bindings[15],
                (ScrollView) bindings[11],
                (ImageView) bindings[5],
                (TextView) bindings[10]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 holds the binding built for the include, so this cast fails at runtime if the
        // included layout produces another binding type.
        this.noDataListBinding = (NoPermissionTipScrollBaseBinding) bindings[2];
        setContainedBinding(this.noDataListBinding);
        // llSearchResult is a parent field whose mapping tag is cleared now that mapping is done.
        this.llSearchResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so one call schedules both for rebinding.
        noDataListBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps this binding pending even when its own flag is 0.
        if (noDataListBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both use the same lifecycle.
        noDataListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child's pending bindings run inside this pass, right after the own flag is cleared.
        executeBindingsOn(noDataListBinding);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable without storing it.
        return true;
    }
}
