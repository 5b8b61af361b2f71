/*
 * Wraps the views of the item_home_seven_layout layout: a time row with its text, a summary text,
 * a nested RecyclerView and the root LinearLayout. The static inflate overloads create the layout
 * through ViewDataBinding with DataBindingUtil's default component, and bind attaches to a view
 * that already exists. A concrete subclass supplies the located views to the protected
 * constructor, which keeps them in final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of item_home_seven_layout, bound by EventDetailItemBinding.
 */
public abstract class EventDetailItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llTime;

    /**
     * A nested RecyclerView inside an item; whoever binds the item must give it its own adapter
     * and layout manager.
     */
    @NonNull
    public final RecyclerView relatedStockRecycler;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvTime;

    /**
     * Two LinearLayouts and two TextViews are passed by position, so swapping llTime with
     * rootLayout, or tvSummary with tvTime, still compiles.
     */
    protected EventDetailItemBaseBinding(Object _bindingComponent, View _root,
            LinearLayout llTime,
            RecyclerView relatedStockRecycler,
            LinearLayout rootLayout,
            TextView tvSummary,
            TextView tvTime) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.llTime = llTime;
        this.relatedStockRecycler = relatedStockRecycler;
        this.rootLayout = rootLayout;
        this.tvSummary = tvSummary;
        this.tvTime = tvTime;
    }

    @NonNull
    public static EventDetailItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates item_home_seven_layout; with attachToRoot true and a non-null root, the tree is
        // also added to root.
        return ViewDataBinding.<EventDetailItemBaseBinding>inflateInternal(inflater, R.layout.item_home_seven_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EventDetailItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static EventDetailItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<EventDetailItemBaseBinding>inflateInternal(inflater, R.layout.item_home_seven_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result of ViewDataBinding.bind is cast, so a binding of another type fails with
     * ClassCastException and a null is returned unchanged.
     */
    public static EventDetailItemBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_home_seven_layout_0 root tag.
        return (EventDetailItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_seven_layout);
    }
}
