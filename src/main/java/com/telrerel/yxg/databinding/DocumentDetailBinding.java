/*
 * Maps a document detail layout that shows pictures, text, a PDF row and a reference row, plus an
 * included layout bound as a child. The static tables put the include directly under the root,
 * slot 0, with its binding in slot 1, and give the twelve ids slots 2 to 13. The constructor
 * passes every slot to the parent, links the child, and schedules the first bind. Each lifecycle
 * call then acts on this binding's dirty flag and on the child: invalidate, pending check,
 * lifecycle owner and execute. A change reported for local field 0 sets bit 0x1 and asks for
 * another rebind.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;

/**
 * 文档内容布局
 */
public final class DocumentDetailBinding extends DocumentDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes keys the include by its parent's slot, here 0 (the root); that index must
        // stay below the count passed to IncludedLayouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"no_permission_tip_layout"}, new int[] {1}, new int[] {R.layout.no_permission_tip_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_liner, 2);
        sViewsWithIds.put(R.id.picture_img, 3);
        sViewsWithIds.put(R.id.content_tv, 4);
        sViewsWithIds.put(R.id.pdf_content, 5);
        sViewsWithIds.put(R.id.iv_pdf_img, 6);
        sViewsWithIds.put(R.id.tv_pdf_title, 7);
        sViewsWithIds.put(R.id.pdf_size, 8);
        sViewsWithIds.put(R.id.item_refer_container, 9);
        sViewsWithIds.put(R.id.iv_refer_img, 10);
        sViewsWithIds.put(R.id.tv_refer_title, 11);
        sViewsWithIds.put(R.id.time_tv, 12);
        sViewsWithIds.put(R.id.source_tv, 13);
    }

    /**
     * -1L starts with all bits set, so a rebind is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public DocumentDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 14 slots: the root at 0, the include's binding at 1, and ids at 2 to 13.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    private DocumentDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 is cast to LinearRootBaseBinding because mapBindings stores an included layout's
        // binding there, not a View. Slot 0, the root, is passed on as a LinearLayout.
        super(component, root, (android.widget.TextView) bindings[4],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[9],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[10],
                (LinearRootBaseBinding) bindings[1],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[8],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[11]
        );
        // Links the included binding so that its rebind requests go through this one.
        setContainedBinding(this.noPermissionBinding);
        // Clears the root's layout marker tag after mapBindings has read it.
        rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 marks a full invalidation; a data change uses bit 0x1.
                dirtyFlags = 0x2L;
        }
        // The child is invalidated along with this binding, so both rebind in the next pass.
        noPermissionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Even with this flag clear, a pending change in the child still counts as pending.
        if (noPermissionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included layout so that LiveData it observes follows the same
        // lifecycle.
        noPermissionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot handled; other ids return false.
                return onChangeData(object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(Object DataObj, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, 0x2 after invalidateAll becomes 0x3; returning true asks the
                    // framework to schedule a rebind.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Executes the child's pending bindings after this binding's flag is reset to 0.
        executeBindingsOn(noPermissionBinding);
    }
}
