/*
 * Abstract holder for a second list screen's views: the RecyclerView, the SmartRefreshLayout that
 * wraps it and an empty-state View. Each is public and final and is set once from the subclass
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ArticleRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout articleRecyclerRefresh;

    @NonNull
    public final View emptyLayout;

    protected ArticleRecyclerBaseBinding(Object _bindingComponent, View _root
        , RecyclerView recycler
        , SmartRefreshLayout articleRecyclerRefresh
        , View emptyLayout
    ) {
        // Zero observable fields, so the subclass's onFieldChange never has anything to report.
        super(_bindingComponent, _root, 0);
        this.recycler = recycler;
        this.articleRecyclerRefresh = articleRecyclerRefresh;
        this.emptyLayout = emptyLayout;
    }
}
