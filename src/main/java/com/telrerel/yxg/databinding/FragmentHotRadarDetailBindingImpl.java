/*
 * Wires an inflated fragment_hot_radar_detail tree into the sixteen fields of
 * FragmentHotRadarDetailBinding. The public constructor has mapBindings search the tree under root
 * for each id in sViewsWithIds and place the matching view at its index in a seventeen-slot array,
 * with the root at 0. The private constructor then casts slots 1 to 16 to the field types in
 * declaration order. No variables or observed fields exist, so binding work reduces to
 * mDirtyFlags: set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.hot.HotRadarView;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;

/**
 * Binds fragment_hot_radar_detail to FragmentHotRadarDetailBinding.
 */
public final class FragmentHotRadarDetailBindingImpl extends FragmentHotRadarDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so mapBindings has nothing to expand into child bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.cell_recycler_view, 2);
        sViewsWithIds.put(R.id.column_header_recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.hot_radar_view, 5);
        sViewsWithIds.put(R.id.iv_full_screen, 6);
        sViewsWithIds.put(R.id.iv_name_sort, 7);
        sViewsWithIds.put(R.id.plate_flow_layout, 8);
        sViewsWithIds.put(R.id.radar_layout, 9);
        sViewsWithIds.put(R.id.row_header_recycler_view, 10);
        sViewsWithIds.put(R.id.sensitivity_flow_layout, 11);
        sViewsWithIds.put(R.id.table_container, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.tv_plate_title, 14);
        sViewsWithIds.put(R.id.tv_remark, 15);
        // Ids are numbered 1 to 16 in alphabetical order of their names, leaving slot 0 for the
        // root and giving the 17 slots passed to mapBindings.
        sViewsWithIds.put(R.id.tv_sensitivity_title, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHotRadarDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentHotRadarDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the class of the view with that id in the layout, or construction
        // fails with a ClassCastException. Slots 2, 3 and 10 all take TableRecyclerView, so
        // swapping two of those ids would not fail but would bind the wrong recycler.
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (TableRecyclerView) bindings[2]
            , (TableRecyclerView) bindings[3]
            , (View) bindings[4]
            , (HotRadarView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TagFlowLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (TableRecyclerView) bindings[10]
            , (TagFlowLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker that mapBindings read;
        // setRootTag then stores this binding on the root so it can be looked up from the view
        // later.
        this.mboundView0.setTag(null);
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
            // True from construction until the first executeBindings, because the constructor's
            // invalidateAll leaves 0x1 set.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
