/*
 * Binds a no-permission page's views into NoPermissionBaseBinding. mapBindings collects six slots:
 * the root NestedScrollView at 0 and five views by id. The private constructor casts those five
 * into the base, clears the root's tag and calls invalidateAll. There are no variables or observed
 * fields, so a rebind only clears mDirtyFlags.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrerel.yxg.R;

public final class NoPermissionBinding2 extends NoPermissionBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIndexes;

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    private long mDirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        // The FrameLayout, LinearLayout, ImageView, title text and button text take slots 1 to 5.
        // Adding slot 0 for the root gives the length 6 below.
        viewIndexes.put(R.id.no_permission_column_new, 1);
        viewIndexes.put(R.id.no_permission_linearLayout, 2);
        viewIndexes.put(R.id.img_no, 3);
        viewIndexes.put(R.id.title_tv, 4);
        viewIndexes.put(R.id.btn_refresh, 5);
    }

    public NoPermissionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 must exceed the highest index in viewIndexes, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
    }

    private NoPermissionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is text 5, image 3, FrameLayout 1, LinearLayout 2, text 4. Swapping the
        // two TextView slots 4 and 5 would still cast but bind the wrong views.
        super(bindingComponent, root
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until the scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set without storing it.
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
            // Clearing the flag is the entire rebind, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
