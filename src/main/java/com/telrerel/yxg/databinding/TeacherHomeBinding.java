/*
 * Holds typed, final references to the views of activity_teacher_home: two AppBarLayouts, a
 * CollapsingToolbarLayout, a MagicIndicator, a NoScrollViewPager and a CoordinatorLayout, plus two
 * nested bindings, header and titleBar. Instances are created only through the static inflate
 * overloads or bind, which delegate to ViewDataBinding with the default component. The concrete
 * subclass fills every field once in the constructor.
 */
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
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_teacher_home, bound by ActivityTeacherHomeBinding (2 included layouts held as
 * bindings).
 */
public abstract class TeacherHomeBinding extends ViewDataBinding {
    /**
     * appBar and appBarLayout are two separate fields of the same type; each holds whatever view
     * the subclass passes at its position, so code must use the one tied to the intended view.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;

    /**
     * Nothing here connects magicIndicator to viewPager; code using the binding has to link them.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * header and titleBar are bindings in their own right; reach their views through them, for
     * example titleBar.toolbar or header.tvName.
     */
    @NonNull
    public final TeacherHomeHeadLayoutBinding header;

    @NonNull
    public final TeacherToolBarLayoutBinding titleBar;

    @NonNull
    public final NoScrollViewPager viewPager;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Parameters are positional, and appBar and appBarLayout share a type, so swapping them
     * compiles cleanly but crosses the two references.
     */
    protected TeacherHomeBinding(Object _bindingComponent, View _root,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsingLayout,
            MagicIndicator magicIndicator,
            CoordinatorLayout rootLayout,
            TeacherHomeHeadLayoutBinding header,
            TeacherToolBarLayoutBinding titleBar,
            NoScrollViewPager viewPager,
            AppBarLayout appBarLayout) {
        // 2 included bindings observed as local fields.
        super(_bindingComponent, _root, 2);
        // Fields are assigned as passed, with no null check behind the @NonNull annotations.
        this.appBar = appBar;
        this.collapsingLayout = collapsingLayout;
        this.magicIndicator = magicIndicator;
        this.rootLayout = rootLayout;
        this.header = header;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.appBarLayout = appBarLayout;
    }

    /**
     * A non-null root with attachToRoot true adds the inflated tree to root; the returned binding
     * covers the new views either way.
     */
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

    /**
     * With no parent, layout params on the inflated root are not applied until it is added to a
     * container.
     */
    @NonNull
    public static TeacherHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TeacherHomeBinding>inflateInternal(inflater, R.layout.activity_teacher_home, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view tree instead of inflating, and casts the result to this type.
     */
    public static TeacherHomeBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_teacher_home_0 root tag.
        return (TeacherHomeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_teacher_home);
    }
}
