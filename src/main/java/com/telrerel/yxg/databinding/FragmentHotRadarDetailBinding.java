/*
 * Gives typed access to the sixteen views of the fragment_hot_radar_detail layout and the static
 * factories that create that access. The inflate overloads pass the layout id and the default
 * DataBindingComponent to ViewDataBinding.inflateInternal, which inflates the layout and builds
 * the concrete binding. bind maps an already inflated view through the same mapper. Fields are
 * declared and assigned in alphabetical order of their ids, matching the parameter order the
 * subclass fills from its slots 1 to 16. Reordering either side would hand views to the wrong
 * field or fail a cast.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.hot.HotRadarView;
import com.telrerel.yxg.view.widget.table.TableRecyclerView;
import com.telrerel.yxg.view.widget.video.flowlayout.TagFlowLayout;

/**
 * Views of fragment_hot_radar_detail, bound by FragmentHotRadarDetailBindingImpl.
 */
public abstract class FragmentHotRadarDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * cellRecyclerView, columnHeaderRecyclerView and rowHeaderRecyclerView share the
     * TableRecyclerView type, so only the id tells them apart when the subclass assigns its slots.
     */
    @NonNull
    public final TableRecyclerView cellRecyclerView;

    @NonNull
    public final TableRecyclerView columnHeaderRecyclerView;

    /**
     * emptyView is a plain View; any widget-specific call on it needs a cast.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final HotRadarView hotRadarView;

    @NonNull
    public final ImageView ivFullScreen;

    @NonNull
    public final ImageView ivNameSort;

    /**
     * plateFlowLayout and sensitivityFlowLayout are both TagFlowLayout, distinguished only by
     * their position in the constructor.
     */
    @NonNull
    public final TagFlowLayout plateFlowLayout;

    @NonNull
    public final FrameLayout radarLayout;

    @NonNull
    public final TableRecyclerView rowHeaderRecyclerView;

    @NonNull
    public final TagFlowLayout sensitivityFlowLayout;

    @NonNull
    public final FrameLayout tableContainer;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPlateTitle;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvSensitivityTitle;

    /**
     * Parameter order must stay aligned with the casts in FragmentHotRadarDetailBindingImpl, since
     * two TagFlowLayout, two FrameLayout, two ImageView, four TextView and three TableRecyclerView
     * parameters could be swapped without a type error.
     */
    protected FragmentHotRadarDetailBinding(Object _bindingComponent, View _root,
            AppBarLayout appBarLayout,
            TableRecyclerView cellRecyclerView,
            TableRecyclerView columnHeaderRecyclerView,
            View emptyView,
            HotRadarView hotRadarView,
            ImageView ivFullScreen,
            ImageView ivNameSort,
            TagFlowLayout plateFlowLayout,
            FrameLayout radarLayout,
            TableRecyclerView rowHeaderRecyclerView,
            TagFlowLayout sensitivityFlowLayout,
            FrameLayout tableContainer,
            TextView tvName,
            TextView tvPlateTitle,
            TextView tvRemark,
            TextView tvSensitivityTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.appBarLayout = appBarLayout;
        this.cellRecyclerView = cellRecyclerView;
        this.columnHeaderRecyclerView = columnHeaderRecyclerView;
        this.emptyView = emptyView;
        this.hotRadarView = hotRadarView;
        this.ivFullScreen = ivFullScreen;
        this.ivNameSort = ivNameSort;
        this.plateFlowLayout = plateFlowLayout;
        this.radarLayout = radarLayout;
        this.rowHeaderRecyclerView = rowHeaderRecyclerView;
        this.sensitivityFlowLayout = sensitivityFlowLayout;
        this.tableContainer = tableContainer;
        this.tvName = tvName;
        this.tvPlateTitle = tvPlateTitle;
        this.tvRemark = tvRemark;
        this.tvSensitivityTitle = tvSensitivityTitle;
    }

    @NonNull
    public static FragmentHotRadarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The result is the binding that inflateInternal builds, cast to this type; with
        // attachToRoot true the inflated view is also added to root.
        return ViewDataBinding.<FragmentHotRadarDetailBinding>inflateInternal(inflater, R.layout.fragment_hot_radar_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotRadarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentHotRadarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent makes LayoutInflater ignore the layout_ attributes on the layout's
        // root element.
        return ViewDataBinding.<FragmentHotRadarDetailBinding>inflateInternal(inflater, R.layout.fragment_hot_radar_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHotRadarDetailBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_hot_radar_detail_0 root tag.
        return (FragmentHotRadarDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hot_radar_detail);
    }
}
