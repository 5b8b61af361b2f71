/*
 * Holds eight view references for the IPO listing item layout and binds no data variables.
 * mapBindings fills an eight-slot array, with the root in slot 0 and slots 1 to 7 taken from the
 * id table. The private constructor passes slots 1 to 7 to the base class and keeps slot 0 itself.
 * A dirty flag then records whether a pass is pending.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class IpoListingItemBinding extends IpoListingItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_name, 1);
        sViewsWithIds.put(R.id.stock_num, 2);
        sViewsWithIds.put(R.id.text_issue_price, 3);
        sViewsWithIds.put(R.id.text_multiple, 4);
        sViewsWithIds.put(R.id.text_one_signing_rate, 5);
        sViewsWithIds.put(R.id.text_listing_date, 6);
        // Slots 7 to 7 hold views under the names the screens use.
        sViewsWithIds.put(R.id.tv_open_subscription, 7);
    }

    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1;

    public IpoListingItemBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 8 must be one more than the highest slot in the table, 7, or mapBindings
        // would have nowhere to put the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IpoListingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 4 are passed in that order, so the base constructor receives
        // text_listing_date before text_multiple.
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        , (android.widget.TextView) bindings[7]);
        this.mRootLayout = (LinearLayout) bindings[0];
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
        // Any variable id is accepted, and its value is never stored or read.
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
