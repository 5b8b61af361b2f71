/*
 * Maps a video list item whose layout includes a second layout as a nested binding. The static
 * tables give the include slot 2 under the view at slot 1, and give ids slots 3 to 18. The private
 * constructor passes the cast slots to the parent and then links the nested binding as a contained
 * child. The parent's own dirty flag and the child's pending state are combined: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * the child. An observed field at local id 0 can mark the item dirty again.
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
 * 课堂视频
 */
public final class ClassesVideoBinding extends VideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 19 slots; the include hangs off slot 1, not the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Registers no_permission_tip_layout under the view in slot 1 and stores its binding in
        // slot 2; that index must stay below the count given to IncludedLayouts.
        sIncludes.setIncludes(1, new String[] {"no_permission_tip_layout"}, new int[] {2}, new int[] {R.layout.no_permission_tip_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.summary_tv, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
        sViewsWithIds.put(R.id.source_tv, 6);
        sViewsWithIds.put(R.id.classes_video_rl, 7);
        sViewsWithIds.put(R.id.thumb_img, 8);
        sViewsWithIds.put(R.id.image_play, 9);
        // Slots 10 to 18 hold views under the names the screens use.
        sViewsWithIds.put(R.id.category_text, 10);
        sViewsWithIds.put(R.id.cover_image, 11);
        sViewsWithIds.put(R.id.hidden_view, 12);
        sViewsWithIds.put(R.id.summary_text, 13);
        sViewsWithIds.put(R.id.talkshow_tag, 14);
        sViewsWithIds.put(R.id.thumb_layout, 15);
        sViewsWithIds.put(R.id.time_text, 16);
        sViewsWithIds.put(R.id.title_text, 17);
        sViewsWithIds.put(R.id.unlocked_view, 18);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * -1L sets every bit, so a pending rebind is reported before any pass has run.
     */
    private long dirtyFlags = -1L;

    public ClassesVideoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 19 slots: the root, the inner layout, the include, and ids 3 to 9.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, sIncludes, sViewsWithIds));
    }

    private ClassesVideoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 holds the binding that mapBindings built for the include, not a View. Slot 0 is
        // the item root, passed on as a LinearLayout, while slot 1 is kept here as rootLayout.
        super(component, root, (android.widget.RelativeLayout) bindings[7],
                (android.widget.ImageView) bindings[9],
                (LinearRootBaseBinding) bindings[2],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[4],
                (com.telrerel.yxg.view.widget.image.RadiuImageView) bindings[8],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10], (android.widget.ImageView) bindings[11], (android.view.View) bindings[12], (android.widget.TextView) bindings[13], (android.view.View) bindings[14], (android.widget.FrameLayout) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.view.View) bindings[18]);
        // Slot 1 is the inner layout that holds the include, so its tag is cleared here just like
        // the root's.
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Makes the child send its rebind requests through this binding, so it is refreshed
        // together with the parent.
        setContainedBinding(this.includeLock);
        itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets bit 0x2, while a data change sets 0x1; either bit makes hasPendingBindings
                // true until executeBindings resets the flag to 0.
                dirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise it could keep stale state after a full refresh
        // of the item.
        includeLock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked only when this binding's own flag is clear, so a pending change in
        // the child still counts.
        if (includeLock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData inside the included layout follows the same
        // lifecycle as the item.
        includeLock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false, and false does not trigger a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData(object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(Object DataObj, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a flag of 0x2 after invalidateAll becomes 0x3 here; returning
                    // true makes the framework request a rebind.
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
        // Runs the child's pending bindings in the same pass right after this binding's flag is
        // cleared.
        executeBindingsOn(includeLock);
    }
}
