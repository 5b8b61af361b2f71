/*
 * Exposes the views of the activity_my_comments layout as public final fields: a divider view, two
 * LinearLayouts, a ZyTitleBar, a MagicIndicator and a ViewPager. The constructor stores each field
 * once and reports no observed local fields to ViewDataBinding. The three inflate overloads call
 * inflateInternal with that layout and the default DataBindingComponent, and bind attaches a
 * binding to a view tree that is already inflated.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_my_comments, bound by MyCommentBinding.
 */
public abstract class MyCommentBaseBinding extends ViewDataBinding {
    @NonNull
    public final View courseLine;

    @NonNull
    public final LinearLayout llMycomment;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The views arrive already cast by the subclass; their order here decides which field each one
     * lands in.
     */
    protected MyCommentBaseBinding(Object _bindingComponent, View _root,
            View courseLine,
            LinearLayout llMycomment,
            ZyTitleBar titleBar,
            MagicIndicator magicIndicator,
            ViewPager viewPager,
            LinearLayout rootLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Each view is stored as passed; the @NonNull marks rely on the subclass finding every id
        // in the layout.
        this.courseLine = courseLine;
        this.llMycomment = llMycomment;
        this.titleBar = titleBar;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static MyCommentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root; with false, root only shapes the
        // layout params.
        return ViewDataBinding.<MyCommentBaseBinding>inflateInternal(inflater, R.layout.activity_my_comments, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyCommentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static MyCommentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes are not resolved, so the caller
        // must supply params when adding the view.
        return ViewDataBinding.<MyCommentBaseBinding>inflateInternal(inflater, R.layout.activity_my_comments, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static MyCommentBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_my_comments_0 root tag.
        return (MyCommentBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_comments);
    }
}
