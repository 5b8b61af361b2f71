/*
 * Provides typed fields for the five views of danmu_recycler_header_layout. The static inflate
 * methods build the tree and binding together with the default binding component, and bind covers
 * a tree inflated by other means. The constructor stores what a subclass passes in and nothing
 * changes the fields afterwards. The field names match those of CommentDetailBinding, but the two
 * types are unrelated, so code written for one does not accept the other.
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

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.yxg.R;

/**
 * Views of danmu_recycler_header_layout, bound by ChildItemBinding.
 */
public abstract class ChildItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final LinearLayout llDetailsChild;

    @NonNull
    public final LinearLayout llItemOnclick;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    protected ChildItemBaseBinding(Object _bindingComponent, View _root,
            CircleImageView ivHead,
            LinearLayout llDetailsChild,
            LinearLayout llItemOnclick,
            TextView tvContent,
            TextView tvName) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // The views are assigned by position. llDetailsChild and llItemOnclick are both
        // LinearLayouts, and tvContent and tvName are both TextViews, so their order must match
        // the parameter list.
        this.ivHead = ivHead;
        this.llDetailsChild = llDetailsChild;
        this.llItemOnclick = llItemOnclick;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @NonNull
    public static ChildItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // For a non-null root with attachToRoot true, the binding returned covers the child added
        // to root.
        return ViewDataBinding.<ChildItemBaseBinding>inflateInternal(inflater, R.layout.danmu_recycler_header_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChildItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ChildItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root view gets no LayoutParams from the layout until it is added
        // somewhere.
        return ViewDataBinding.<ChildItemBaseBinding>inflateInternal(inflater, R.layout.danmu_recycler_header_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChildItemBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/danmu_recycler_header_layout_0 root tag.
        return (ChildItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.danmu_recycler_header_layout);
    }
}
