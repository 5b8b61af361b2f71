/*
 * Binds one comment item row. Thirty view ids map to slots 1 to 30, and mapBindings fills a
 * 31-slot array from the inflated root. The private constructor casts every slot to its widget
 * type and hands all thirty-one views, each slot exactly once, to the base class. pendingFlags
 * records whether a rebind is due, while setVariable, onFieldChange and executeBindings carry no
 * data into the views.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class CommentItemBinding extends CommentItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Every slot number here must stay under 31, the size passed to mapBindings. Slots 22 to 30
     * feed the trailing constructor arguments.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll sets the
     * value to 1.
     */
    private long pendingFlags = -1;

    static {
        viewIdMap.put(R.id.rl_receiver_list, 1);
        viewIdMap.put(R.id.iv_head, 2);
        viewIdMap.put(R.id.tv_name, 3);
        viewIdMap.put(R.id.tv_name_from, 4);
        viewIdMap.put(R.id.tv_time_comment, 5);
        viewIdMap.put(R.id.tv_comment, 6);
        viewIdMap.put(R.id.ll_comment_list, 7);
        viewIdMap.put(R.id.tv_content, 8);
        viewIdMap.put(R.id.rl_comment_child, 9);
        viewIdMap.put(R.id.ll_line, 10);
        viewIdMap.put(R.id.ll_isteacher, 11);
        viewIdMap.put(R.id.ll_agree, 12);
        viewIdMap.put(R.id.iv_agree, 13);
        viewIdMap.put(R.id.tv_agree, 14);
        viewIdMap.put(R.id.ll_refuse, 15);
        viewIdMap.put(R.id.iv_no, 16);
        viewIdMap.put(R.id.tv_refuse, 17);
        viewIdMap.put(R.id.ll_top, 18);
        viewIdMap.put(R.id.iv_top, 19);
        viewIdMap.put(R.id.tv_top, 20);
        viewIdMap.put(R.id.iv_more, 21);
        // Slots 22 to 30 hold views under the names the screens use.
        viewIdMap.put(R.id.action_text, 22);
        viewIdMap.put(R.id.content_text, 23);
        viewIdMap.put(R.id.manage_actions_layout, 24);
        viewIdMap.put(R.id.pass_icon, 25);
        viewIdMap.put(R.id.pass_layout, 26);
        viewIdMap.put(R.id.pass_text, 27);
        viewIdMap.put(R.id.ref_layout, 28);
        viewIdMap.put(R.id.refuse_icon, 29);
        viewIdMap.put(R.id.reply_layout, 30);
    }

    public CommentItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 31 slots: the root at 0 plus 21 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includes, viewIdMap));
    }

    private CommentItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order. iv_agree in slot 13
        // comes first, iv_head in slot 2 second, and the root in slot 0 ninth as a LinearLayout.
        // Slot 10, ll_line, is cast only to View, so any view type fits there.
        super(bindingComponent, root, (ImageView) bindings[13]
                , (ImageView) bindings[2]
                , (ImageView) bindings[21]
                , (ImageView) bindings[16]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[0]
                , (View) bindings[10]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[17]
                , (TextView) bindings[5]
                , (TextView) bindings[20]
        , (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[23], (android.widget.FrameLayout) bindings[24], (android.widget.ImageView) bindings[25], (android.widget.FrameLayout) bindings[26], (android.widget.TextView) bindings[27], (android.widget.FrameLayout) bindings[28], (android.widget.ImageView) bindings[29], (android.widget.FrameLayout) bindings[30]);
        // rootLayout is an inherited field. Its plain tag is cleared before setRootTag stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observable was registered; a field change therefore never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the pending state only; none of the row's views is updated.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
