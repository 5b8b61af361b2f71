/*
 * Binds the name-editing screen. The id table assigns slots 1 to 6, mapBindings fills a 7-entry
 * array with the root at 0, and the constructor casts each slot into ActivityChangeNameBinding. No
 * variables are bound, so the dirty flag only tracks a pending rebind: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

public final class NameEditBinding extends ActivityChangeNameBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: the root at 0 plus these five ids. A repeated id would overwrite its earlier slot
    // in the SparseIntArray.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(com.telrerel.yxg.R.id.et_name, 2);
    sViewsWithIds.put(com.telrerel.yxg.R.id.name_delete_iv, 3);
    sViewsWithIds.put(com.telrerel.yxg.R.id.tv_limit, 4);
    sViewsWithIds.put(R.id.btn_submit, 5);
    // Slots 6 to 6 hold views under the names the screens use.
    sViewsWithIds.put(R.id.iv_delete, 6);
  }
  // dirty flag
  private  long dirtyFlags = -1;
  public NameEditBinding(DataBindingComponent bindingComponent, View root) {
    // Seven covers slots 0 to 6. For example, R.id.iv_delete maps to 6, so bindings[6] is the
    // ImageView passed last to the base.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private NameEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base constructor: bindings[5] comes first as a MaterialButton, the root
    // bindings[0] comes fourth, and the title bar from slot 1 comes fifth.
    super(bindingComponent, root, (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[6]);
    // rootLayout's tag is cleared before setRootTag stores this binding on root. invalidateAll
    // then marks the first rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
    // Only the flag is cleared; no view is written.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
