/*
 * Builds a LiveVideoBinding from an inflated layout: mapBindings fills a thirteen-slot array with
 * the LinearLayout root and twelve id-matched views, and the private constructor casts them for
 * the base class. The views include a SurfaceView, a MagicIndicator and a ViewPager alongside
 * image, text and layout views. No data is bound, so the dirty flag is the only state and
 * executeBindings just clears it.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LiveVideoBindingImpl extends LiveVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers set here, not where the views sit in the tree, decide where each view
        // lands in the array; they run 1 to 12 with no gaps.
        sViewsWithIds.put(R.id.live_video_frameLayout, 1);
        sViewsWithIds.put(R.id.live_video_view, 2);
        sViewsWithIds.put(R.id.live_video_container, 3);
        sViewsWithIds.put(R.id.live_video_btn, 4);
        sViewsWithIds.put(R.id.live_title, 5);
        sViewsWithIds.put(R.id.live_image_wait, 6);
        sViewsWithIds.put(R.id.live_text_wait, 7);
        sViewsWithIds.put(R.id.live_full, 8);
        sViewsWithIds.put(R.id.live_back, 9);
        sViewsWithIds.put(R.id.ll_belowplayer, 10);
        sViewsWithIds.put(R.id.live_video_indicator, 11);
        sViewsWithIds.put(R.id.live_video_viewpager, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the root in slot 0 plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot of the matching id, so the list starts with slot 9 (live_back)
        // and ends with slot 10 (ll_belowplayer); reordering entries needs the base parameters
        // reordered too.
        super(bindingComponent, root
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (MagicIndicator) bindings[11]
            , (SurfaceView) bindings[2]
            , (ViewPager) bindings[12]
            , (LinearLayout) bindings[10]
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
        // No field stores a variable, so the value is dropped and true is returned whatever the
        // id.
        return true;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, a change callback never marks anything dirty.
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
