package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_web, bound by WebBindingImpl.
 */
public abstract class AbstractWebBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnRefresh;

    @NonNull
    public final ImageView imgNo;

    @NonNull
    public final LinearLayout noPermissionColumnLinearLayout;

    @NonNull
    public final FrameLayout noPermissionColumnNew;

    @NonNull
    public final ProgressBar pbWebPage;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final WebView webPage;

    @NonNull
    public final ZyTitleBar ztbWebTitle;

    protected AbstractWebBinding(Object _bindingComponent, View _root,
            TextView btnRefresh,
            ImageView imgNo,
            LinearLayout noPermissionColumnLinearLayout,
            FrameLayout noPermissionColumnNew,
            ProgressBar pbWebPage,
            TextView titleTv,
            WebView webPage,
            ZyTitleBar ztbWebTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btnRefresh = btnRefresh;
        this.imgNo = imgNo;
        this.noPermissionColumnLinearLayout = noPermissionColumnLinearLayout;
        this.noPermissionColumnNew = noPermissionColumnNew;
        this.pbWebPage = pbWebPage;
        this.titleTv = titleTv;
        this.webPage = webPage;
        this.ztbWebTitle = ztbWebTitle;
    }

    @NonNull
    public static AbstractWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AbstractWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static AbstractWebBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AbstractWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static AbstractWebBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_web_0 root tag.
        return (AbstractWebBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web);
    }
}
