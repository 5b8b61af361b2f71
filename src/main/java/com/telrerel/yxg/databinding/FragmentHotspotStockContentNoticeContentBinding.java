/*
 * Exposes the notice content sub-layout's list and its empty view as public fields and supplies
 * the factory calls for the binding. All three inflate overloads end in inflateInternal with the
 * default component, and bind attaches to an already inflated view.
 * FragmentHotspotStockContentNoticeContentBindingImpl fills both fields through the protected
 * constructor. The parent stock-content binding holds this one as an include in its slot 12.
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
 * Views of fragment_hotspot_stock_content_notice_content, bound by
 * FragmentHotspotStockContentNoticeContentBindingImpl.
 */
public abstract class FragmentHotspotStockContentNoticeContentBinding extends ViewDataBinding {
    /**
     * Typed as a plain View and filled from slot 1, which the Impl maps from R.id.empty_view.
     */
    @NonNull
    public final View emptyView;

    /**
     * Filled from slot 2, which the Impl maps from R.id.notice_list.
     */
    @NonNull
    public final ListView noticeList;

    protected FragmentHotspotStockContentNoticeContentBinding(Object _bindingComponent, View _root,
            View emptyView,
            ListView noticeList) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.emptyView = emptyView;
        this.noticeList = noticeList;
    }

    @NonNull
    public static FragmentHotspotStockContentNoticeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates the layout and builds the binding in one step. The parent is attached only when
        // attachToRoot is true and root is non-null.
        return ViewDataBinding.<FragmentHotspotStockContentNoticeContentBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_notice_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotspotStockContentNoticeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentHotspotStockContentNoticeContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no container layout params.
        return ViewDataBinding.<FragmentHotspotStockContentNoticeContentBinding>inflateInternal(inflater, R.layout.fragment_hotspot_stock_content_notice_content, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHotspotStockContentNoticeContentBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_hotspot_stock_content_notice_content_0 root tag.
        return (FragmentHotspotStockContentNoticeContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hotspot_stock_content_notice_content);
    }
}
