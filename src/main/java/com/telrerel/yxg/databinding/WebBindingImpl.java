/*
 * Binds a web page screen: a title bar, a progress bar, a web view and a set of views under the
 * no_permission_column ids, an image, a title and a refresh button, all passed to the parent from
 * mapped slots. No includes, variables or observable fields are involved, so the binding keeps
 * only a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

public final class WebBindingImpl extends AbstractWebBinding {

    private final RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        // The layout has no include tags, so no child bindings are created.
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.pb_web_page, 2);
        viewIdMap.put(R.id.web_page, 3);
        viewIdMap.put(R.id.no_permission_column_new, 4);
        viewIdMap.put(R.id.no_permission_column_linearLayout, 5);
        viewIdMap.put(R.id.img_no, 6);
        viewIdMap.put(R.id.title_tv, 7);
        viewIdMap.put(R.id.btn_refresh, 8);
        // The title bar takes slot 1 even though it is put in last; slot indexes come from the
        // stored numbers, not from the order of the puts.
        viewIdMap.put(R.id.ztb_web_title, 1);
    }

    private long mDirtyFlags = -1L;

    public WebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8, with slot 0 the root relative layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private WebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 goes first and the title bar, slot 1, goes last, following the parent's parameter
        // order.
        super(bindingComponent, root, (TextView) bindings[8],
                (ImageView) bindings[6],
                (LinearLayout) bindings[5],
                (FrameLayout) bindings[4],
                (ProgressBar) bindings[2],
                (TextView) bindings[7],
                (WebView) bindings[3],
                (ZyTitleBar) bindings[1]);
        // Slot 0 is the root, kept in this class's own field; its mapping tag is then cleared.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a later rebind instead of binding now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag, because no values are bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value and stores neither.
        return true;
    }
}
