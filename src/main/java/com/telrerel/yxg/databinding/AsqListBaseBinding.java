/*
 * Gives typed access to the seven id-carrying views of activity_my_a_s_q_list, including a
 * RecyclerView and a ZyTitleBar from lib_common. Instances are built by the inflate overloads or
 * by bind, each going through ViewDataBinding with the default binding component. The concrete
 * subclass casts every mapped view and hands it to the protected constructor, which assigns the
 * final fields once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_my_a_s_q_list, bound by AsqListBinding.
 */
public abstract class AsqListBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final FrameLayout helperFrame;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * ZyTitleBar is the shared title bar type from lib_common; its API is defined there, not here.
     */
    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final LinearLayout newAsqLinear;

    @NonNull
    public final TextView newAsqTv;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Arguments must arrive in the order the subclass passes them. The two TextViews, confirmTv
     * and newAsqTv, would compile even if swapped.
     */
    protected AsqListBaseBinding(Object _bindingComponent, View _root,
            TextView confirmTv,
            FrameLayout helperFrame,
            RecyclerView recyclerView,
            ZyTitleBar titleBar,
            LinearLayout newAsqLinear,
            TextView newAsqTv,
            RelativeLayout rootLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.confirmTv = confirmTv;
        this.helperFrame = helperFrame;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.newAsqLinear = newAsqLinear;
        this.newAsqTv = newAsqTv;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static AsqListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the inflated tree becomes a child of root; the binding still
        // maps the inflated layout.
        return ViewDataBinding.<AsqListBaseBinding>inflateInternal(inflater, R.layout.activity_my_a_s_q_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AsqListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static AsqListBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root element's layout_ attributes are not applied.
        return ViewDataBinding.<AsqListBaseBinding>inflateInternal(inflater, R.layout.activity_my_a_s_q_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Maps a view already inflated from this layout; the cast relies on the mapper returning this
     * binding class.
     */
    public static AsqListBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_my_a_s_q_list_0 root tag.
        return (AsqListBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_a_s_q_list);
    }
}
