/*
 * Holds the views of fragment_kline_landscape as public final fields and provides the inflate and
 * bind entry points that produce a binding for the layout. The library supplies a concrete
 * subclass, which calls the protected constructor once with the views found by id. Callers then
 * reach the fold control, the magic indicator, the status view and the other views directly
 * through these fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of fragment_kline_landscape, bound by KlineLandscapeBinding.
 */
public abstract class FragmentKlineLandscapeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView ivFold;

    /**
     * Typed only as View, so callers must cast if they need a more specific type;
     * viewGroupStockGuide and viewMask are the same.
     */
    @NonNull
    public final View klineLandscapeHeadLayout;

    @NonNull
    public final LinearLayout llMagicIndicator;

    /**
     * A widget from the MagicIndicator library, declared with its concrete type so callers can
     * configure it without a cast.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RelativeLayout rlFold;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final View viewGroupStockGuide;

    @NonNull
    public final View viewMask;

    protected FragmentKlineLandscapeBinding(Object _bindingComponent, View _root,
            FrameLayout containerFrame,
            LinearLayout contentLayout,
            ImageView ivFold,
            View klineLandscapeHeadLayout,
            LinearLayout llMagicIndicator,
            MagicIndicator magicIndicator,
            RelativeLayout rlFold,
            RelativeLayout rootLayout,
            StatusView statusView,
            View viewGroupStockGuide,
            View viewMask) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Arguments are stored in parameter order. A caller passing views in another order would
        // silently swap same-typed fields such as the two LinearLayouts or the two
        // RelativeLayouts.
        this.containerFrame = containerFrame;
        this.contentLayout = contentLayout;
        this.ivFold = ivFold;
        this.klineLandscapeHeadLayout = klineLandscapeHeadLayout;
        this.llMagicIndicator = llMagicIndicator;
        this.magicIndicator = magicIndicator;
        this.rlFold = rlFold;
        this.rootLayout = rootLayout;
        this.statusView = statusView;
        this.viewGroupStockGuide = viewGroupStockGuide;
        this.viewMask = viewMask;
    }

    @NonNull
    public static FragmentKlineLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component; when root is given, it
        // supplies the layout params whether or not the tree is attached.
        return ViewDataBinding.<FragmentKlineLandscapeBinding>inflateInternal(inflater, R.layout.fragment_kline_landscape, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentKlineLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentKlineLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout's root-level layout_ attributes have no parent to build
        // params from until the view is added somewhere.
        return ViewDataBinding.<FragmentKlineLandscapeBinding>inflateInternal(inflater, R.layout.fragment_kline_landscape, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the mapper's result to this abstract type, so callers never see the concrete subclass.
     */
    public static FragmentKlineLandscapeBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_kline_landscape_0 root tag.
        return (FragmentKlineLandscapeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kline_landscape);
    }
}
