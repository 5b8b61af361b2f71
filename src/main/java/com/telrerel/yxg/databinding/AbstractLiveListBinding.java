/*
 * Abstract data binding base for a live list layout that exposes its recycler view and root linear
 * layout as public final fields, which a generated subclass fills once from mapped views.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractLiveListBinding extends ViewDataBinding {

    public final RecyclerView liveListRecycler;
    public final LinearLayout rootLayout;

    protected AbstractLiveListBinding(Object _bindingComponent, View _root, RecyclerView liveListRecycler, LinearLayout rootLayout) {
        // The 0 declares no observable field slots, so no field change can mark this binding
        // dirty.
        super(_bindingComponent, _root, 0);
        this.liveListRecycler = liveListRecycler;
        this.rootLayout = rootLayout;
    }

}
