/*
 * Declares the notice layout's empty view and list view, with static ways to obtain a binding for
 * them. The inflate overloads differ only in parent and attach flag; each reaches
 * ViewDataBinding.inflateInternal with the notice layout resource and the default
 * DataBindingComponent. bind maps a view tree that already exists. The subclass fills both final
 * fields once through the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_quantification_content_notice_layout, bound by
 * FragmentQuantificationContentNoticeLayoutBindingImpl.
 */
public abstract class FragmentQuantificationContentNoticeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View noticeEmptyView;

    @NonNull
    public final ListView noticeListView;

    /**
     * noticeEmptyView is typed as plain View, so any view type in the layout fits it;
     * noticeListView must be a ListView.
     */
    protected FragmentQuantificationContentNoticeLayoutBinding(Object _bindingComponent, View _root,
            View noticeEmptyView,
            ListView noticeListView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.noticeEmptyView = noticeEmptyView;
        this.noticeListView = noticeListView;
    }

    @NonNull
    public static FragmentQuantificationContentNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the tree joins root, but the binding's root is still the
        // layout's top view.
        return ViewDataBinding.<FragmentQuantificationContentNoticeLayoutBinding>inflateInternal(inflater, R.layout.fragment_quantification_content_notice_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQuantificationContentNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentQuantificationContentNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the top view's XML layout_ attributes unapplied as layout params.
        return ViewDataBinding.<FragmentQuantificationContentNoticeLayoutBinding>inflateInternal(inflater, R.layout.fragment_quantification_content_notice_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Maps the given tree without inflating anything.
     */
    public static FragmentQuantificationContentNoticeLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_quantification_content_notice_layout_0 root tag.
        return (FragmentQuantificationContentNoticeLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quantification_content_notice_layout);
    }
}
