/*
 * Holds final, typed references to the thirteen views of teacher_tool_bar_layout: a Toolbar, four
 * TextViews, four ImageViews, two FrameLayouts and two RelativeLayouts. TeacherHomeBinding holds
 * an instance as its titleBar field, and the static inflate overloads and bind can also create one
 * alone through ViewDataBinding and the default component. The concrete subclass sets each field
 * once in the constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of teacher_tool_bar_layout, bound by ToolbarBindingImpl.
 */
public abstract class TeacherToolBarLayoutBinding extends ViewDataBinding {
    /**
     * backFrame and backLayout are two separate FrameLayout fields, and backImg and ivBack two
     * separate ImageViews; listeners set on one do not reach the other.
     */
    @NonNull
    public final FrameLayout backFrame;

    @NonNull
    public final ImageView backImg;

    /**
     * btnQrcode is a RelativeLayout, so click handling is set on the container rather than on
     * ivQrcode.
     */
    @NonNull
    public final RelativeLayout btnQrcode;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final ImageView rightImg;

    @NonNull
    public final RelativeLayout rightImgRelative;

    @NonNull
    public final TextView rightTv;

    /**
     * titleTv and tvTitle are distinct TextViews; text written to one does not appear in the
     * other.
     */
    @NonNull
    public final TextView titleTv;

    /**
     * Being an AppCompat Toolbar, it can be passed to AppCompatActivity.setSupportActionBar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout backLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvPersonCenter;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are positional and several share a type (four TextViews, four ImageViews, two
     * FrameLayouts, two RelativeLayouts), so a reordering compiles cleanly but crosses references
     * unless the subclass call is changed to match.
     */
    protected TeacherToolBarLayoutBinding(Object _bindingComponent, View _root,
            FrameLayout backFrame,
            ImageView backImg,
            RelativeLayout btnQrcode,
            ImageView ivQrcode,
            ImageView rightImg,
            RelativeLayout rightImgRelative,
            TextView rightTv,
            TextView titleTv,
            Toolbar toolbar,
            FrameLayout backLayout,
            ImageView ivBack,
            TextView tvPersonCenter,
            TextView tvTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Fields take their arguments as passed, with no null check behind @NonNull.
        this.backFrame = backFrame;
        this.backImg = backImg;
        this.btnQrcode = btnQrcode;
        this.ivQrcode = ivQrcode;
        this.rightImg = rightImg;
        this.rightImgRelative = rightImgRelative;
        this.rightTv = rightTv;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.backLayout = backLayout;
        this.ivBack = ivBack;
        this.tvPersonCenter = tvPersonCenter;
        this.tvTitle = tvTitle;
    }

    /**
     * A non-null root with attachToRoot true adds the inflated tree to root; the binding for the
     * new views is returned either way.
     */
    @NonNull
    public static TeacherToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TeacherToolBarLayoutBinding>inflateInternal(inflater, R.layout.teacher_tool_bar_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeacherToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With no parent, the root's layout params from the layout are not applied until the view is
     * added somewhere.
     */
    @NonNull
    public static TeacherToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TeacherToolBarLayoutBinding>inflateInternal(inflater, R.layout.teacher_tool_bar_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated tree and casts the result to this type.
     */
    public static TeacherToolBarLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/teacher_tool_bar_layout_0 root tag.
        return (TeacherToolBarLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.teacher_tool_bar_layout);
    }
}
