/*
 * Binds a pay screen that includes two layouts, a package content part and a pay way part, held as
 * child bindings, and hands the other views to the parent class. The dirty flag is a bit set: 0x1
 * marks a change of the first include, 0x2 a change of the second, and 0x4 a full invalidate.
 * onFieldChange routes local fields 0 and 1 to those bits. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on both children.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

public final class PayBindingImpl extends TitleBarFrameBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;

    static {
        // Ten slots, 0 to 9: the includes take slots 2 and 3, and the mapped ids take 4 to 9.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Both includes sit under slot 1, so mapBindings looks for them inside that view.
        includedLayouts.setIncludes(1,
                new String[]{"package_content_layout", "pay_way_layout"},
                new int[]{2, 3},
                new int[]{R.layout.package_content_layout, R.layout.pay_way_layout});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.all_pay_title_bar, 4);
        viewIdMap.put(R.id.view_line, 5);
        viewIdMap.put(R.id.helper_frame, 6);
        viewIdMap.put(R.id.ll_buy, 7);
        viewIdMap.put(R.id.amount_paid_tv, 8);
        viewIdMap.put(R.id.buy_now_tv, 9);
    }

    private long mDirtyFlags = -1;

    public PayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private PayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the child bindings created for the two includes; slot 0, the root,
        // goes to the parent as a relative layout.
        super(bindingComponent, root, (ZyTitleBar) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (FrameLayout) bindings[6],
                (RelativeLayout) bindings[7],
                (OrderInfoBinding) bindings[2],
                (FooterIncludeBinding) bindings[3],
                (RelativeLayout) bindings[0],
                (View) bindings[5]);
        // Slot 1, the view that holds both includes, is kept in this class's own root layout
        // field.
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // The children are registered as contained only after the super call has stored them in
        // the parent fields.
        setContainedBinding(this.contentBinding);
        setContainedBinding(this.footerBinding);
        // rlBottom is a parent field whose mapping tag is cleared here together with the others.
        this.rlBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x4, which neither include bit uses; any nonzero value makes
            // hasPendingBindings return true.
            mDirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the package content include and 1 is the pay way include; any other id
        // falls through and returns false.
        switch (localFieldId) {
            case 0:
                return onChangePackageContent(fieldId);
            case 1:
                return onChangePayWay(fieldId);
        }
        return false;
    }

    /**
     * Returns true only when fieldId is 0, after OR-ing in bit 0x1 so that earlier bits are kept;
     * for example, flags of 0x4 become 0x5.
     */
    private boolean onChangePackageContent(int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as the package content handler but sets bit 0x2; flags of 0x1 become
     * 0x3.
     */
    private boolean onChangePayWay(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // All bits are dropped at once, and nothing reads which bit was set before the
            // children run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
        executeBindingsOn(footerBinding);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing the value.
        return true;
    }
}
