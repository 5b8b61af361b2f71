/*
 * Builds the scan screen binding from an inflated root view. mapBindings collects six views, the
 * private constructor casts each slot into its field, and this binding is attached to the root.
 * There are no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.telrerel.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.R;

public final class ActivityMyscanBindingImpl extends ActivityMyscanBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots start at 1 because mapBindings puts the root at slot 0. For example, R.id.btn_back
    // maps to 2, so bindings[2] becomes btnBack.
    sViewsWithIds.put(R.id.pvCamera, 1);
    sViewsWithIds.put(R.id.btn_back, 2);
    sViewsWithIds.put(R.id.back_img, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.iv_center, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  public ActivityMyscanBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The count 6 is the five ids above plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityMyscanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[5]
            , (PreviewView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            );
    // Clears the layout-name tag that the mapper matched; setRootTag then attaches this binding to
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Every call, including the one in the constructor, replaces the initial all-ones value
        // with the single bit 0x1. This keeps hasPendingBindings true until executeBindings runs.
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
      mDirtyFlags = 0;
    }
  }
}
