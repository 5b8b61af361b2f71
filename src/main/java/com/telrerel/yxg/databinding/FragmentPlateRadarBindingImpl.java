/*
 * Binds fragment_plate_type_all. One static table gives every view id a slot, and another lists
 * the three included layouts with their slots 21, 24 and 25. mapBindings fills a 28-slot array
 * from the view tree, and the private constructor hands it to the base class. The three nested
 * bindings are then registered as contained by this one. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding first, then on rightHeader,
 * rightTitle and rightTitleLayout, in that order. The layout has no variables, so executing
 * bindings only clears flags and runs the includes' pending work.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.market.SyncHorizontalScrollView;

/**
 * Binds fragment_plate_type_all to FragmentPlateRadarBinding.
 */
public final class FragmentPlateRadarBindingImpl extends FragmentPlateRadarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 28 matches the slot count passed to mapBindings, so there is one entry per
        // slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Index 0 ties these includes to the view in slot 0, the root. The three arrays run in
        // parallel, so the first name, slot 21 and the first layout id all describe the same
        // include.
        sIncludes.setIncludes(0,
                new String[] {"fragment_plate_type_all_right_header", "fragment_plate_type_all_right_title", "fragment_plate_type_all_right_title_layout"},
                new int[] {21, 24, 25},
                new int[] {R.layout.fragment_plate_type_all_right_header, R.layout.fragment_plate_type_all_right_title, R.layout.fragment_plate_type_all_right_title_layout});
        // Slots 21, 24 and 25 are missing here because the includes occupy them. A new id needs a
        // free index, and both the IncludedLayouts size and the mapBindings count must grow to
        // cover it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_position, 1);
        sViewsWithIds.put(R.id.cb_select_all, 2);
        sViewsWithIds.put(R.id.cb_wheel_move, 3);
        sViewsWithIds.put(R.id.check_all, 4);
        sViewsWithIds.put(R.id.check_position, 5);
        sViewsWithIds.put(R.id.check_wheel_move, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.content_scroll_view, 8);
        sViewsWithIds.put(R.id.data_scroll_view, 9);
        sViewsWithIds.put(R.id.hanye_name, 10);
        sViewsWithIds.put(R.id.hanye_name_image, 11);
        sViewsWithIds.put(R.id.hanye_name_sort, 12);
        sViewsWithIds.put(R.id.header_scroll_view, 13);
        sViewsWithIds.put(R.id.left_list_view, 14);
        sViewsWithIds.put(R.id.list_container, 15);
        sViewsWithIds.put(R.id.list_layout, 16);
        sViewsWithIds.put(R.id.list_scroll_view, 17);
        sViewsWithIds.put(R.id.no_data_layout, 18);
        sViewsWithIds.put(R.id.position_market, 19);
        sViewsWithIds.put(R.id.right_content_scroll, 20);
        sViewsWithIds.put(R.id.right_header_scroll, 22);
        sViewsWithIds.put(R.id.right_list_view, 23);
        sViewsWithIds.put(R.id.title_scroll_view, 26);
        sViewsWithIds.put(R.id.wheel_market, 27);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPlateRadarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private FragmentPlateRadarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[1]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[4]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[6]
            , (FrameLayout) bindings[7]
            , (SyncHorizontalScrollView) bindings[8]
            , (SyncHorizontalScrollView) bindings[9]
            , (TextView) bindings[10]
            , (ImageView) bindings[11]
            , (View) bindings[12]
            , (SyncHorizontalScrollView) bindings[13]
            , (ListView) bindings[14]
            , (FrameLayout) bindings[15]
            , (FrameLayout) bindings[16]
            , (SyncHorizontalScrollView) bindings[17]
            , (FrameLayout) bindings[18]
            , (CheckBox) bindings[19]
            , (SyncHorizontalScrollView) bindings[20]
            , (FragmentPlateTypeAllRightHeaderBinding) bindings[21]
            , (SyncHorizontalScrollView) bindings[22]
            , (ListView) bindings[23]
            , (FragmentPlateTypeAllRightTitleBinding) bindings[24]
            , (FragmentPlateTypeAllRightTitleLayoutBinding) bindings[25]
            , (SyncHorizontalScrollView) bindings[26]
            , (CheckBox) bindings[27]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks each include as contained by this binding, so its rebinds run through this one
        // rather than being scheduled on their own.
        setContainedBinding(this.rightHeader);
        setContainedBinding(this.rightTitle);
        setContainedBinding(this.rightTitleLayout);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it; this
        // comes after all fields and includes are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 stands for a full rebind. Bits 0 to 2 are used by onFieldChange for the three
            // includes, so 0x8 never collides with them.
            mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so after this call all four bindings report pending
        // work.
        rightHeader.invalidateAll();
        rightTitle.invalidateAll();
        rightTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in field order; the first include with pending work returns true, and the rest
        // are not asked.
        if (rightHeader.hasPendingBindings()) {
            return true;
        }
        if (rightTitle.hasPendingBindings()) {
            return true;
        }
        if (rightTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each include, so whatever they observe uses the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        rightHeader.setLifecycleOwner(lifecycleOwner);
        rightTitle.setLifecycleOwner(lifecycleOwner);
        rightTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is the n-th include; a change to any of them marks the whole binding dirty.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the includes run, so a change that arrives while they
            // run marks the binding dirty again and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings now, in this same pass, rather
        // than waiting for a separate rebind.
        executeBindingsOn(rightHeader);
        executeBindingsOn(rightTitle);
        executeBindingsOn(rightTitleLayout);
    }
}
