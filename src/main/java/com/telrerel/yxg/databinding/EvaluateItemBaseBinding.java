/*
 * Exposes the views of the item_new_chat_left_evaluate layout as final fields. These are an avatar
 * container with its image, a content background and frame, name, content and commit labels, and
 * five image views named evaluateImageviewOne through evaluateImageviewFive. The inflate overloads
 * build the layout through ViewDataBinding.inflateInternal with DataBindingUtil's default
 * component, and bind wraps a view that is already inflated. Either way, a concrete subclass finds
 * the views and passes them to the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of item_new_chat_left_evaluate, bound by EvaluateItemBinding.
 */
public abstract class EvaluateItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout avatarRl;

    @NonNull
    public final LinearLayout contentBackground;

    @NonNull
    public final FrameLayout contentLinear;

    /**
     * The five evaluate image views are separate fields rather than an array, so code that walks
     * them in order must name each one, including evaluateImageviewTow.
     */
    @NonNull
    public final ImageView evaluateImageviewFive;

    @NonNull
    public final ImageView evaluateImageviewFour;

    @NonNull
    public final ImageView evaluateImageviewOne;

    @NonNull
    public final ImageView evaluateImageviewThree;

    @NonNull
    public final ImageView evaluateImageviewTow;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    /**
     * Arguments are positional, and three of the types repeat: five ImageViews for the evaluate
     * images plus ivHead, and three TextViews. A subclass that swaps two arguments of the same
     * type compiles, but the fields then point at the wrong views.
     */
    protected EvaluateItemBaseBinding(Object _bindingComponent, View _root,
            RelativeLayout avatarRl,
            LinearLayout contentBackground,
            FrameLayout contentLinear,
            ImageView evaluateImageviewFive,
            ImageView evaluateImageviewFour,
            ImageView evaluateImageviewOne,
            ImageView evaluateImageviewThree,
            ImageView evaluateImageviewTow,
            ImageView ivHead,
            TextView tvCommit,
            TextView tvContent,
            TextView tvName) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.avatarRl = avatarRl;
        this.contentBackground = contentBackground;
        this.contentLinear = contentLinear;
        this.evaluateImageviewFive = evaluateImageviewFive;
        this.evaluateImageviewFour = evaluateImageviewFour;
        this.evaluateImageviewOne = evaluateImageviewOne;
        this.evaluateImageviewThree = evaluateImageviewThree;
        this.evaluateImageviewTow = evaluateImageviewTow;
        this.ivHead = ivHead;
        this.tvCommit = tvCommit;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @NonNull
    public static EvaluateItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates item_new_chat_left_evaluate with the default component; pass the list's parent
        // as root, so the item's layout_ attributes are resolved against it.
        return ViewDataBinding.<EvaluateItemBaseBinding>inflateInternal(inflater, R.layout.item_new_chat_left_evaluate, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EvaluateItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static EvaluateItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not resolved, which matters for
        // list items that rely on their width or height settings.
        return ViewDataBinding.<EvaluateItemBaseBinding>inflateInternal(inflater, R.layout.item_new_chat_left_evaluate, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static EvaluateItemBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_new_chat_left_evaluate_0 root tag.
        return (EvaluateItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_new_chat_left_evaluate);
    }
}
