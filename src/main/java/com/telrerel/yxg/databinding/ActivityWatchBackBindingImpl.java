/*
 * Completes the binding for activity_watch_back by mapping twenty-one views out of the inflated
 * tree into the parent's fields, then running a binding pass that assigns nothing, since the
 * layout declares no variables. State is one long of dirty flags guarded by synchronized blocks on
 * this. The constructor ends with invalidateAll, which sets a bit and schedules a rebind, and
 * executeBindings later clears it so hasPendingBindings turns false.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds activity_watch_back to ActivityWatchBackBinding.
 */
public final class ActivityWatchBackBindingImpl extends ActivityWatchBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array index the private constructor casts, so slots 1 to 21 must
        // stay in step with that list. An id absent from the layout leaves its slot null.
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.landscape_top_bar, 3);
        sViewsWithIds.put(R.id.iv_full, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.top_bar_layout, 6);
        sViewsWithIds.put(R.id.seek_bar, 7);
        sViewsWithIds.put(R.id.status_bar_view, 8);
        sViewsWithIds.put(R.id.placeholder_view, 9);
        sViewsWithIds.put(R.id.no_access_layout, 10);
        sViewsWithIds.put(R.id.tv_speed, 11);
        sViewsWithIds.put(R.id.tv_total_time, 12);
        sViewsWithIds.put(R.id.tv_current_time, 13);
        sViewsWithIds.put(R.id.video_layout, 14);
        sViewsWithIds.put(R.id.tv_no_access_title, 15);
        sViewsWithIds.put(R.id.control_layout, 16);
        sViewsWithIds.put(R.id.cover_view, 17);
        sViewsWithIds.put(R.id.player_actions, 18);
        sViewsWithIds.put(R.id.portrait_content, 19);
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.surface_view, 21);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so a pending state exists even before invalidateAll narrows it to
     * bit one.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWatchBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Positions must line up with the table above: slot 1 is the MagicIndicator and slot 21 the
     * SurfaceView. A wrong index fails the cast or crosses fields.
     */
    private ActivityWatchBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MagicIndicator) bindings[1]
            , (ViewPager) bindings[2]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (SeekBar) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (View) bindings[14]
            , (TextView) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (TextView) bindings[20]
            , (SurfaceView) bindings[21]
            );
        // Slot 0 is the layout's root, so that root must be a LinearLayout or this cast throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under a keyed tag, which is how
        // DataBindingUtil.getBinding later finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so clearing the flags is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
