/*
 * Declares the views of the search_user_dialog layout (an EditText, an ImageView, a RecyclerView,
 * a plain View and a TextView) as public final fields, and offers the static factories for that
 * layout. The inflate overloads forward the layout id and the default component to
 * inflateInternal, and bind wraps a view already inflated from it. The mapper picks the concrete
 * class and the result is cast here. A subclass locates the views and passes them to the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

/**
 * Views of search_user_dialog, bound by SearchUserBindingImpl.
 */
public abstract class SearchUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;

    /**
     * Typed only as View, so the layout may use any view class under this id without a cast
     * failing.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView userRecyclerView;

    protected SearchUserBinding(Object _bindingComponent, View _root,
            TextView emptyText,
            View emptyView,
            ImageView imgClose,
            EditText searchInput,
            RecyclerView userRecyclerView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.emptyText = emptyText;
        this.emptyView = emptyView;
        this.imgClose = imgClose;
        this.searchInput = searchInput;
        this.userRecyclerView = userRecyclerView;
    }

    @NonNull
    public static SearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<SearchUserBinding>inflateInternal(inflater, R.layout.search_user_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static SearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SearchUserBinding>inflateInternal(inflater, R.layout.search_user_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static SearchUserBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/search_user_dialog_0 root tag.
        return (SearchUserBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_user_dialog);
    }
}
