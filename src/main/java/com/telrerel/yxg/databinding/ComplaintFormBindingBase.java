/*
 * Keeps typed references to the views of a form screen: a submit button, a text input, a
 * RecyclerView, a title bar widget and three labels. The static inflate overloads create the view
 * tree through ViewDataBinding.inflateInternal, and bind attaches to a tree that already exists.
 * Each path goes through DataBindingUtil's default component to pick the concrete subclass. That
 * subclass calls the protected constructor once with every view already found.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_destroy_account, bound by ComplaintFormBinding.
 */
public abstract class ComplaintFormBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final EditText etComplaint;

    @NonNull
    public final RecyclerView recyclerTypeText;

    /**
     * Here the title bar is a ZyTitleBar widget held as a view, not a nested binding. This is why
     * the constructor passes a local field count of 0.
     */
    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView tvSize;

    /**
     * Seven views are copied into final fields one for one. titleOne, titleTwo and tvSize share
     * the TextView type, so a swapped argument would compile and show text in the wrong place.
     */
    protected ComplaintFormBindingBase(Object _bindingComponent, View _root,
            MaterialButton btnSubmit,
            EditText etComplaint,
            RecyclerView recyclerTypeText,
            ZyTitleBar titleBar,
            TextView titleOne,
            TextView titleTwo,
            TextView tvSize) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnSubmit = btnSubmit;
        this.etComplaint = etComplaint;
        this.recyclerTypeText = recyclerTypeText;
        this.titleBar = titleBar;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.tvSize = tvSize;
    }

    /**
     * A non-null root together with attachToRoot true adds the tree to root. The binding's fields
     * still refer to views inside the inflated layout.
     */
    @NonNull
    public static ComplaintFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ComplaintFormBindingBase>inflateInternal(inflater, R.layout.activity_destroy_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComplaintFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Uses a null root directly, so the layout root's layout_* attributes give no LayoutParams
     * until the view is placed in a parent.
     */
    @NonNull
    public static ComplaintFormBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ComplaintFormBindingBase>inflateInternal(inflater, R.layout.activity_destroy_account, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ComplaintFormBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_destroy_account_0 root tag.
        return (ComplaintFormBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_destroy_account);
    }
}
