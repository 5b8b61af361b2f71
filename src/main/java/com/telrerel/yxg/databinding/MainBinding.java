/*
 * Declares the eight views of activity_main as public final fields, among them a fragment
 * container, a bottom bar and a status view. A binding subclass passes these to the protected
 * constructor, which stores each one once. The static inflate overloads inflate the layout and
 * build the binding through DataBindingUtil's default component. bind wraps a tree that is already
 * inflated. Callers get back a MainBinding in every case.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of activity_main, bound by MainBindingImpl.
 */
public abstract class MainBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    /**
     * A Guideline is a layout helper of ConstraintLayout; holding it lets code move its position
     * at runtime.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * FragmentContainerView only hosts fragments, so its content comes from whatever fragment
     * transactions target its id.
     */
    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final AppBottomBar navView;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final TextView tvMessageCount;

    @NonNull
    public final FrameLayout bottomNavLayout;

    /**
     * Held as a plain View, so any view class at that id fits, and using a type-specific method
     * needs a cast.
     */
    @NonNull
    public final View delayedView;

    /**
     * The eight views come in the declared field order, from container to delayedView, and each is
     * stored once in its final field.
     */
    protected MainBinding(Object _bindingComponent, View _root,
            ConstraintLayout container,
            Guideline guideline,
            FragmentContainerView navHostFragment,
            AppBottomBar navView,
            StatusView statusView,
            TextView tvMessageCount,
            FrameLayout bottomNavLayout,
            View delayedView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.guideline = guideline;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.statusView = statusView;
        this.tvMessageCount = tvMessageCount;
        this.bottomNavLayout = bottomNavLayout;
        this.delayedView = delayedView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot alone decides whether the inflated tree joins root; the default component
        // is null unless one was set on DataBindingUtil.
        return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given parent-based layout params.
        return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_main_0 root tag.
        return (MainBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
