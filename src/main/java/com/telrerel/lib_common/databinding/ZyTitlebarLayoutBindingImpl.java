/*
 * Creates the title bar binding from an inflated root. mapBindings collects eleven views, the
 * private constructor casts each slot into its field, and this binding is attached to the root.
 * With no variables or observed fields, invalidating only sets a dirty bit and executing bindings
 * only clears it.
 */
package com.telrerel.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.R;

public final class ZyTitlebarLayoutBindingImpl extends ZyTitlebarLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots run left, middle, right, each as frame, text, then image, with the extra left image at
    // 4. The root takes slot 0.
    sViewsWithIds.put(R.id.fr_titleBar_left, 1);
    sViewsWithIds.put(R.id.tv_titleBar_left, 2);
    sViewsWithIds.put(R.id.iv_titleBar_left, 3);
    sViewsWithIds.put(R.id.iv_titleBar_left2, 4);
    sViewsWithIds.put(R.id.fr_titleBar_middle, 5);
    sViewsWithIds.put(R.id.tv_titleBar_middle, 6);
    sViewsWithIds.put(R.id.iv_titleBar_middle, 7);
    sViewsWithIds.put(R.id.fr_titleBar_right, 8);
    sViewsWithIds.put(R.id.tv_titleBar_right, 9);
    sViewsWithIds.put(R.id.iv_titleBar_right, 10);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  public ZyTitlebarLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Eleven slots: the ten ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ZyTitlebarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are reordered to match the superclass's alphabetical parameter list. For example,
    // flTitleBarMiddle receives slot 5 (fr_titleBar_middle) and tvTitleBarLeft receives slot 2.
    super(bindingComponent, root
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
    // Clears the layout-name tag the mapper matched; setRootTag then attaches this binding to the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    synchronized(this) {
      // No view is bound to any value, so resetting the flags is all a rebind needs.
      mDirtyFlags = 0;
    }
  }
}
