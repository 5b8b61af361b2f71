/*
 * Binds the check-record list screen. The id table feeds mapBindings a 7-entry array, and the
 * constructor hands the cast views to CheckAccountRecordBinding. Slot 1 has no entry in the id
 * table, yet the constructor reads bindings[1] as a LinearLayout. No data is bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear one flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class CheckRecordBinding extends CheckAccountRecordBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids start at slot 2 because slot 0 is the root and slot 1 is the LinearLayout. The 7 passed
    // to mapBindings covers slots up to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkrecord_account_title_bar, 2);
    sViewsWithIds.put(R.id.helper_frame, 3);
    sViewsWithIds.put(R.id.check_account_recycler, 4);
    sViewsWithIds.put(R.id.continue_transfer_tv, 5);
    // Slots 6 to 6 hold views under the names the screens use.
    sViewsWithIds.put(R.id.top_view, 6);
  }
  // dirty flag
  private  long dirtyFlags = -1;
  public CheckRecordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CheckRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.view.View) bindings[6]);
    // Tags are cleared on both linearLayout and rootLayout before setRootTag stores this binding
    // on root.
    this.linearLayout.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set under the same lock that hasPendingBindings reads. requestRebind then
      // schedules executeBindings, which clears it.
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
