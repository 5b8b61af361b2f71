/*
 * Maps six slots from one layout into MyCommentBaseBinding: a title bar, a LinearLayout, a
 * MagicIndicator, a plain View, a ViewPager and the root LinearLayout. Once built, the binding
 * only moves mDirtyFlags between pending and clear, because no variables or fields are bound.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的评论
 */

public final class MyCommentBinding extends MyCommentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Ids fill slots 1 to 5. With the root in slot 0, that gives the count of 6 used below.
        viewIds.put(com.telrerel.yxg.R.id.my_comment_title_bar, 1);
        viewIds.put(com.telrerel.yxg.R.id.ll_mycomment, 2);
        viewIds.put(com.telrerel.yxg.R.id.mycomment_indicator, 3);
        viewIds.put(com.telrerel.yxg.R.id.course_line, 4);
        viewIds.put(com.telrerel.yxg.R.id.mycomment_viewpager, 5);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public MyCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private MyCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two LinearLayouts in slots 2 and 0 share a type, so their positions here must match
        // the base parameters, or each field receives the other's view.
        super(bindingComponent, root
                , (View) bindings[4]
                , (LinearLayout) bindings[2]
                , (ZyTitleBar) bindings[1]
                , (MagicIndicator) bindings[3]
                , (ViewPager) bindings[5]
                , (LinearLayout) bindings[0]
        );
        // rootLayout is a base field. Clearing its tag after mapping removes the binding tag that
        // mapBindings used to find slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every change notification is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
