/*
 * Holds typed references to the nine id-carrying views of the activity_topic_circle_search layout,
 * so callers reach them without findViewById. Every instance comes from one of the static
 * factories. The inflate overloads build the layout through ViewDataBinding.inflateInternal with
 * the default binding component, and bind wraps a view that is already inflated. Either way the
 * concrete subclass fills the final fields once, in the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of activity_topic_circle_search, bound by ActivityTopicCircleSearchBindingImpl.
 */
public abstract class ActivityTopicCircleSearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView searchButton;

    /**
     * Typed only as View, so any call beyond the View API needs a cast.
     */
    @NonNull
    public final View searchClear;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView teacherArrow;

    @NonNull
    public final TextView teacherName;

    /**
     * Each argument must be the view the layout holds for the matching id. The fields are final,
     * so this is the only place they are set.
     */
    protected ActivityTopicCircleSearchBinding(Object _bindingComponent, View _root,
            TextView backButton,
            FrameLayout emptyLayout,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            TextView searchButton,
            View searchClear,
            EditText searchInput,
            ImageView teacherArrow,
            TextView teacherName) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchButton = searchButton;
        this.searchClear = searchClear;
        this.searchInput = searchInput;
        this.teacherArrow = teacherArrow;
        this.teacherName = teacherName;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; otherwise root only shapes the
     * layout params. Either way the returned binding maps the inflated layout, not root.
     */
    @NonNull
    public static ActivityTopicCircleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityTopicCircleSearchBinding>inflateInternal(inflater, R.layout.activity_topic_circle_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopicCircleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With no parent, the root element's layout_ attributes have nothing to build params from, so
     * whoever adds the view must supply them.
     */
    @NonNull
    public static ActivityTopicCircleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityTopicCircleSearchBinding>inflateInternal(inflater, R.layout.activity_topic_circle_search, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this for a view inflated without a binding; the cast assumes the mapper returns this
     * layout's binding class.
     */
    public static ActivityTopicCircleSearchBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_topic_circle_search_0 root tag.
        return (ActivityTopicCircleSearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_topic_circle_search);
    }
}
