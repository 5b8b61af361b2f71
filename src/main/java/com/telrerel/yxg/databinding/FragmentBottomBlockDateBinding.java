/*
 * Holds the two views of the fragment_bottom_block_date layout: a CalendarView and a close view.
 * The inflate overloads create the layout through ViewDataBinding with DataBindingUtil's default
 * component, and bind wraps an existing view. A concrete subclass locates both views and passes
 * them to the protected constructor, which keeps them in final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_bottom_block_date, bound by FragmentBottomBlockDateBindingImpl.
 */
public abstract class FragmentBottomBlockDateBinding extends ViewDataBinding {
    @NonNull
    public final CalendarView calendarView;

    /**
     * close is typed as a plain View, so it supports only View methods, such as click listeners,
     * without a cast.
     */
    @NonNull
    public final View close;

    /**
     * The two arguments have different types, so passing them in the wrong order does not compile.
     */
    protected FragmentBottomBlockDateBinding(Object _bindingComponent, View _root,
            CalendarView calendarView,
            View close) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.calendarView = calendarView;
        this.close = close;
    }

    @NonNull
    public static FragmentBottomBlockDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_bottom_block_date; when attachToRoot is true and root is non-null,
        // LayoutInflater adds the tree to root.
        return ViewDataBinding.<FragmentBottomBlockDateBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_date, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBottomBlockDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentBottomBlockDateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved, and the result is
        // attached to nothing.
        return ViewDataBinding.<FragmentBottomBlockDateBinding>inflateInternal(inflater, R.layout.fragment_bottom_block_date, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the mapper's result; another binding type raises ClassCastException, and a null passes
     * through unchanged.
     */
    public static FragmentBottomBlockDateBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_bottom_block_date_0 root tag.
        return (FragmentBottomBlockDateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_bottom_block_date);
    }
}
