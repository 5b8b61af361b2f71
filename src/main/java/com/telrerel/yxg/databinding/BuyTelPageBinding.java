/*
 * Binds a page built from three included layouts plus a progress bar and a frame, and passes them
 * all to BuyKitWebViewBinding. The included bindings are children: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to titleBar, phoneBar and
 * buyBar, so the page counts as pending whenever any child is. A change reported by a child sets
 * one bit in dirtyFlags (0x1, 0x2 or 0x4), and 0x8 marks a full invalidation. executeBindings
 * clears the bits and then runs each child's bindings.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class BuyTelPageBinding extends BuyKitWebViewBinding  {
  
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  static {
    // There are six slots. Slot 0 is the root, slots 1 to 3 take the included layouts listed
    // below, and slots 4 to 5 take the plain views in VIEWS, which matches the 6 given to
    // mapBindings.
    INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    // The includes are registered on slot 0, the root. Each name pairs by position with a slot and
    // a layout; for example, buy_tel_layout goes to slot 2, which the constructor casts to
    // AbstractPhoneBinding.
    INCLUDES.setIncludes(0, 
      new String[] {"common_head_layout", "buy_tel_layout", "kfyy_button_layout"},
      new int[] {1, 2, 3},
      new int[] {com.telrerel.yxg.R.layout.common_head_layout,
      com.telrerel.yxg.R.layout.buy_tel_layout,
      com.telrerel.yxg.R.layout.kfyy_button_layout});
  }
  
  private static final SparseIntArray VIEWS;
  static {
    VIEWS = new SparseIntArray();
    VIEWS.put(com.telrerel.yxg.R.id.progressBar, 4);
    VIEWS.put(com.telrerel.yxg.R.id.parent_fl, 5);
  }
  
  // dirty flag
  private  long dirtyFlags = -1;
  public BuyTelPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS));
  }
  private BuyTelPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.LinearLayout) bindings[0]
      , (com.telrerel.yxg.databinding.BuyTextBinding) bindings[3]
      , (com.telrerel.yxg.databinding.AbstractPhoneBinding) bindings[2]
      , (android.widget.FrameLayout) bindings[5]
      , (android.widget.ProgressBar) bindings[4]
      , (com.telrerel.yxg.databinding.CommonHeadLayoutBinding) bindings[1]
    );
    this.rootLayout.setTag(null);
    // Registering each child makes this page its container, so a rebind that a child asks for is
    // routed through this binding.
    setContainedBinding(this.buyBar);
    setContainedBinding(this.phoneBar);
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x8 lies above the three child bits, so a full invalidation can be told apart from a
      // change in a single child.
      dirtyFlags = 0x8L;
    }
    // Each child is invalidated as well, so every included layout also re-applies its own bindings
    // on the next pass.
    titleBar.invalidateAll();
    phoneBar.invalidateAll();
    buyBar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The children are checked after the lock is released, one at a time, and the first pending
    // child ends the scan.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    if (phoneBar.hasPendingBindings()) {
      return true;
    }
    if (buyBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner is passed on to each child, so the included layouts observe under the same
    // lifecycle owner as the page.
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
    phoneBar.setLifecycleOwner(lifecycleOwner);
    buyBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId picks the child: 0 goes to onChangeHeadlineBinding, 1 to onChangeMbottomBinding
    // and 2 to onChangeMcenterBinding. Any other id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeHeadlineBinding(fieldId);
      case 1 :
        return onChangeMbottomBinding(fieldId);
      case 2 :
        return onChangeMcenterBinding(fieldId);
    }
    return false;
  }
  // field id 0 means the whole included binding changed
  private boolean onChangeHeadlineBinding(int fieldId) {
    // Only field 0 sets bit 0x1 and returns true to ask for a rebind. Any other field id leaves
    // the flags unchanged.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeMbottomBinding(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeMcenterBinding(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // The page flags are cleared first, then each child's bindings run in titleBar, phoneBar,
      // buyBar order.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(titleBar);
    executeBindingsOn(phoneBar);
    executeBindingsOn(buyBar);
  }
}
