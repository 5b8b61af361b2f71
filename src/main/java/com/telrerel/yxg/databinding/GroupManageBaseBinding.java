/*
 * Declares the five views of fragment_group_manage as public final fields: a TextView, a
 * RecyclerView, a FrameLayout, a LinearLayout and a RelativeLayout. The static inflate overloads
 * and bind all use that layout id, though the class name differs from it. Because the class is
 * abstract, a subclass passes the views to the protected constructor.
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

import com.telrerel.yxg.R;

/**
 * Views of fragment_group_manage, bound by GroupManageBinding.
 */
public abstract class GroupManageBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView dragTv;

    @NonNull
    public final RecyclerView groupManageRecycler;

    @NonNull
    public final FrameLayout helpFrame;

    @NonNull
    public final LinearLayout newGroupLinear;

    @NonNull
    public final RelativeLayout topRelative;

    /**
     * Each of the five parameters has its own type, so a misordered argument fails to compile
     * instead of crossing two fields.
     */
    protected GroupManageBaseBinding(Object _bindingComponent, View _root,
            TextView dragTv,
            RecyclerView groupManageRecycler,
            FrameLayout helpFrame,
            LinearLayout newGroupLinear,
            RelativeLayout topRelative) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.dragTv = dragTv;
        this.groupManageRecycler = groupManageRecycler;
        this.helpFrame = helpFrame;
        this.newGroupLinear = newGroupLinear;
        this.topRelative = topRelative;
    }

    @NonNull
    public static GroupManageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated tree under root; false leaves it detached for the
        // caller to add.
        return ViewDataBinding.<GroupManageBaseBinding>inflateInternal(inflater, R.layout.fragment_group_manage, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupManageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static GroupManageBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes are not turned into params, so
        // the caller must set them when adding the view.
        return ViewDataBinding.<GroupManageBaseBinding>inflateInternal(inflater, R.layout.fragment_group_manage, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates no views: it wraps a root already inflated from fragment_group_manage.
     */
    public static GroupManageBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_group_manage_0 root tag.
        return (GroupManageBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_group_manage);
    }
}
