/*
 * Gives typed access to the five id-carrying views of the item_search layout: three images and two
 * texts. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind
 * maps one that is already inflated. Both end in the concrete subclass, which fills the final
 * fields once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of item_search, bound by AddStockBindingImpl.
 */
public abstract class AddStockBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addStockIv;

    @NonNull
    public final ImageView alreadyAddTv;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvName;

    /**
     * Called only from a subclass, with views already cast. The fields are final, so this is their
     * one assignment.
     */
    protected AddStockBinding(Object _bindingComponent, View _root,
            ImageView addStockIv,
            ImageView alreadyAddTv,
            ImageView ivMark,
            TextView tvCode,
            TextView tvName) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.addStockIv = addStockIv;
        this.alreadyAddTv = alreadyAddTv;
        this.ivMark = ivMark;
        this.tvCode = tvCode;
        this.tvName = tvName;
    }

    /**
     * With attachToRoot false, root only shapes the layout params; the returned binding maps the
     * inflated layout, not root.
     */
    @NonNull
    public static AddStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AddStockBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With no parent, the root element's layout_ attributes are dropped.
     */
    @NonNull
    public static AddStockBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AddStockBinding>inflateInternal(inflater, R.layout.item_search, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Maps a view already inflated from item_search; the cast assumes the mapper yields this
     * binding class.
     */
    public static AddStockBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_search_0 root tag.
        return (AddStockBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search);
    }
}
