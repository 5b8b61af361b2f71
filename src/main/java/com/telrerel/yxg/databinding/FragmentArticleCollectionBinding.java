/*
 * Gives typed access to the two views of the fragment_article_collection layout: a RecyclerView
 * and the SmartRefreshLayout around it. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with DataBindingUtil's default component, and bind wraps an
 * existing view. FragmentArticleCollectionBindingImpl is a subclass that locates the views and
 * passes them to this protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of fragment_article_collection, bound by FragmentArticleCollectionBindingImpl.
 */
public abstract class FragmentArticleCollectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The subclass passes the views found at slots 1 and 2 of its binding table, in this order.
     */
    protected FragmentArticleCollectionBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentArticleCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_article_collection with the default component; with attachToRoot true
        // and a non-null root, the tree is also added to root.
        return ViewDataBinding.<FragmentArticleCollectionBinding>inflateInternal(inflater, R.layout.fragment_article_collection, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentArticleCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentArticleCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not resolved and the result is
        // detached.
        return ViewDataBinding.<FragmentArticleCollectionBinding>inflateInternal(inflater, R.layout.fragment_article_collection, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast makes a binding of another type fail with ClassCastException, while a null result
     * is returned as is.
     */
    public static FragmentArticleCollectionBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_article_collection_0 root tag.
        return (FragmentArticleCollectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_article_collection);
    }
}
