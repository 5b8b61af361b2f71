/*
 * Maps the views of the order payment layout and passes all eighteen non-root views to the
 * FooterIncludeBinding constructor, keeping the root LinearLayout in a private field. mapBindings
 * fills a nineteen-slot array by id from sViewsWithIds, and the private constructor casts every
 * slot. A one-bit dirty flag then runs from invalidateAll to executeBindings without touching any
 * view.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class OrderPayBindingImpl extends FooterIncludeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12 reach the constructor in the order 9, 8, 6, 7, 5, 2, 10, 12, 11, 4, 1, 3.
        // Each cast must match the view type the layout has at that id.
        sViewsWithIds.put(R.id.we_chat_pay_relative, 1);
        sViewsWithIds.put(R.id.pay_wechat_icon, 2);
        sViewsWithIds.put(R.id.wx_name_tv, 3);
        sViewsWithIds.put(R.id.we_chat_choose_img, 4);
        sViewsWithIds.put(R.id.ali_pay_relative, 5);
        sViewsWithIds.put(R.id.ali_icon, 6);
        sViewsWithIds.put(R.id.ali_name_tv, 7);
        sViewsWithIds.put(R.id.ali_choose_img, 8);
        sViewsWithIds.put(R.id.ali_bottom_view, 9);
        sViewsWithIds.put(R.id.transfer_account_relative, 10);
        sViewsWithIds.put(R.id.transfer_account_tv, 11);
        sViewsWithIds.put(R.id.transfer_account_tip_tv, 12);
        // Slots 13 to 18 hold views under the names the screens use.
        sViewsWithIds.put(R.id.alipay_check_image, 13);
        sViewsWithIds.put(R.id.alipay_layout, 14);
        sViewsWithIds.put(R.id.alipay_title_text, 15);
        sViewsWithIds.put(R.id.wechat_check_image, 16);
        sViewsWithIds.put(R.id.wechat_layout, 17);
        sViewsWithIds.put(R.id.wechat_title_text, 18);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootView;

    public OrderPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is one more than the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private OrderPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 is cast only to View, so ali_bottom_view may be any view type. A wrong type at
        // any other slot throws ClassCastException when the binding is built.
        super(bindingComponent, root
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13], (android.widget.RelativeLayout) bindings[14], (android.widget.TextView) bindings[15], (android.widget.ImageView) bindings[16], (android.widget.RelativeLayout) bindings[17], (android.widget.TextView) bindings[18]);
        // Slot 0 is the root; it stays in this class and is not handed to the superclass.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it on the spot.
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
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
