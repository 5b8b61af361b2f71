/*
 * Keeps typed references to the views of a course video list: two text labels, a RecyclerView, the
 * RelativeLayout around it and a root LinearLayout. The static inflate overloads build the tree
 * through ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. Both resolve
 * the concrete subclass through DataBindingUtil's default component. That subclass calls the
 * protected constructor with every view found.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of fragment_course_video_list, bound by CourseVideoBindingImpl.
 */
public abstract class CourseVideoBinding extends ViewDataBinding {
    @NonNull
    public final TextView courseVideoName;

    @NonNull
    public final TextView courseTitleText;

    /**
     * Exposed so callers can attach a layout manager and adapter. Nothing in this class configures
     * the RecyclerView.
     */
    @NonNull
    public final RecyclerView courseVideoRecycler;

    @NonNull
    public final RelativeLayout courseVideoXrecyclerviewRl;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Five views go into final fields in parameter order. The layout has no included bindings, so
     * 0 local fields are observed.
     */
    protected CourseVideoBinding(Object _bindingComponent, View _root,
            TextView courseVideoName,
            TextView courseTitleText,
            RecyclerView courseVideoRecycler,
            RelativeLayout courseVideoXrecyclerviewRl,
            LinearLayout rootLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.courseVideoName = courseVideoName;
        this.courseTitleText = courseTitleText;
        this.courseVideoRecycler = courseVideoRecycler;
        this.courseVideoXrecyclerviewRl = courseVideoXrecyclerviewRl;
        this.rootLayout = rootLayout;
    }

    /**
     * With a non-null root and attachToRoot true, the list tree is added to root. The binding
     * still refers to views inside the inflated layout.
     */
    @NonNull
    public static CourseVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CourseVideoBinding>inflateInternal(inflater, R.layout.fragment_course_video_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CourseVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Passes a null root, so the root element's layout_* attributes produce no LayoutParams.
     */
    @NonNull
    public static CourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CourseVideoBinding>inflateInternal(inflater, R.layout.fragment_course_video_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CourseVideoBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_course_video_list_0 root tag.
        return (CourseVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_course_video_list);
    }
}
