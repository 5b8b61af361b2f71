/*
 * Gives typed access to the five views of the fragment_web_layout layout: two FrameLayouts, a
 * ProgressBar, a StatusView and a WebView. Inflation goes through ViewDataBinding.inflateInternal
 * with that layout id and the default component, and bind wraps a view already inflated from that
 * layout. The subclass behind either path passes the resolved views to the protected constructor,
 * which stores them in final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of fragment_web_layout, bound by VideoWebBinding.
 */
public abstract class VideoWebBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final FrameLayout parentFl;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final WebView webView;

    /**
     * flVideo and parentFl are both FrameLayouts, so only their position decides which view lands
     * in which field.
     */
    protected VideoWebBindingBase(Object _bindingComponent, View _root,
            FrameLayout flVideo,
            FrameLayout parentFl,
            ProgressBar progressBar,
            StatusView statusView,
            WebView webView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.flVideo = flVideo;
        this.parentFl = parentFl;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.webView = webView;
    }

    /**
     * When attachToRoot is true and root is not null, the inflated layout is added to root. In a
     * fragment's onCreateView this must be false, since the fragment manager adds the returned
     * view itself.
     */
    @NonNull
    public static VideoWebBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<VideoWebBindingBase>inflateInternal(inflater, R.layout.fragment_web_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoWebBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * No parent is given, so the root view gets no layout params until a container adds it.
     */
    @NonNull
    public static VideoWebBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<VideoWebBindingBase>inflateInternal(inflater, R.layout.fragment_web_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The unchecked cast relies on the view having been inflated from fragment_web_layout.
     */
    public static VideoWebBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_web_layout_0 root tag.
        return (VideoWebBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_web_layout);
    }
}
