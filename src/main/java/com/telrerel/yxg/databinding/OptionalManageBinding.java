/*
 * Binds a layout holding a title bar, an indicator and a pager. The constructor maps four slots,
 * passes slots 2, 3 and 1 to the base binding in that order, and keeps the root LinearLayout from
 * slot 0 in its own field. No data is bound, so executeBindings only clears the dirty bit.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

public final class OptionalManageBinding extends IndicatorPagerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // title_bar comes from the imported R and the other two ids from com.telrerel.yxg.R; all three
    // share one slot map.
    viewIdMap.put(R.id.title_bar, 1);
    viewIdMap.put(com.telrerel.yxg.R.id.optional_manage_indicator, 2);
    viewIdMap.put(com.telrerel.yxg.R.id.optional_manage_viewpager, 3);
  }

  public OptionalManageBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private OptionalManageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]),
        ((androidx.viewpager.widget.ViewPager) bindings[3]),
        ((com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1])
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag once mapBindings has used it; setRootTag then stores this binding on
    // the root.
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
