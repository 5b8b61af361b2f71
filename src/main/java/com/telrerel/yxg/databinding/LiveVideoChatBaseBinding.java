/*
 * Holds the keyboard, list and LinearLayout views that a concrete binding fills once in its
 * constructor and callers then read as final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.view.widget.keyboard.LiveVideoChatKeyboard;

public abstract class LiveVideoChatBaseBinding extends ViewDataBinding {

    public final LiveVideoChatKeyboard liveKeyboard;

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    protected LiveVideoChatBaseBinding(Object bindingComponent, View root,
                                       LiveVideoChatKeyboard liveKeyboard,
                                       LinearLayout linearLayout,
                                       RecyclerView recyclerView) {
        // Passes 0 as the count of observed local fields, so no field change listeners are ever
        // set up.
        super(bindingComponent, root, 0);

        this.liveKeyboard = liveKeyboard;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

}
