/*
 * Binds the order pay layout, which holds an included layout nested inside a container view. The
 * constructor builds eight slots: the root at 0, the container at 1, the included binding at 2,
 * and five views found by id at 3 to 7. It passes them to the base constructor and marks the
 * include as contained. Dirty bits use 0x2 for a full invalidation and 0x1 for a change in the
 * include, and each lifecycle and rebind call is passed on to the included binding too.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;

public final class OrderPayBinding extends OrderPayBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  private long dirtyFlags = -1;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    // Index 1 places the include inside the view at slot 1; its binding, inflated from
    // package_content_layout, goes to slot 2.
    includedLayouts.setIncludes(1,
            new String[] {"package_content_layout"},
            new int[] {2},
            new int[] {R.layout.package_content_layout});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.order_pay_title_bar, 3);
    viewIdMap.put(R.id.all_pay_relative, 4);
    viewIdMap.put(R.id.split_pay_relative, 5);
    viewIdMap.put(R.id.split_pay_tv, 6);
    // Slots 7 to 7 hold views under the names the screens use.
    viewIdMap.put(R.id.top_layout, 7);
  }

  public OrderPayBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 1 has no entry in viewIdMap, so mapBindings finds that view by its binding tag; the
    // root fills slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }

  private OrderPayBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((android.widget.RelativeLayout) bindings[4]),
        ((android.widget.LinearLayout) bindings[1]),
        ((android.widget.LinearLayout) bindings[0]),
        ((com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[3]),
        ((com.telrerel.yxg.databinding.OrderInfoBinding) bindings[2]),
        ((android.widget.RelativeLayout) bindings[5]),
        ((android.widget.TextView) bindings[6])
        , (android.widget.FrameLayout) bindings[7]);
    // Both layouts' tags are cleared after mapping so the binding tags do not stay on the views.
    this.linearFirst.setTag(null);
    this.linearSecond.setTag(null);
    // Ties the include's binding to this one before invalidateAll below calls orderInfoLayout.
    setContainedBinding(this.orderInfoLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    orderInfoLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (orderInfoLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    orderInfoLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeOrderInfo(fieldId);
    }
    return false;
  }
  // Field id 0 means the whole included binding changed; mark it dirty.
  private boolean onChangeOrderInfo(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // ORed so the 0x2 from invalidateAll is not lost.
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
    // Runs the include's pending bindings after this binding's bits are cleared, so a change
    // raised during that run leaves a fresh bit.
    executeBindingsOn(orderInfoLayout);
  }
}
