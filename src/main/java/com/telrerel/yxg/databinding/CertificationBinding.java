/*
 * Binds the certification form. mapBindings fills a 15-entry array from the id table, with slot 0
 * as the root, and the private constructor casts each slot and passes it to
 * CertificationBaseBinding in the order that class expects. Nothing is bound as a variable or
 * observed, so the dirty flag only records that a rebind was asked for, and executeBindings clears
 * it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class CertificationBinding extends CertificationBaseBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen slots: 0 is the root and 1 to 12 are these ids. Adding an id means raising the
    // count of 13 in mapBindings with it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.certification_title_bar, 1);
    sViewsWithIds.put(R.id.name_et, 2);
    sViewsWithIds.put(R.id.id_number_et, 3);
    sViewsWithIds.put(R.id.mobile_tv, 4);
    sViewsWithIds.put(R.id.area_relative, 5);
    sViewsWithIds.put(R.id.more_area, 6);
    sViewsWithIds.put(R.id.area_tv, 7);
    sViewsWithIds.put(R.id.location_et, 8);
    sViewsWithIds.put(R.id.company_et, 9);
    sViewsWithIds.put(R.id.duty_et, 10);
    sViewsWithIds.put(R.id.pay_notice_linear, 11);
    sViewsWithIds.put(R.id.submit_tv, 12);
    // Slots 13 to 14 hold views under the names the screens use.
    sViewsWithIds.put(R.id.bottom_layout, 13);
    sViewsWithIds.put(R.id.top_view, 14);
  }
  // dirty flag
  private  long dirtyFlags = -1;
  public CertificationBinding(DataBindingComponent bindingComponent, View root) {
    // For example, R.id.top_view maps to 14, so bindings[14] is the last entry in the array and
    // arrives as the constructor's final View argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private CertificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot numbers: bindings[5] comes first and
    // the root, bindings[0], comes sixth. Several arguments are EditText, so swapping two of them
    // still compiles but wires the wrong field.
    super(bindingComponent, root, (android.widget.RelativeLayout) bindings[5]
        , (android.widget.EditText) bindings[7]
        , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.EditText) bindings[2]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.FrameLayout) bindings[13], (android.view.View) bindings[14]);
    // rootLayout's tag is cleared before setRootTag stores this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is set under the lock shared with hasPendingBindings and executeBindings, and
      // requestRebind then schedules executeBindings.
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
    // Only the flag is reset, so hasPendingBindings reads false until the next invalidateAll.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
