/*
 * Holds the four views of fragment_liveqa as public final fields and provides inflate and bind
 * entry points that return a binding for the layout. The library constructs
 * FragmentLiveqaBindingImpl, whose private constructor passes the views found by id to the
 * protected constructor once. The fields then stay fixed for the binding's life.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.LiveChatKeyboard;

/**
 * Views of fragment_liveqa, bound by FragmentLiveqaBindingImpl.
 */
public abstract class FragmentLiveqaBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnNewMsg;

    /**
     * The app's LiveChatKeyboard widget, held with its concrete type so callers need no cast.
     */
    @NonNull
    public final LiveChatKeyboard liveKeyboard;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final FrameLayout statusContainer;

    protected FragmentLiveqaBinding(Object _bindingComponent, View _root,
            TextView btnNewMsg,
            LiveChatKeyboard liveKeyboard,
            RecyclerView recyclerview,
            FrameLayout statusContainer) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnNewMsg = btnNewMsg;
        this.liveKeyboard = liveKeyboard;
        this.recyclerview = recyclerview;
        this.statusContainer = statusContainer;
    }

    @NonNull
    public static FragmentLiveqaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the default binding component; when root is given, it supplies the layout
        // params whether or not the tree is attached.
        return ViewDataBinding.<FragmentLiveqaBinding>inflateInternal(inflater, R.layout.fragment_liveqa, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLiveqaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentLiveqaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so root-level layout_ attributes are not turned into params here.
        return ViewDataBinding.<FragmentLiveqaBinding>inflateInternal(inflater, R.layout.fragment_liveqa, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding the mapper builds for this layout id, cast to the abstract type.
     */
    public static FragmentLiveqaBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_liveqa_0 root tag.
        return (FragmentLiveqaBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_liveqa);
    }
}
