/*
 * Binds the bank-form layout. A static id-to-slot table lets mapBindings fill an 18-entry array
 * from the inflated views, and the private constructor casts each slot to its widget type before
 * handing it to BankFormBaseBinding. No variables or observables are bound, so the dirty-flag
 * methods only track that a rebind was asked for: invalidateAll sets a bit, hasPendingBindings
 * reports it and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

public final class BankFormBinding extends BankFormBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is kept for the root view and the ids below take 1 to 17, so the 18 passed to
    // mapBindings must stay one more than the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.check_bank_title_bar, 1);
    sViewsWithIds.put(R.id.bank, 2);
    sViewsWithIds.put(R.id.bank_name_et, 3);
    sViewsWithIds.put(R.id.administrator, 4);
    sViewsWithIds.put(R.id.administrator_et, 5);
    sViewsWithIds.put(R.id.money, 6);
    sViewsWithIds.put(R.id.money_et, 7);
    sViewsWithIds.put(R.id.date, 8);
    sViewsWithIds.put(R.id.date_tv, 9);
    sViewsWithIds.put(R.id.bottom_info_relative, 10);
    sViewsWithIds.put(R.id.more_relative, 11);
    sViewsWithIds.put(R.id.more_img, 12);
    sViewsWithIds.put(R.id.bank_info_linear, 13);

    sViewsWithIds.put(R.id.account_name_tv, 14);
    sViewsWithIds.put(R.id.open_bank_name_tv, 15);
    sViewsWithIds.put(R.id.account_number_tv, 16);
    sViewsWithIds.put(R.id.save_tv, 17);
  }
  /**
   * Starts at -1 so every bit reads as dirty. The constructor's invalidateAll narrows it to 0x1,
   * and executeBindings resets it to 0.
   */
  private long dirtyFlags = -1;

  public BankFormBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns one entry per slot. For example, R.id.save_tv is mapped to 17, so
    // bindings[17] becomes saveTv.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private BankFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[4], (EditText) bindings[5],
        (TextView) bindings[2], (LinearLayout) bindings[13], (EditText) bindings[3], (RelativeLayout) bindings[10],
        (ZyTitleBar) bindings[1], (TextView) bindings[8], (EditText) bindings[9], (LinearLayout) bindings[0],
        (TextView) bindings[6], (EditText) bindings[7], (ImageView) bindings[12],
        (RelativeLayout) bindings[11], (TextView) bindings[15], (TextView) bindings[17]);
    // The root's tag is cleared before setRootTag attaches this binding to the root view.
    this.rootLinear.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Every read and write of dirtyFlags happens under this object's lock, so the bit set here and
    // the clear in executeBindings do not interleave.
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Only the flag is cleared; no view is written because nothing is bound.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
