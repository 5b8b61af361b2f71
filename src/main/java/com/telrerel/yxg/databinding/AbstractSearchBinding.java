/*
 * Exposes the views of the video search layout as typed final fields: an EditText, a
 * TagFlowLayout, a ScrollView, a SmartRefreshLayout, a RecyclerView, a StatusView and several
 * LinearLayouts. Callers get an instance from the inflate overloads, which build a new
 * activity_video_search tree through the Data Binding library, or from bind, which wraps an
 * existing tree. Either way a concrete subclass passes the located views to the protected
 * constructor, which stores each one once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;

/**
 * Views of activity_video_search, bound by SearchBindingImpl.
 */
public abstract class AbstractSearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clToolbar;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TagFlowLayout flSearchRecords;

    @NonNull
    public final ImageView iconCancle;

    /**
     * Declared as a TextView, not an ImageView, so only TextView methods apply to it.
     */
    @NonNull
    public final TextView ivCancle;

    @NonNull
    public final LinearLayout llEdittext;

    @NonNull
    public final LinearLayout llHistoryContent;

    @NonNull
    public final LinearLayout llHistoryList;

    /**
     * Declared as a StatusView rather than a LinearLayout, so code using it must go through
     * StatusView methods.
     */
    @NonNull
    public final StatusView llNoData;

    @NonNull
    public final SmartRefreshLayout llRefreshlayout;

    @NonNull
    public final LinearLayout llSearchResult;

    @NonNull
    public final RecyclerView rrRecyclerview;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageView searchVideo;

    @NonNull
    public final TextView tvHistoryHint;

    /**
     * Arguments are matched by position only. The two ImageViews, the two TextViews and the five
     * LinearLayouts can each be swapped without a compile error, which would tie fields such as
     * iconCancle and searchVideo to each other's views.
     */
    protected AbstractSearchBinding(Object _bindingComponent, View _root,
            LinearLayout clToolbar,
            EditText etSearch,
            TagFlowLayout flSearchRecords,
            ImageView iconCancle,
            TextView ivCancle,
            LinearLayout llEdittext,
            LinearLayout llHistoryContent,
            LinearLayout llHistoryList,
            StatusView llNoData,
            SmartRefreshLayout llRefreshlayout,
            LinearLayout llSearchResult,
            RecyclerView rrRecyclerview,
            ScrollView scrollView,
            ImageView searchVideo,
            TextView tvHistoryHint) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.clToolbar = clToolbar;
        this.etSearch = etSearch;
        this.flSearchRecords = flSearchRecords;
        this.iconCancle = iconCancle;
        this.ivCancle = ivCancle;
        this.llEdittext = llEdittext;
        this.llHistoryContent = llHistoryContent;
        this.llHistoryList = llHistoryList;
        this.llNoData = llNoData;
        this.llRefreshlayout = llRefreshlayout;
        this.llSearchResult = llSearchResult;
        this.rrRecyclerview = rrRecyclerview;
        this.scrollView = scrollView;
        this.searchVideo = searchVideo;
        this.tvHistoryHint = tvHistoryHint;
    }

    /**
     * The new tree joins root only when attachToRoot is true and root is non-null. The component
     * passed along is the process-wide default, null unless DataBindingUtil.setDefaultComponent
     * set one.
     */
    @NonNull
    public static AbstractSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AbstractSearchBinding>inflateInternal(inflater, R.layout.activity_video_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With a null root the top element gets no LayoutParams from its layout_ attributes until it
     * is later added to a parent.
     */
    @NonNull
    public static AbstractSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AbstractSearchBinding>inflateInternal(inflater, R.layout.activity_video_search, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated tree and creates no views; the cast assumes the mapper yields this
     * type for activity_video_search.
     */
    public static AbstractSearchBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_video_search_0 root tag.
        return (AbstractSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_video_search);
    }
}
