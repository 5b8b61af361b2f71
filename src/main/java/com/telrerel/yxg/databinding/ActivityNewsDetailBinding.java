/*
 * Binds a news-detail layout that has no expression variables. The constructor maps the inflated
 * views into an eight-slot array, hands seven of them to the parent binding, keeps the root itself
 * and schedules a first rebind. After that the only state is a dirty-flag word: invalidateAll sets
 * it, and executeBindings clears it without updating any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ActivityNewsDetailBinding extends InfoContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot from 1 to 7, leaving slot 0 for the root, so every slot stays
        // below the count of 8 given to mapBindings.
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_title, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_source, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_time, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_view_count, 4);
        sViewsWithIds.put(com.telrerel.yxg.R.id.iv_font_size, 5);
        sViewsWithIds.put(com.telrerel.yxg.R.id.wb_content, 6);
        sViewsWithIds.put(com.telrerel.yxg.R.id.tv_divide_line2, 7);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityNewsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityNewsDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order, so slot 5, the
        // font-size image, comes first; each cast must match the view the layout inflates under
        // that id, or construction throws ClassCastException.
        super(bindingComponent, root, (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings found the root by its layout tag, and that tag is cleared once the slot is
        // filled; setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough because onFieldChange never reports a change, so after
                // construction only this method makes the flags non-zero.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id.
        return true;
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
