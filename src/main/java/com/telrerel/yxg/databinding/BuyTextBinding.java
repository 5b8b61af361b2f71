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

import com.telrerel.yxg.R;

/**
 * Views of kfyy_button_layout, bound by BuyTextBindingImpl.
 */
public abstract class BuyTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buyLayout;

    @NonNull
    public final TextView buyTv;

    protected BuyTextBinding(Object _bindingComponent, View _root,
            LinearLayout buyLayout,
            TextView buyTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.buyLayout = buyLayout;
        this.buyTv = buyTv;
    }

    @NonNull
    public static BuyTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<BuyTextBinding>inflateInternal(inflater, R.layout.kfyy_button_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BuyTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static BuyTextBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BuyTextBinding>inflateInternal(inflater, R.layout.kfyy_button_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static BuyTextBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/kfyy_button_layout_0 root tag.
        return (BuyTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.kfyy_button_layout);
    }
}
