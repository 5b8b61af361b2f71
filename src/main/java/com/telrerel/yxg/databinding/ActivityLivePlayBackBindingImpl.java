/*
 * Builds the binding for activity_live_play_back from an inflated root view. The public
 * constructor has mapBindings walk the view tree into a 33-entry array, using the table below to
 * slot each view by id. The private constructor casts slots 1 to 32 into the base class fields and
 * keeps slot 0 as the root LinearLayout. The layout declares no variables, so one dirty bit tracks
 * a pending rebind, and executeBindings only clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvador.player.vod.VodPlayerView;
import com.telrerel.yxg.R;

/**
 * Binds activity_live_play_back to ActivityLivePlayBackBinding.
 */
public final class ActivityLivePlayBackBindingImpl extends ActivityLivePlayBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indices; the root takes slot 0, so numbering
        // starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.iv_full, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.layout_bottom_action, 7);
        sViewsWithIds.put(R.id.layout_bottom_content, 8);
        sViewsWithIds.put(R.id.layout_control, 9);
        sViewsWithIds.put(R.id.layout_landscape_top, 10);
        sViewsWithIds.put(R.id.layout_net_error, 11);
        sViewsWithIds.put(R.id.layout_no_permission, 12);
        sViewsWithIds.put(R.id.layout_player_container, 13);
        sViewsWithIds.put(R.id.layout_root, 14);
        sViewsWithIds.put(R.id.layout_tip, 15);
        sViewsWithIds.put(R.id.layout_top_bar, 16);
        sViewsWithIds.put(R.id.layout_video, 17);
        sViewsWithIds.put(R.id.pb_pip_progress, 18);
        sViewsWithIds.put(R.id.seek_bar, 19);
        sViewsWithIds.put(R.id.tv_category, 20);
        sViewsWithIds.put(R.id.tv_current_time, 21);
        sViewsWithIds.put(R.id.tv_duration, 22);
        sViewsWithIds.put(R.id.tv_owner_name, 23);
        sViewsWithIds.put(R.id.tv_speed, 24);
        sViewsWithIds.put(R.id.tv_summary, 25);
        sViewsWithIds.put(R.id.tv_time, 26);
        sViewsWithIds.put(R.id.tv_tip_title, 27);
        sViewsWithIds.put(R.id.tv_title, 28);
        sViewsWithIds.put(R.id.tv_try_see, 29);
        sViewsWithIds.put(R.id.tv_video_title, 30);
        sViewsWithIds.put(R.id.view_status_bar, 31);
        // Adding a view needs all of these: a new entry here, a higher slot count passed to
        // mapBindings, a matching cast below, and a parameter and field in the base class.
        sViewsWithIds.put(R.id.vod_play_view, 32);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLivePlayBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: the root at 0, then the views and includes in the order of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private ActivityLivePlayBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the view with id tv_summary is stored in slot 25, which is the 25th view
        // argument here and becomes tvSummary. A view whose class differs from its cast throws
        // ClassCastException.
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (FrameLayout) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (ProgressBar) bindings[18]
            , (SeekBar) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (View) bindings[31]
            , (VodPlayerView) bindings[32]
            );
        // The root is held only here; no public field exposes it, though the base class's getRoot
        // returns it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view after the layout tag that mapBindings
        // read has been cleared.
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
            // With no included layouts there are no child bindings to ask, so only this flag
            // counts.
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
        // Never reports a change, since no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock that hasPendingBindings reads; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
