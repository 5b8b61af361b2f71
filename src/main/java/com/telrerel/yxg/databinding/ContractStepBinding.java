/*
 * Binds the contract step layout without any data. The constructor gathers 17 view slots with
 * mapBindings, casts each slot to the type the base binding expects and passes them to the base
 * constructor. It also wires the included head layout in as a contained binding. The only state is
 * a set of dirty bits guarded by this object's lock: 0x2 means a full invalidation and 0x1 means
 * the included binding reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also pass through to the included binding, so the head layout is rebound
 * along with this one.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;

public final class ContractStepBinding extends ContractStepBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  /**
   * Starts at -1 with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(15);
    // The include sits directly in the root (slot 0), and its binding lands in slot 1. Together
    // with 13 id-mapped views, that makes the 17 slots sized here.
    includedLayouts.setIncludes(0,
            new String[] {"common_head_layout"},
            new int[] {1},
            new int[] {R.layout.common_head_layout});
    // Maps each resource id to its slot in the bindings array; an id not found in the inflated
    // tree leaves its slot null, and so the matching field too.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.step_tv, 2);
    viewIdMap.put(R.id.step_tag_tv, 3);
    viewIdMap.put(R.id.go_asq_relative, 4);
    viewIdMap.put(R.id.questionnaire_icon, 5);
    viewIdMap.put(R.id.write_asq_tv, 6);
    viewIdMap.put(R.id.asq_more_img, 7);
    viewIdMap.put(R.id.asq_go_tv, 8);
    viewIdMap.put(R.id.step_img, 9);
    viewIdMap.put(R.id.go_contract_relative, 10);
    viewIdMap.put(R.id.contract_icon, 11);
    viewIdMap.put(R.id.write_contract_tv, 12);
    viewIdMap.put(R.id.contract_more_img, 13);
    viewIdMap.put(R.id.contract_go_tv, 14);
    // Slots 15 to 16 hold views under the names the screens use.
    viewIdMap.put(R.id.iv_asq_icon, 15);
    viewIdMap.put(R.id.top_layout, 16);
  }

  public ContractStepBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
  }

  private ContractStepBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: the first is slot 8
    // (asq_go_tv), and the root from slot 0 is the ninth.
    super(bindingComponent, root, ((android.widget.TextView) bindings[8]),
        ((android.widget.ImageView) bindings[7]),
        ((android.widget.TextView) bindings[14]),
        ((android.widget.ImageView) bindings[11]),
        ((android.widget.ImageView) bindings[13]),
        ((android.widget.RelativeLayout) bindings[4]),
        ((android.widget.RelativeLayout) bindings[10]),
        ((com.telrerel.yxg.databinding.CommonHeadLayoutBinding) bindings[1]),
        ((android.widget.RelativeLayout) bindings[0]),
        ((android.widget.ImageView) bindings[5]),
        ((android.widget.ImageView) bindings[9]),
        ((android.widget.TextView) bindings[3]),
        ((android.widget.TextView) bindings[2]),
        ((android.widget.TextView) bindings[6]),
        ((android.widget.TextView) bindings[12])
        , (android.widget.ImageView) bindings[15], (android.widget.FrameLayout) bindings[16]);
    // Registers the head binding from slot 1 as contained so its rebind requests go through this
    // binding; it must come before invalidateAll, which calls into titleLayout.
    setContainedBinding(this.titleLayout);
    this.rootRelative.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not ORed, so any pending 0x1 from the head binding is replaced by the
        // full-invalidation bit.
        dirtyFlags = 0x2L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The head binding's pending state counts too, so this returns true while either binding has
    // work.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // No variables are held; the value is dropped and true is returned for any id.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the head binding the same owner so both follow one lifecycle.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCommonHead(fieldId);
    }
    return false;
  }
  // Field id 0 means the whole included binding changed; mark it dirty.
  private boolean onChangeCommonHead(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // ORed so a pending 0x2 from invalidateAll is kept alongside this bit.
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Flags are cleared under the lock before the head binding runs, so a change reported
        // during that run sets a fresh bit and keeps hasPendingBindings true.
        this.dirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }
}
