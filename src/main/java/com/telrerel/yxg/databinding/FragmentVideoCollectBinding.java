/*
 * Declares the eight views of fragment_video_collect as public final fields. They are a
 * MagicIndicator, a NoScrollViewPager, a ConstraintLayout, a RelativeLayout, two ImageViews, a
 * StatusView and a plain View. Static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal with DataBindingUtil's default component, and bind wraps an
 * existing root. Because the class is abstract, a subclass passes the views to the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of fragment_video_collect, bound by CollectionVideoBinding.
 */
public abstract class FragmentVideoCollectBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final NoScrollViewPager viewPager;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView navEditVideo;

    @NonNull
    public final RelativeLayout titleBarLayout;

    /**
     * An ImageView, not android.widget.SearchView, so only image and view methods apply.
     */
    @NonNull
    public final ImageView searchView;

    @NonNull
    public final StatusView statusView;

    /**
     * Plain View, so only View methods such as visibility and click listeners apply.
     */
    @NonNull
    public final View studyHistoryView;

    /**
     * Arguments match by position. navEditVideo and searchView are both ImageViews, so swapping
     * them compiles but crosses the two fields; studyHistoryView accepts any view.
     */
    protected FragmentVideoCollectBinding(Object _bindingComponent, View _root,
            MagicIndicator magicIndicator,
            NoScrollViewPager viewPager,
            ConstraintLayout rootLayout,
            ImageView navEditVideo,
            RelativeLayout titleBarLayout,
            ImageView searchView,
            StatusView statusView,
            View studyHistoryView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.navEditVideo = navEditVideo;
        this.titleBarLayout = titleBarLayout;
        this.searchView = searchView;
        this.statusView = statusView;
        this.studyHistoryView = studyHistoryView;
    }

    @NonNull
    public static FragmentVideoCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated tree under root; false leaves it detached for the
        // caller to add.
        return ViewDataBinding.<FragmentVideoCollectBinding>inflateInternal(inflater, R.layout.fragment_video_collect, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentVideoCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes are not turned into params, so
        // the caller must set them when adding the view.
        return ViewDataBinding.<FragmentVideoCollectBinding>inflateInternal(inflater, R.layout.fragment_video_collect, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates no views: it wraps an existing root and casts the mapper's result to this type.
     */
    public static FragmentVideoCollectBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_video_collect_0 root tag.
        return (FragmentVideoCollectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_collect);
    }
}
