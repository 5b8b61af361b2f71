/*
 * Exposes final, typed references to the thirteen views of teacher_home_head_layout: six
 * TextViews, four ImageViews and three LinearLayouts. TeacherHomeBinding holds an instance as its
 * header field, and the static inflate overloads and bind can also create or attach one on its own
 * through ViewDataBinding and the default component. The concrete subclass sets each field once,
 * and they never change afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of teacher_home_head_layout, bound by TeacherInfoBindingImpl.
 */
public abstract class TeacherHomeHeadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout certificateLinear;

    @NonNull
    public final TextView certificateTv;

    @NonNull
    public final ImageView chatImg;

    @NonNull
    public final ImageView headImg;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final TextView spnnerText;

    @NonNull
    public final ImageView teacherHeadImg;

    @NonNull
    public final LinearLayout teacherInfoLinear;

    @NonNull
    public final TextView teacherNameTv;

    /**
     * btnPrivateChat is typed as TextView, so only TextView methods are available without a cast;
     * a click listener is attached like on any other view.
     */
    @NonNull
    public final TextView btnPrivateChat;

    /**
     * ivAvatar and tvName are fields separate from teacherHeadImg and teacherNameTv, so updating
     * one of them does not touch the other.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvCertNo;

    @NonNull
    public final TextView tvName;

    /**
     * Arguments are positional: the six TextViews, four ImageViews and three LinearLayouts can
     * each be reordered without a compile error, so any change here must be matched in the
     * subclass call or fields will point at the wrong views.
     */
    protected TeacherHomeHeadLayoutBinding(Object _bindingComponent, View _root,
            LinearLayout certificateLinear,
            TextView certificateTv,
            ImageView chatImg,
            ImageView headImg,
            LinearLayout llBg,
            TextView spnnerText,
            ImageView teacherHeadImg,
            LinearLayout teacherInfoLinear,
            TextView teacherNameTv,
            TextView btnPrivateChat,
            ImageView ivAvatar,
            TextView tvCertNo,
            TextView tvName) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Assigned as given; nothing checks the arguments for null, so @NonNull holds only if the
        // subclass passes every view.
        this.certificateLinear = certificateLinear;
        this.certificateTv = certificateTv;
        this.chatImg = chatImg;
        this.headImg = headImg;
        this.llBg = llBg;
        this.spnnerText = spnnerText;
        this.teacherHeadImg = teacherHeadImg;
        this.teacherInfoLinear = teacherInfoLinear;
        this.teacherNameTv = teacherNameTv;
        this.btnPrivateChat = btnPrivateChat;
        this.ivAvatar = ivAvatar;
        this.tvCertNo = tvCertNo;
        this.tvName = tvName;
    }

    /**
     * A non-null root with attachToRoot true adds the inflated tree to root; otherwise it is left
     * detached, and the binding is returned in both cases.
     */
    @NonNull
    public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TeacherHomeHeadLayoutBinding>inflateInternal(inflater, R.layout.teacher_home_head_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * No parent is given, so layout params declared on the root take effect only once the view is
     * added to a container.
     */
    @NonNull
    public static TeacherHomeHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TeacherHomeHeadLayoutBinding>inflateInternal(inflater, R.layout.teacher_home_head_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree that is already inflated, with no new inflation.
     */
    public static TeacherHomeHeadLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/teacher_home_head_layout_0 root tag.
        return (TeacherHomeHeadLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.teacher_home_head_layout);
    }
}
