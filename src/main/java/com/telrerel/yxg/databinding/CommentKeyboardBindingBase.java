/*
 * Holds the four views of the comment layout as public final fields, filled once by a subclass
 * from its mapped view array. Passing 0 as the ViewDataBinding local field count means no fields
 * are observed, so there are no change callbacks to handle.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CommentKeyboardBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final CommentKeyboardView keyboardView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Arguments are matched by position, so a subclass must pass the root container first, then
     * the keyboard, the list and the refresh layout.
     */
    protected CommentKeyboardBindingBase(Object _bindingComponent, View _root,
                                         RelativeLayout container, CommentKeyboardView keyboardView, RecyclerView recyclerView,
                                         SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.keyboardView = keyboardView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
