/*
 * Binds a screen holding a WebView, a CheckBox and a button. mapBindings fills a 9-entry array
 * from the id table, and the constructor passes slots 1 to 8 to CancellationAccountBinding. The
 * root from slot 0 is kept in this class's own private rootLayout field. No variables are bound,
 * so the dirty flag only records a pending rebind: invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

public final class TipWebPageBinding extends CancellationAccountBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots: 0 is the root and 1 to 7 are these ids. The count passed to mapBindings must
    // grow with any new id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(com.telrerel.yxg.R.id.tip_webview, 2);
    sViewsWithIds.put(com.telrerel.yxg.R.id.bottom_lin, 3);
    sViewsWithIds.put(com.telrerel.yxg.R.id.check_layout, 4);
    sViewsWithIds.put(com.telrerel.yxg.R.id.check_status, 5);
    sViewsWithIds.put(com.telrerel.yxg.R.id.tv_text, 6);
    sViewsWithIds.put(com.telrerel.yxg.R.id.btn_next, 7);
    // Slots 8 to 8 hold views under the names the screens use.
    sViewsWithIds.put(com.telrerel.yxg.R.id.layout_agree, 8);
  }
  // views
  private final android.widget.RelativeLayout rootLayout;
  // dirty flag
  private  long dirtyFlags = -1;
  public TipWebPageBinding(DataBindingComponent bindingComponent, View root) {
    // Nine covers slots 0 to 8. R.id.layout_agree at slot 8 is the last, and it reaches the base
    // as a plain View.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private TipWebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base order, not slot order: bindings[3] comes first, the WebView from
    // slot 2 comes fifth, and the title bar from slot 1 comes sixth.
    super(bindingComponent, root, (android.widget.LinearLayout) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.CheckBox) bindings[5]
        , (android.webkit.WebView) bindings[2]
        , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[8]);
    // The root at slot 0 is not passed to the base, so this class casts and stores it itself. The
    // cast expects the root to be a RelativeLayout.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is written under the lock shared with hasPendingBindings and executeBindings, and
      // requestRebind then queues executeBindings.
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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
