package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yxg.zms.prod.R;

/**
 * Chat screen binding that fills PrivateWorkChatBinding's view fields. It holds no variables, so
 * executeBindings only clears the dirty flags.
 */
public final class TopicChatBinding extends PrivateWorkChatBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // title_bar is read from the imported R, while the other ids come from com.telrerel.yxg.R. A slot
    // stays empty if its id is not found in the inflated layout.
    viewIdMap.put(R.id.title_bar, 1);
    viewIdMap.put(com.telrerel.yxg.R.id.sr_rc, 2);
    viewIdMap.put(com.telrerel.yxg.R.id.content_recycler, 3);
    viewIdMap.put(com.telrerel.yxg.R.id.chat_keyboard, 4);
    viewIdMap.put(com.telrerel.yxg.R.id.load_bg, 5);
    // Slots 6 to 6 hold views under the names the screens use.
    viewIdMap.put(com.telrerel.yxg.R.id.loading_view, 6);
  }

  public TopicChatBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private TopicChatBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, ((com.telrerel.yxg.view.widget.topiccircle.NewChatKeyboardView) bindings[4]),
        ((androidx.recyclerview.widget.RecyclerView) bindings[3]),
        ((android.view.View) bindings[5]),
        ((android.widget.RelativeLayout) bindings[0]),
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]),
        ((com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[1])
        , (android.view.View) bindings[6]);
    // rootRelative is slot 0, assigned by the base constructor.
    this.rootRelative.setTag(null);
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
