/*
 * Binds the result status layout without data. The constructor maps five slots (the root and four
 * ids), passes slots 4, 2, 1 and 3 to the base constructor in that order, and keeps the root
 * RelativeLayout in its own field. Its dirty bit is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

public final class ResultStatusBinding extends ResultStatusBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // title_bar and btn_submit come from the imported R; the status image and text come from
    // com.telrerel.yxg.R.
    viewIdMap.put(R.id.title_bar, 1);
    viewIdMap.put(com.telrerel.yxg.R.id.iv_result_status, 2);
    viewIdMap.put(com.telrerel.yxg.R.id.tv_result_status, 3);
    viewIdMap.put(R.id.btn_submit, 4);
  }

  public ResultStatusBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the ids at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  private ResultStatusBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((com.google.android.material.button.MaterialButton) bindings[4]),
        ((android.widget.ImageView) bindings[2]),
        ((com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]),
        ((android.widget.TextView) bindings[3])
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Nothing is stored; true is returned for any id.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
