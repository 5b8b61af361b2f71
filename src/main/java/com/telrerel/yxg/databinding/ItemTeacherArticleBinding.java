/*
 * Exposes the views of an item layout through the base class fields, with no variables or
 * expressions to bind. The constructor fills a 12-slot array with mapBindings, hands slots 1 to 11
 * to the base and keeps slot 0 as the root. It then invalidates, and executeBindings only clears
 * the bit that invalidateAll set.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.R;

public final class ItemTeacherArticleBinding extends ItemTeacherArticleBase {
    /**
     * Starts at -1, all bits set, so a binding is pending from creation; the constructor assigns
     * the same value again.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private static final IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    /**
     * Stores nothing and reports true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Slots 1 to 10 come from this table, and slot 0 is the root LinearLayout. That gives the
        // 12 slots passed to mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.teacher_head_img, 1);
        VIEW_IDS.put(R.id.teacher_info_linear, 2);
        VIEW_IDS.put(R.id.teacher_name_tv, 3);
        VIEW_IDS.put(R.id.tv_time, 4);
        VIEW_IDS.put(R.id.tv_source, 5);
        VIEW_IDS.put(R.id.tv_title, 6);
        VIEW_IDS.put(R.id.content_tv, 7);
        VIEW_IDS.put(R.id.item_refer_container, 8);
        VIEW_IDS.put(R.id.iv_refer_img, 9);
        VIEW_IDS.put(R.id.tv_refer_title, 10);
        // Slots 11 to 11 hold views under the names the screens use.
        VIEW_IDS.put(R.id.summary_text, 11);
    }

    public ItemTeacherArticleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemTeacherArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: slot 7 comes first and slot
        // 11 last. A view of another type at any slot makes its cast throw ClassCastException.
        super(bindingComponent, root, (TextView) bindings[7],
                (LinearLayout) bindings[8],
                (ImageView) bindings[9],
                (ImageView) bindings[1],
                (LinearLayout) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[10],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[6], (android.widget.TextView) bindings[11]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
