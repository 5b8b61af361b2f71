/*
 * Exposes the twenty-one id-carrying views of activity_watch_back as final, non-null fields, so
 * code using the screen reaches them without lookups. An instance comes from an inflate overload,
 * which builds the layout through ViewDataBinding.inflateInternal with the default component, or
 * from bind, which maps a view inflated elsewhere. The concrete subclass passes every view,
 * already cast, into the protected constructor, and nothing reassigns the fields afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_watch_back, bound by ActivityWatchBackBindingImpl.
 */
public abstract class ActivityWatchBackBinding extends ViewDataBinding {
    /**
     * Held only as a reference. Nothing in this class connects it to viewPager, so any pairing is
     * set up by the code that uses the binding.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * This field and several other containers, such as topBarLayout, videoLayout and
     * controlLayout, are typed only as View, so calls beyond the View API need a cast.
     */
    @NonNull
    public final View landscapeTopBar;

    @NonNull
    public final ImageView ivFull;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final View topBarLayout;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final View noAccessLayout;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final View videoLayout;

    @NonNull
    public final TextView tvNoAccessTitle;

    @NonNull
    public final View controlLayout;

    @NonNull
    public final View coverView;

    @NonNull
    public final View playerActions;

    @NonNull
    public final View portraitContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * A SurfaceView creates its drawing surface asynchronously, so holding this reference does not
     * mean a surface is ready to draw into.
     */
    @NonNull
    public final SurfaceView surfaceView;

    /**
     * The parameter order must match the subclass's super call slot by slot. Adjacent parameters
     * of one type, such as tvSpeed, tvTotalTime and tvCurrentTime, would still compile if swapped,
     * silently crossing the fields.
     */
    protected ActivityWatchBackBinding(Object _bindingComponent, View _root,
            MagicIndicator magicIndicator,
            ViewPager viewPager,
            View landscapeTopBar,
            ImageView ivFull,
            ImageView ivPlay,
            View topBarLayout,
            SeekBar seekBar,
            View statusBarView,
            View placeholderView,
            View noAccessLayout,
            TextView tvSpeed,
            TextView tvTotalTime,
            TextView tvCurrentTime,
            View videoLayout,
            TextView tvNoAccessTitle,
            View controlLayout,
            View coverView,
            View playerActions,
            View portraitContent,
            TextView tvTitle,
            SurfaceView surfaceView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.landscapeTopBar = landscapeTopBar;
        this.ivFull = ivFull;
        this.ivPlay = ivPlay;
        this.topBarLayout = topBarLayout;
        this.seekBar = seekBar;
        this.statusBarView = statusBarView;
        this.placeholderView = placeholderView;
        this.noAccessLayout = noAccessLayout;
        this.tvSpeed = tvSpeed;
        this.tvTotalTime = tvTotalTime;
        this.tvCurrentTime = tvCurrentTime;
        this.videoLayout = videoLayout;
        this.tvNoAccessTitle = tvNoAccessTitle;
        this.controlLayout = controlLayout;
        this.coverView = coverView;
        this.playerActions = playerActions;
        this.portraitContent = portraitContent;
        this.tvTitle = tvTitle;
        this.surfaceView = surfaceView;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; the binding still maps the
     * inflated layout.
     */
    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityWatchBackBinding>inflateInternal(inflater, R.layout.activity_watch_back, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Passes a null parent, so the root element's layout_ attributes are not turned into layout
     * params.
     */
    @NonNull
    public static ActivityWatchBackBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityWatchBackBinding>inflateInternal(inflater, R.layout.activity_watch_back, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Maps a view already inflated from this layout; the cast relies on the mapper resolving the
     * layout id to this binding's class.
     */
    public static ActivityWatchBackBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_watch_back_0 root tag.
        return (ActivityWatchBackBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_watch_back);
    }
}
