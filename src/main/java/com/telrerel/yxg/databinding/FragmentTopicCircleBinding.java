/*
 * Declares the eleven views of fragment_topic_circle as public final fields. Among them are a
 * CoordinatorLayout, a RecyclerView, a StatusView, a MagicIndicator, a ViewPager, a ZyTitleBar and
 * one view typed only as View. Static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal with DataBindingUtil's default component, and bind wraps an
 * existing root. Because the class is abstract, a subclass finds the views and passes them to the
 * protected constructor, which stores each once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of fragment_topic_circle, bound by TopicBinding.
 */
public abstract class FragmentTopicCircleBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout cdRoot;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout recentTopicLayout;

    /**
     * No adapter or layout manager is set here; a RecyclerView shows no items until the caller
     * attaches both.
     */
    @NonNull
    public final RecyclerView recentTopicRecyclerView;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final MagicIndicator topicIndicator;

    @NonNull
    public final RelativeLayout topicTabLayout;

    @NonNull
    public final ViewPager topicViewPager;

    @NonNull
    public final TextView tvAllTitle;

    /**
     * Declared as plain View, so callers get only View methods, and any view type in the layout
     * fits this slot.
     */
    @NonNull
    public final View tvBg;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Arguments match by position. Most types occur once, so misordering them fails to compile,
     * but tvBg takes any View, so a wrong argument in that slot is not caught.
     */
    protected FragmentTopicCircleBinding(Object _bindingComponent, View _root,
            CoordinatorLayout cdRoot,
            ImageView ivIcon,
            LinearLayout recentTopicLayout,
            RecyclerView recentTopicRecyclerView,
            StatusView statusView,
            MagicIndicator topicIndicator,
            RelativeLayout topicTabLayout,
            ViewPager topicViewPager,
            TextView tvAllTitle,
            View tvBg,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.cdRoot = cdRoot;
        this.ivIcon = ivIcon;
        this.recentTopicLayout = recentTopicLayout;
        this.recentTopicRecyclerView = recentTopicRecyclerView;
        this.statusView = statusView;
        this.topicIndicator = topicIndicator;
        this.topicTabLayout = topicTabLayout;
        this.topicViewPager = topicViewPager;
        this.tvAllTitle = tvAllTitle;
        this.tvBg = tvBg;
        this.titleBar = titleBar;
    }

    @NonNull
    public static FragmentTopicCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated tree under root; false leaves it detached for the
        // caller to add.
        return ViewDataBinding.<FragmentTopicCircleBinding>inflateInternal(inflater, R.layout.fragment_topic_circle, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTopicCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentTopicCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes are not turned into params, so
        // the caller must set them when adding the view.
        return ViewDataBinding.<FragmentTopicCircleBinding>inflateInternal(inflater, R.layout.fragment_topic_circle, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates no views: it wraps a root already inflated from fragment_topic_circle and casts the
     * mapper's result to this type.
     */
    public static FragmentTopicCircleBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_topic_circle_0 root tag.
        return (FragmentTopicCircleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_topic_circle);
    }
}
