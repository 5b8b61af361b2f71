/*
 * Binds a head layout used as a title bar, mapping sixteen view ids to slots 1 to 16 and the root
 * relative layout to slot 0. It extends the head layout binding type, so it can serve wherever a
 * CommonHeadLayoutBinding is expected. Nothing is bound from variables; the dirty flag is the only
 * state, set by invalidateAll and cleared by executeBindings.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class TitleBarBindingImpl extends CommonHeadLayoutBinding {

    /**
     * The layout has no include tags, so no child bindings are made.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.back_iv, 1);
        viewIdMap.put(R.id.back_orientation_iv, 2);
        viewIdMap.put(R.id.close_iv, 3);
        viewIdMap.put(R.id.left_text_tv, 4);
        viewIdMap.put(R.id.title_tv, 5);
        viewIdMap.put(R.id.right_rl, 6);
        viewIdMap.put(R.id.right_img, 7);
        viewIdMap.put(R.id.right_text_tv, 8);
        viewIdMap.put(R.id.view_line, 9);
        // Slots 10 to 16 hold views under the names the screens use.
        viewIdMap.put(R.id.alt_title_content, 10);
        viewIdMap.put(R.id.iv_back, 11);
        viewIdMap.put(R.id.iv_right_icon, 12);
        viewIdMap.put(R.id.right_iv, 13);
        viewIdMap.put(R.id.right_view, 14);
        viewIdMap.put(R.id.title_content, 15);
        viewIdMap.put(R.id.tv_title, 16);
    }

    /**
     * -1L marks every bit dirty until the constructor's invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: 0 the root relative layout plus ids 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: slot 1 goes first, slot 0 goes fourth, and the
        // extra slots 10 to 16 go last, in ascending order.
        super(bindingComponent, root, (FrameLayout) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (RelativeLayout) bindings[0],
                (TextView) bindings[4],
                (ImageView) bindings[7],
                (RelativeLayout) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (View) bindings[9], (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[13], (android.view.View) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16]);
        this.headRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a later rebind rather than running the bindings now.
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
        // No fields are observed, so this always returns false and nothing becomes dirty.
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
        // Returns true for every id and keeps nothing.
        return true;
    }
}
