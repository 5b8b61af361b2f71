/*
 * Holds the avatar ImageView and name TextView of item_search_user and provides static factories
 * for the binding. The inflate overloads create the tree through ViewDataBinding.inflateInternal,
 * and bind wraps an existing tree. The concrete class ItemSearchUserBindingImpl finds both views
 * and passes them to the protected constructor.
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
 * Views of item_search_user, bound by ItemSearchUserBindingImpl.
 */
public abstract class ItemSearchUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nameText;

    /**
     * Both views are stored exactly as given, and the subclass supplies them in the order avatar,
     * then nameText.
     */
    protected ItemSearchUserBinding(Object _bindingComponent, View _root,
            ImageView avatar,
            TextView nameText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemSearchUserBinding>inflateInternal(inflater, R.layout.item_search_user, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With no parent and no attachment, the returned root stays detached until the caller adds
     * getRoot() to a container.
     */
    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemSearchUserBinding>inflateInternal(inflater, R.layout.item_search_user, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchUserBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_search_user_0 root tag.
        return (ItemSearchUserBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_user);
    }
}
