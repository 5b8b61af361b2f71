/*
 * Gives typed, final references to the views of fragment_home_optionalstock. The included
 * empty-state layout appears as its own binding object rather than as a View. The static inflate
 * overloads create a new tree from that layout with the default binding component, and bind wraps
 * an existing one. Each factory returns the abstract type, and a subclass does the actual field
 * wiring through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of fragment_home_optionalstock, bound by HomeFragmentBinding (1 included layout held as
 * bindings).
 */
public abstract class HomeFragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView ivTop;

    /**
     * This is a binding, not a View; the views of the included layout are reached through this
     * object's own fields.
     */
    @NonNull
    public final NullContentBaseBinding emptyInclude;

    @NonNull
    public final LinearLayout lyType;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvAnnouncement;

    @NonNull
    public final TextView tvNews;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Typed as a plain View, so using anything beyond View methods needs a cast by the caller.
     */
    @NonNull
    public final View emptyView;

    /**
     * Views are stored by position. tvAll, tvAnnouncement, tvNews and tvReport are adjacent
     * TextView parameters, so passing two of them in the wrong order still compiles but wires the
     * wrong text view to each field.
     */
    protected HomeFragmentBaseBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            ImageView ivTop,
            NullContentBaseBinding emptyInclude,
            LinearLayout lyType,
            NestedScrollView nestedScrollView,
            SmartRefreshLayout refreshLayout,
            StatusView statusView,
            TextView tvAll,
            TextView tvAnnouncement,
            TextView tvNews,
            TextView tvReport,
            FrameLayout contentLayout,
            View emptyView) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.ivTop = ivTop;
        this.emptyInclude = emptyInclude;
        this.lyType = lyType;
        this.nestedScrollView = nestedScrollView;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
        this.tvAll = tvAll;
        this.tvAnnouncement = tvAnnouncement;
        this.tvNews = tvNews;
        this.tvReport = tvReport;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
    }

    @NonNull
    public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<HomeFragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_home_optionalstock, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static HomeFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater builds no layout params for the root element, so the
        // caller must supply them when adding the view.
        return ViewDataBinding.<HomeFragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_home_optionalstock, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static HomeFragmentBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_home_optionalstock_0 root tag.
        return (HomeFragmentBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_optionalstock);
    }
}
