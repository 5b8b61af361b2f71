/*
 * Wires an inflated tree rooted in a LinearLayout to CourseFragmentBinding. The constructor pair
 * turns the tree into a five-slot array and casts each slot to the parent's type. The override
 * methods keep only a dirty flag, since no expressions are bound.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class CourseFragmentBindingImpl extends CourseFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * This id-to-slot table is read by mapBindings; it is built once per class and shared by every
     * instance.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.course_fragment_ll, 1);
        viewsWithIds.put(R.id.course_info_name, 2);
        viewsWithIds.put(R.id.course_info_title, 3);
        viewsWithIds.put(R.id.course_webview, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLinear;

    public CourseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private CourseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches parameter order, 1 to 4. A null slot passes its cast and leaves
        // the matching parent field null.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.rootLinear = (android.widget.LinearLayout) bindings[0];
        this.rootLinear.setTag(null);

        setRootTag(root);
        // With the flag set to 0x1 and a rebind requested, the first executeBindings runs even
        // though no view has changed.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field was registered for observation, so there is no change to
        // act on.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
