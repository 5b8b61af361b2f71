/*
 * Exposes the six views of fragment_short_video_wonderful_comment, among them a SmartRefreshLayout
 * and a RecyclerView, as typed public fields. The inflate overloads create the view tree and
 * binding together through the default binding component. bind wraps an existing tree. The
 * protected constructor takes the views from a subclass and stores them once, and the class keeps
 * no further state.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;

/**
 * Views of fragment_short_video_wonderful_comment, bound by CommentDialogBindingImpl.
 */
public abstract class CommentDialogBinding extends ViewDataBinding {
    /**
     * courseLine is declared as a plain View, so only base View methods are available on it.
     */
    @NonNull
    public final View courseLine;

    @NonNull
    public final FrameLayout flCancle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout commentRoot;

    /**
     * smartRefrsh is typed as SmartRefreshLayout from the scwang library. The layout must use that
     * class at this id for a subclass's cast to succeed.
     */
    @NonNull
    public final SmartRefreshLayout smartRefrsh;

    @NonNull
    public final TextView tvComment;

    protected CommentDialogBinding(Object _bindingComponent, View _root,
            View courseLine,
            FrameLayout flCancle,
            RecyclerView recyclerView,
            LinearLayout commentRoot,
            SmartRefreshLayout smartRefrsh,
            TextView tvComment) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Assignments follow the parameter order. Each of the six parameters has a distinct type,
        // so a swapped pair would not compile.
        this.courseLine = courseLine;
        this.flCancle = flCancle;
        this.recyclerView = recyclerView;
        this.commentRoot = commentRoot;
        this.smartRefrsh = smartRefrsh;
        this.tvComment = tvComment;
    }

    @NonNull
    public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // For a non-null root with attachToRoot true, the view is appended to root. The binding
        // returned is for that appended child.
        return ViewDataBinding.<CommentDialogBinding>inflateInternal(inflater, R.layout.fragment_short_video_wonderful_comment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the layout root without LayoutParams from its layout_ attributes
        // until it is added to a parent.
        return ViewDataBinding.<CommentDialogBinding>inflateInternal(inflater, R.layout.fragment_short_video_wonderful_comment, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CommentDialogBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_short_video_wonderful_comment_0 root tag.
        return (CommentDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_short_video_wonderful_comment);
    }
}
