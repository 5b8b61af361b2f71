/*
 * Gives typed access to the seven id-carrying views of activity_new_a_s_q: a ZyTitleBar, a
 * RecyclerView, two TextViews and three containers. The inflate overloads and bind produce an
 * instance through ViewDataBinding with the default binding component. The concrete subclass
 * passes each view, already cast, to the protected constructor, so the final fields are set
 * exactly once.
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
 * Views of activity_new_a_s_q, bound by AsqPagerBinding.
 */
public abstract class AsqPagerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final FrameLayout helperFrame;

    @NonNull
    public final TextView lastTv;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView nextTv;

    /**
     * The parameter order here differs from AsqListBaseBinding's, so a subclass must follow this
     * signature. lastTv and nextTv share a type and would compile if swapped.
     */
    protected AsqPagerBaseBinding(Object _bindingComponent, View _root,
            ZyTitleBar titleBar,
            FrameLayout helperFrame,
            TextView lastTv,
            LinearLayout bottomLayout,
            RelativeLayout rootLayout,
            RecyclerView recyclerView,
            TextView nextTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.titleBar = titleBar;
        this.helperFrame = helperFrame;
        this.lastTv = lastTv;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.nextTv = nextTv;
    }

    @NonNull
    public static AsqPagerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only shapes the layout params; the binding maps the
        // inflated layout either way.
        return ViewDataBinding.<AsqPagerBaseBinding>inflateInternal(inflater, R.layout.activity_new_a_s_q, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AsqPagerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static AsqPagerBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root element's layout_ attributes.
        return ViewDataBinding.<AsqPagerBaseBinding>inflateInternal(inflater, R.layout.activity_new_a_s_q, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Maps a view already inflated from activity_new_a_s_q; the cast assumes the mapper returns
     * this binding class.
     */
    public static AsqPagerBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_new_a_s_q_0 root tag.
        return (AsqPagerBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_new_a_s_q);
    }
}
