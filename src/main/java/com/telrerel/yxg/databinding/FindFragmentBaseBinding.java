/*
 * Gives typed access to the views of the fragment_find layout. These are a CoordinatorLayout root,
 * a title bar, two ConvenientBanner views, a RecyclerView, two FrameLayouts and an app StatusView.
 * The inflate overloads create the layout through ViewDataBinding.inflateInternal with
 * DataBindingUtil's default component, and bind wraps an existing view. A concrete subclass
 * resolves the views and passes them to the protected constructor, which keeps them in final
 * fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of fragment_find, bound by FindFragmentBinding.
 */
public abstract class FindFragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout cdFindRoot;

    /**
     * convenientBanner and findBanner are two distinct fields of the same type, each holding its
     * own view; code driving one banner does not affect the other.
     */
    @NonNull
    public final ConvenientBanner convenientBanner;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final RecyclerView findRecyclerView;

    @NonNull
    public final FrameLayout rcFindTitle;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final ConvenientBanner findBanner;

    @NonNull
    public final FrameLayout listContainer;

    /**
     * Arguments are positional, with pairs of the same type (two ConvenientBanners, two
     * FrameLayouts). Swapping a pair compiles, but the banners or containers end up exchanged.
     */
    protected FindFragmentBaseBinding(Object _bindingComponent, View _root,
            CoordinatorLayout cdFindRoot,
            ConvenientBanner convenientBanner,
            ZyTitleBar titleBar,
            RecyclerView findRecyclerView,
            FrameLayout rcFindTitle,
            StatusView statusView,
            ConvenientBanner findBanner,
            FrameLayout listContainer) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.cdFindRoot = cdFindRoot;
        this.convenientBanner = convenientBanner;
        this.titleBar = titleBar;
        this.findRecyclerView = findRecyclerView;
        this.rcFindTitle = rcFindTitle;
        this.statusView = statusView;
        this.findBanner = findBanner;
        this.listContainer = listContainer;
    }

    @NonNull
    public static FindFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_find; for a fragment's onCreateView, pass the container as root and
        // false, so the fragment manager does the attaching.
        return ViewDataBinding.<FindFragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FindFragmentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FindFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the CoordinatorLayout root's layout_ attributes are not resolved
        // against any container.
        return ViewDataBinding.<FindFragmentBaseBinding>inflateInternal(inflater, R.layout.fragment_find, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the mapper's result; another binding type raises ClassCastException, and a null is
     * returned without a check.
     */
    public static FindFragmentBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_find_0 root tag.
        return (FindFragmentBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_find);
    }
}
