/*
 * Binds a relative-layout root that holds one MinuteView, found into slot 1 by the five_day_minute
 * id and handed to MinuteViewBaseBinding. mapBindings builds a two-slot array, and the constructor
 * casts slot 0 to the root. The dirty flag is only set on invalidate and cleared on execute, since
 * no values are bound.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public final class FiveDayMinuteBinding extends MinuteViewBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; if the layout lacks this id, slot 1 stays null and so does minuteView.
    sViewsWithIds.put(R.id.five_day_minute, 1);
  }

  private long mDirtyFlags = -1L;

  private final RelativeLayout mboundView0;

  public FiveDayMinuteBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FiveDayMinuteBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (MinuteView) bindings[1]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    // Sets the dirty flag to 0x1 and asks for a pass. executeBindings clears it back to 0, so
    // hasPendingBindings reads true only in between.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
