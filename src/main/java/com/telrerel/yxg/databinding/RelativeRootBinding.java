/*
 * Binds a layout that is only a RelativeLayout root. With no includes and no id map, mapBindings
 * returns a single slot holding the root, which is kept in a private field. The dirty bit is the
 * only state: invalidateAll sets it to 0x1 and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RelativeRootBinding extends RootViewBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewIdMap = null;
  }

  public RelativeRootBinding(DataBindingComponent bindingComponent, View root) {
    // One slot, because nothing but the root is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
  }

  private RelativeRootBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag after mapping, before this binding is stored on it.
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
