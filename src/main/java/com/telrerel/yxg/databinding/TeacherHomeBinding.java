package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.video.NoScrollViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_teacher_home, bound by ActivityTeacherHomeBinding (2 included layouts held as
 * bindings).
 */
public abstract class TeacherHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final TeacherHomeHeadLayoutBinding teacherHomeHeadLayoutBinding;

    @NonNull
    public final TeacherToolBarLayoutBinding teacherToolBarLayoutBinding;

    @NonNull
    public final NoScrollViewPager viewpager;

    protected TeacherHomeBinding(Object _bindingComponent, View _root,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbarLayout,
            MagicIndicator indicator,
            CoordinatorLayout rootLayout,
            TeacherHomeHeadLayoutBinding teacherHomeHeadLayoutBinding,
            TeacherToolBarLayoutBinding teacherToolBarLayoutBinding,
            NoScrollViewPager viewpager) {
        // 2 included bindings observed as local fields.
        super(_bindingComponent, _root, 2);
        this.appBar = appBar;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.indicator = indicator;
        this.rootLayout = rootLayout;
        this.teacherHomeHeadLayoutBinding = teacherHomeHeadLayoutBinding;
        this.teacherToolBarLayoutBinding = teacherToolBarLayoutBinding;
        this.viewpager = viewpager;
    }

    @NonNull
    public static TeacherHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TeacherHomeBinding>inflateInternal(inflater, R.layout.activity_teacher_home, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeacherHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static TeacherHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TeacherHomeBinding>inflateInternal(inflater, R.layout.activity_teacher_home, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static TeacherHomeBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_teacher_home_0 root tag.
        return (TeacherHomeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_teacher_home);
    }
}
