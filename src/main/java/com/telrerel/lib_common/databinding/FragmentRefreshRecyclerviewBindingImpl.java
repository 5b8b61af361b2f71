/*
 * Creates the refreshable list binding from an inflated root. mapBindings gathers four views, the
 * private constructor casts them into fields, and this binding is attached to the root. With no
 * variables, a rebind only clears its dirty flag.
 */
package com.telrerel.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRefreshRecyclerviewBindingImpl extends FragmentRefreshRecyclerviewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root, so the three ids take slots 1 to 3. recycler_view is slot 3 but is
    // passed second to the superclass constructor.
    sViewsWithIds.put(R.id.iv_top, 1);
    sViewsWithIds.put(R.id.smart_refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  public FragmentRefreshRecyclerviewBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Four slots: the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentRefreshRecyclerviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (RelativeLayout) bindings[0]
            );
    // Removes the layout-name tag from the root before setRootTag attaches this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Reports success for any variableId without storing anything; no field here holds a
      // variable.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
