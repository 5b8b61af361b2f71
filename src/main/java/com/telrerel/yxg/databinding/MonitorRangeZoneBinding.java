/*
 * Exposes the views of the fragment_monitor_range_zone layout as public final fields: three check
 * boxes, two SyncHorizontalScrollView instances, two list views, two frame layouts, a name label
 * with its sort icon, and the nested binding of an included sort header. The constructor stores
 * each field once and tells the base class that one local field exists, which is the included
 * header. The inflate overloads all call inflateInternal with this layout and the default
 * component, and bind attaches a binding to a view tree that is already inflated.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.market.SyncHorizontalScrollView;

/**
 * Views of fragment_monitor_range_zone, bound by MonitorRangeZoneBindingImpl (1 included layout
 * held as bindings).
 */
public abstract class MonitorRangeZoneBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbPosition;

    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final CheckBox cbWheelMove;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final SyncHorizontalScrollView contentScrollView;

    @NonNull
    public final SyncHorizontalScrollView headerScrollView;

    @NonNull
    public final ImageView ivZhanquNameSort;

    @NonNull
    public final ListView leftListView;

    @NonNull
    public final FrameLayout noDataLayout;

    @NonNull
    public final ListView rightListView;

    /**
     * This field is a nested binding for the included sort header layout, not a view; the header's
     * own views are reached through it.
     */
    @NonNull
    public final FragmentMonitorRangeZoneSortHeaderBinding sortHeader;

    @NonNull
    public final TextView tvZhanquName;

    /**
     * The parameter order matches slots 1 to 12 of MonitorRangeZoneBindingImpl's mapped array,
     * with sortHeader at slot 11, so both sides must change together.
     */
    protected MonitorRangeZoneBinding(Object _bindingComponent, View _root,
            CheckBox cbPosition,
            CheckBox cbSelectAll,
            CheckBox cbWheelMove,
            FrameLayout contentLayout,
            SyncHorizontalScrollView contentScrollView,
            SyncHorizontalScrollView headerScrollView,
            ImageView ivZhanquNameSort,
            ListView leftListView,
            FrameLayout noDataLayout,
            ListView rightListView,
            FragmentMonitorRangeZoneSortHeaderBinding sortHeader,
            TextView tvZhanquName) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.cbPosition = cbPosition;
        this.cbSelectAll = cbSelectAll;
        this.cbWheelMove = cbWheelMove;
        this.contentLayout = contentLayout;
        this.contentScrollView = contentScrollView;
        this.headerScrollView = headerScrollView;
        this.ivZhanquNameSort = ivZhanquNameSort;
        this.leftListView = leftListView;
        this.noDataLayout = noDataLayout;
        this.rightListView = rightListView;
        // The nested binding is stored like a view here, and the subclass then registers it as a
        // contained binding.
        this.sortHeader = sortHeader;
        this.tvZhanquName = tvZhanquName;
    }

    @NonNull
    public static MonitorRangeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passing attachToRoot as true adds the tree to root; passing false only takes layout
        // params from root.
        return ViewDataBinding.<MonitorRangeZoneBinding>inflateInternal(inflater, R.layout.fragment_monitor_range_zone, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MonitorRangeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static MonitorRangeZoneBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the layout root's layout_ attributes are not resolved against any
        // parent.
        return ViewDataBinding.<MonitorRangeZoneBinding>inflateInternal(inflater, R.layout.fragment_monitor_range_zone, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MonitorRangeZoneBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_monitor_range_zone_0 root tag.
        return (MonitorRangeZoneBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_monitor_range_zone);
    }
}
