/*
 * Binds a relative-layout root that holds one MinuteView, found by the five_day_minute id, and
 * passes that view to MinuteChartBaseBinding. The public constructor builds a two-slot array with
 * mapBindings, and the private one casts the slots. Afterwards the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears, with no values bound.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.kchart.view.MinuteView;

public final class MinuteChartBinding extends MinuteChartBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.five_day_minute, 1);
  }

  private long mDirtyFlags = -1L;

  private final RelativeLayout mboundView0;

  public MinuteChartBinding(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings has to run before super can receive the chart view, so the array is built here
    // and handed on through this(...).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MinuteChartBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (MinuteView) bindings[1]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the layout tag on the root; setRootTag below tags the root with this binding instead.
    this.mboundView0.setTag(null);

    setRootTag(root);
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
