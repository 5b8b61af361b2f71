/*
 * Builds TopicCircleChatBinding from its layout using a 17-slot array. Slot 0 holds the
 * DrawerLayout root, slots 1 and 2 hold views with no id entry, slot 4 holds the included
 * no-permission binding, and slot 3 plus slots 5 to 16 hold views found by id. The included
 * binding is registered as contained, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all pass through to it. Its changes arrive through onFieldChange with local id 0
 * and set dirty bit 0x1. The activity variable is stored by setVariable, but no code here reads
 * it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class TopicCircleChatBindingImpl extends TopicCircleChatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 17 slots as mapBindings; setIncludes says the view in slot 2 contains
        // the layout no_permission_column_new, whose binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(2, 
            new String[] {"no_permission_column_new"},
            new int[] {4},
            new int[] {R.layout.no_permission_column_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_layout, 3);
        sViewsWithIds.put(R.id.title_bar_topic_circle_chat, 5);
        sViewsWithIds.put(R.id.smart_refresh_layout, 6);
        sViewsWithIds.put(R.id.content_recycler, 7);
        sViewsWithIds.put(R.id.danmaku_view, 8);
        sViewsWithIds.put(R.id.ll_input_new, 9);
        sViewsWithIds.put(R.id.ll_input, 10);
        sViewsWithIds.put(R.id.danmu_chat_keyboard, 11);
        sViewsWithIds.put(R.id.topic_zan, 12);
        sViewsWithIds.put(R.id.room_teacher, 13);
        sViewsWithIds.put(R.id.teacher_list_recycler, 14);
        sViewsWithIds.put(R.id.switch_btn_checkbox, 15);
        sViewsWithIds.put(R.id.switch_bullet_chat, 16);
    }

    public TopicCircleChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: indices 0 to 16, matching the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TopicCircleChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[8]
            , (com.telrerel.yxg.view.widget.danmu.DanmuChatKeyboardView) bindings[11]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.telrerel.yxg.databinding.NoPermissionColumnBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.telrerel.lib_common.ui.titlebar.ZyTitleBar) bindings[5]
            , (com.telrerel.yxg.view.widget.topiccircle.ZanAnimationView) bindings[12]
            );
        // Slots 0 to 2 have no id entry, so mapBindings found them by tag; the tags are cleared
        // once the references are held.
        this.drawerLayout.setTag(null);
        // Registers the included binding as a child of this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.noPermissionColumn);
        this.contentLayout.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4 and drops any others, including the 0x1 that
                // onChangeNoPermissionColumn sets; the included binding is then invalidated
                // separately.
                mDirtyFlags = 0x4L;
        }
        noPermissionColumn.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the child guards its own flags.
        if (noPermissionColumn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of the bound activity
        if (4 == variableId) {
            // The reference is only stored: no dirty bit is set and no rebind is requested.
            this.mTopicCircleActivity = (com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity) variable;
        }
        else {
            // Any other id leaves the field unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so that the included binding observes the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        noPermissionColumn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field id 0 is the included no-permission binding, the only one the
            // superclass's count of 1 allows.
            case 0 :
                return onChangeNoPermissionColumn(fieldId);
        }
        return false;
    }
    private boolean onChangeNoPermissionColumn(int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any other pending bits; for example, 0x4 from invalidateAll becomes
                    // 0x5.
                    mDirtyFlags |= 0x1L;
            }
            // True tells the library that this change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change the child triggers during its
            // pass sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending pass, if it has one, as part of this pass.
        executeBindingsOn(noPermissionColumn);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
