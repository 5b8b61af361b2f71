/*
 * Captures thirty views of a video layout into the fields of FragmentShortVideoLayoutBinding,
 * including a VodPlayerView, an AppCompatSeekBar and many ImageViews and TextViews under a
 * ConstraintLayout root. mapBindings fills slots 0 to 29 from sViewsWithIds, and the private
 * constructor passes them in the parent's parameter order. The root, slot 0, becomes the parent's
 * shortVideoRoot. No data is bound, so each pass of executeBindings only clears the dirty flag.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.pelvador.player.vod.VodPlayerView;

public final class ShortVideoBindingImpl extends FragmentShortVideoLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Each slot number here must match the index used when the array is unpacked below, and
        // the highest, 29, must stay below the array size of 30.
        sViewsWithIds.put(R.id.vod_player, 1);
        sViewsWithIds.put(R.id.iv_load, 2);
        sViewsWithIds.put(R.id.iv_pause, 3);
        sViewsWithIds.put(R.id.interact_root, 4);
        sViewsWithIds.put(R.id.iv_short_video_like, 5);
        sViewsWithIds.put(R.id.tv_short_video_like_num, 6);
        sViewsWithIds.put(R.id.iv_short_video_comment, 7);
        sViewsWithIds.put(R.id.tv_short_video_comment_num, 8);
        sViewsWithIds.put(R.id.iv_short_video_collection, 9);
        sViewsWithIds.put(R.id.tv_short_video_collection_num, 10);
        sViewsWithIds.put(R.id.short_video_share, 11);
        sViewsWithIds.put(R.id.iv_short_video_share, 12);
        sViewsWithIds.put(R.id.ll_short_video_collection, 13);
        sViewsWithIds.put(R.id.iv_collection_logo, 14);
        sViewsWithIds.put(R.id.tv_collection_name, 15);
        sViewsWithIds.put(R.id.iv_collection_arrow, 16);
        sViewsWithIds.put(R.id.cl_progress_text_root, 17);
        sViewsWithIds.put(R.id.tv_short_video_left, 18);
        sViewsWithIds.put(R.id.tv_short_video_middle, 19);
        sViewsWithIds.put(R.id.tv_short_video_right, 20);
        sViewsWithIds.put(R.id.seek_bar_short_video, 21);
        sViewsWithIds.put(R.id.try_see_root, 22);
        sViewsWithIds.put(R.id.try_see_customer, 23);
        sViewsWithIds.put(R.id.try_see_bt, 24);
        sViewsWithIds.put(R.id.program_refresh, 25);
        sViewsWithIds.put(R.id.text_refresh, 26);
        sViewsWithIds.put(R.id.no_permission_root, 27);
        sViewsWithIds.put(R.id.no_permission_cover, 28);
        sViewsWithIds.put(R.id.try_customer, 29);
    }

    public ShortVideoBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Thirty slots: the root at 0 plus the twenty-nine ids above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    private ShortVideoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The order follows the parent constructor, not the slot numbers: slot 17 comes first as a
        // ConstraintLayout, slot 0 second as the root, and slot 1, the VodPlayerView, comes last.
        // Swapping two slots of the same type compiles but binds the wrong view, while a wrong
        // type throws ClassCastException.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[0], (LinearLayout) bindings[4], (ImageView) bindings[16], (ImageView) bindings[14], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[12], (RelativeLayout) bindings[13], (ImageView) bindings[28], (FrameLayout) bindings[27], (LinearLayout) bindings[25], (AppCompatSeekBar) bindings[21], (LinearLayout) bindings[11], (TextView) bindings[26], (TextView) bindings[29], (TextView) bindings[24], (TextView) bindings[23], (FrameLayout) bindings[22], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[18], (TextView) bindings[6], (TextView) bindings[19], (TextView) bindings[20], (VodPlayerView) bindings[1]);
        // The root is held only by the parent's shortVideoRoot, so its tag is cleared through that
        // field.
        this.shortVideoRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single flag value covers the whole binding, since no variable or field has a bit
            // of its own.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
