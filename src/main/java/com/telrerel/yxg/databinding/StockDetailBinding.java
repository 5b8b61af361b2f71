/*
 * Maps an eighteen-slot layout into HomeBinding's seventeen view fields and keeps the
 * RelativeLayout root privately. Construction is one mapBindings pass, a cast of each slot into
 * the base constructor, clearing the tags on rootView and messageFrame, and a first invalidate.
 * Afterwards only the pending flag changes.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.view.widget.viewpage.NewViewPager;

/**
 * 个股详情主界面
 */

public final class StockDetailBinding extends HomeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Ids fill slots 2 to 17. Slot 1 has no id, so it is filled only from a binding tag in the
        // layout.
        viewIds.put(com.telrerel.yxg.R.id.view_pager_id, 2);
        viewIds.put(com.telrerel.yxg.R.id.bottom_layout_id, 3);
        viewIds.put(com.telrerel.yxg.R.id.delay_quote_id, 4);
        viewIds.put(com.telrerel.yxg.R.id.ll_buy_sell, 5);
        viewIds.put(com.telrerel.yxg.R.id.tv_buy_in, 6);
        viewIds.put(com.telrerel.yxg.R.id.buy_sell_center_line, 7);
        viewIds.put(com.telrerel.yxg.R.id.tv_sell_out, 8);
        viewIds.put(com.telrerel.yxg.R.id.ll_more, 9);
        viewIds.put(com.telrerel.yxg.R.id.iv_more, 10);
        viewIds.put(com.telrerel.yxg.R.id.tv_more, 11);
        viewIds.put(com.telrerel.yxg.R.id.ll_add_optional, 12);
        viewIds.put(com.telrerel.yxg.R.id.iv_add_optional, 13);
        viewIds.put(com.telrerel.yxg.R.id.tv_add_optional, 14);
        viewIds.put(com.telrerel.yxg.R.id.more_content_top_layout, 15);
        viewIds.put(com.telrerel.yxg.R.id.handicap_content_layout_id, 16);
        viewIds.put(com.telrerel.yxg.R.id.stock_shadow_background, 17);
    }
    // views
    private final android.widget.RelativeLayout rootView;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public StockDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root, the tag-mapped slot 1, and sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIds));
    }
    private StockDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HomeBinding's parameter order, which is unrelated to slot order: slot 3
        // goes first and slot 2 last. Five LinearLayouts, five TextViews, three FrameLayouts and
        // two ImageViews share types, so a misplaced argument compiles and casts but wires the
        // wrong view.
        super(bindingComponent, root
                , (LinearLayout) bindings[3]
                , (View) bindings[7]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[16]
                , (ImageView) bindings[13]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (NewViewPager) bindings[2]
        );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // messageFrame is a HomeBinding field, and its tag is cleared along with the root's after
        // mapping.
        this.messageFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Until it runs, hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
