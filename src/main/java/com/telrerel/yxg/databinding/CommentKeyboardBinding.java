/*
 * Holds typed handles to a keyboard view, a recycler view, a linear container and a refresh
 * layout, which a subclass constructor fills in.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CommentKeyboardBinding extends ViewDataBinding {

    // bindings
    public final CommentKeyboardView keyboardView;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLinear;
    public final SmartRefreshLayout smartRefresh;

    protected  CommentKeyboardBinding(Object _bindingComponent, View _root, CommentKeyboardView keyboardView, RecyclerView recyclerView, LinearLayout rootLinear, SmartRefreshLayout smartRefresh) {
        // The 0 tells the base class that this binding observes no fields. Each handle is set once
        // here and never reassigned.
        super(_bindingComponent, _root, 0);
                this.keyboardView = keyboardView;
                this.recyclerView = recyclerView;
                this.rootLinear = rootLinear;
                this.smartRefresh = smartRefresh;
    }
}
