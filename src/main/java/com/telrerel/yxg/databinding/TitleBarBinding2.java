/*
 * Binds a title bar layout to the fields of FragmentMyTitleBinding. mapBindings fills eleven
 * slots: ten views found by id, and slot 0 for the root. The constructor passes them up by
 * position. The binding holds no variables and observes nothing, so dirtyFlags only marks a rebind
 * scheduled by invalidateAll as pending until executeBindings clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class TitleBarBinding2 extends FragmentMyTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // Ids are paired with slots 1 to 10, so the count of 11 in the constructor is one more
        // than the highest slot. Adding a view means raising that count too.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.fr_titleBar_left, 1);
        sparseViewIds.put(R.id.iv_titleBar_left, 2);
        sparseViewIds.put(R.id.tv_titleBar_left, 3);
        sparseViewIds.put(R.id.iv_custom, 4);
        sparseViewIds.put(R.id.iv_scan, 5);
        sparseViewIds.put(R.id.iv_msg, 6);
        sparseViewIds.put(R.id.view_dot, 7);
        // Slots 8 to 10 hold views under the names the screens use.
        sparseViewIds.put(R.id.rl_title_bar, 8);
        sparseViewIds.put(R.id.tv_title, 9);
        sparseViewIds.put(R.id.view_msg_dot, 10);
    }

    private long dirtyFlags;


    public TitleBarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sparseViewIds));
    }

    private TitleBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position to the base constructor, not by slot number, so slot 1
        // comes first and the root in slot 0 is sixth. Swapping two entries of the same type would
        // still compile but bind the wrong view.
        super(bindingComponent, root, (RelativeLayout) bindings[1],
                (ImageView) bindings[4],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (RelativeLayout) bindings[0],
                (TextView) bindings[3],
                (View) bindings[7], (android.widget.RelativeLayout) bindings[8], (android.widget.TextView) bindings[9], (android.view.View) bindings[10]);
        this.dirtyFlags = -1L;
        // rootLayout is inherited. Its view tag is cleared once the slots are filled, and
        // setRootTag then records this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
