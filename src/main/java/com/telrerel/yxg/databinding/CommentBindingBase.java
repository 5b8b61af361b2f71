/*
 * Holds the four comment-screen views as public final fields so callers reach them directly. The
 * subclass supplies them in constructor order: keyboard, recycler, root LinearLayout, then refresh
 * layout.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CommentBindingBase extends ViewDataBinding {
    @NonNull
    public final CommentKeyboardView keyboardView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLinear;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected CommentBindingBase(Object dataBindingComponent, View view, CommentKeyboardView keyboardView, RecyclerView recyclerView, LinearLayout rootLinear, SmartRefreshLayout refreshLayout) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, which matches
        // the subclass's onFieldChange always returning false.
        super(dataBindingComponent, view, 0);
        this.keyboardView = keyboardView;
        this.recyclerView = recyclerView;
        this.rootLinear = rootLinear;
        this.refreshLayout = refreshLayout;
    }
}
