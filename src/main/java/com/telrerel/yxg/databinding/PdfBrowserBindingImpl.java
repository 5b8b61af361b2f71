/*
 * Builds a PdfViewBinding from an inflated LinearLayout: mapBindings places the root in slot 0 and
 * a title bar, progress bar, content frame and PDFView in slots 1 to 4, and the private
 * constructor casts them in the base class's order. No data is bound, so the dirty flag, set on
 * construction and cleared by executeBindings, is all the state it keeps.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.yxg.zms.prod.R;

public final class PdfBrowserBindingImpl extends PdfViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids come from two R classes, but each still maps to one fixed slot; size 5 below is
        // these four plus the root.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(com.telrerel.yxg.R.id.progressBar, 2);
        sViewsWithIds.put(com.telrerel.yxg.R.id.browser_content, 3);
        sViewsWithIds.put(com.telrerel.yxg.R.id.pdfView, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public PdfBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PdfBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters run content frame, PDFView, progress bar, title bar, which is slots 3, 4, 2,
        // 1; a slot whose view has another type fails the cast at construction.
        super(bindingComponent, root
            , (FrameLayout) bindings[3]
            , (PDFView) bindings[4]
            , (ProgressBar) bindings[2]
            , (ZyTitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to the views; only the pending flag is reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
