/*
 * Declares the twelve views of activity_live_video_base as public final fields. A binding subclass
 * passes those views into the protected constructor, which stores each one once. The static
 * inflate overloads inflate the layout and wrap it through DataBindingUtil's default component.
 * bind wraps a tree that is already inflated and must carry the root tag named in its comment.
 * Callers reach the views through the returned LiveVideoBinding only.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_live_video_base, bound by LiveVideoBindingImpl.
 */
public abstract class LiveVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView liveBack;

    @NonNull
    public final ImageView liveFull;

    @NonNull
    public final ImageView liveImageWait;

    @NonNull
    public final TextView liveTextWait;

    @NonNull
    public final TextView liveTitle;

    /**
     * liveVideoBtn and liveVideoContainer are both RelativeLayouts, so the subclass's casts
     * require that class at both ids.
     */
    @NonNull
    public final RelativeLayout liveVideoBtn;

    @NonNull
    public final RelativeLayout liveVideoContainer;

    @NonNull
    public final FrameLayout liveVideoFrameLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * A SurfaceView is exposed here; whoever renders into it has to do so through its holder, as
     * this type only stores the view.
     */
    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Declared last, and it is also the last constructor argument, so a subclass must pass it in
     * that position.
     */
    @NonNull
    public final LinearLayout llBelowplayer;

    /**
     * The twelve views arrive in the declared field order, with llBelowplayer last, and each is
     * copied once into its final field.
     */
    protected LiveVideoBinding(Object _bindingComponent, View _root,
            ImageView liveBack,
            ImageView liveFull,
            ImageView liveImageWait,
            TextView liveTextWait,
            TextView liveTitle,
            RelativeLayout liveVideoBtn,
            RelativeLayout liveVideoContainer,
            FrameLayout liveVideoFrameLayout,
            MagicIndicator magicIndicator,
            SurfaceView surfaceView,
            ViewPager viewPager,
            LinearLayout llBelowplayer) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.liveBack = liveBack;
        this.liveFull = liveFull;
        this.liveImageWait = liveImageWait;
        this.liveTextWait = liveTextWait;
        this.liveTitle = liveTitle;
        this.liveVideoBtn = liveVideoBtn;
        this.liveVideoContainer = liveVideoContainer;
        this.liveVideoFrameLayout = liveVideoFrameLayout;
        this.magicIndicator = magicIndicator;
        this.surfaceView = surfaceView;
        this.viewPager = viewPager;
        this.llBelowplayer = llBelowplayer;
    }

    @NonNull
    public static LiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot alone decides whether the inflated tree joins root; in either case the
        // binding is built from the inflated tree.
        return ViewDataBinding.<LiveVideoBinding>inflateInternal(inflater, R.layout.activity_live_video_base, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static LiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the tree is never attached and the root's layout params are not
        // built against any parent.
        return ViewDataBinding.<LiveVideoBinding>inflateInternal(inflater, R.layout.activity_live_video_base, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static LiveVideoBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_live_video_base_0 root tag.
        return (LiveVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_live_video_base);
    }
}
