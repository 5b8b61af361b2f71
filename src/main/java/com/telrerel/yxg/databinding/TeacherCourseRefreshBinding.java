/*
 * Abstract base exposing a StatusView, a SmartRefreshLayout and a RecyclerView as public final
 * fields for subclasses like TeacherCourseVideoBinding. Unlike RecyclerRefreshStatusBinding it
 * takes the status view first, so subclasses must cast their slots in that order.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TeacherCourseRefreshBinding extends ViewDataBinding {

    public final StatusView statusView;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    protected TeacherCourseRefreshBinding(Object bindingComponent, View view, StatusView statusView,
                                          SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        // 0 local observable fields, so the base never watches data for changes.
        super(bindingComponent, view, 0);
        this.statusView = statusView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
