/*
 * Binds one comment row. The id table places nine views in slots 1 to 9 of a 10-entry array built
 * by mapBindings, with slot 0 as the row's root LinearLayout, and the constructor casts them into
 * CommentItemBaseBinding2. The row binds no variables and observes nothing, so its dirty flag only
 * marks that a rebind was asked for: invalidateAll sets it and executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class CommentItemBinding2 extends CommentItemBaseBinding2  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_head, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.iv_superman, 3);
    sViewsWithIds.put(R.id.iv_stick, 4);
    sViewsWithIds.put(R.id.ll_like_zan, 5);
    sViewsWithIds.put(R.id.iv_like, 6);
    sViewsWithIds.put(R.id.tv_count, 7);
    sViewsWithIds.put(R.id.tv_comment, 8);
    sViewsWithIds.put(R.id.ll_comment_child, 9);
  }
  // dirty flag
  private  long dirtyFlags = -1;
  public CommentItemBinding2(DataBindingComponent bindingComponent, View root) {
    // 10 is one more than the highest slot in the table, which is 9 for R.id.ll_comment_child. A
    // new id needs both a free slot and a higher count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CommentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: bindings[1], the CircleImageView, comes first
    // and the root, bindings[0], comes sixth. The three ImageView slots and the three TextView
    // slots can be swapped without a compile error.
    super(bindingComponent, root, (com.telrerel.lib_common.ui.imageview.CircleImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    // llContent's tag is cleared before setRootTag records this binding on root.
    this.llContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The flag is written under the lock, as is every access to dirtyFlags, and requestRebind
      // then queues executeBindings.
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
